/*
 * Describes a currency order: a nested B3GDefault plus AccountNumber, Currency, Amount,
 * BusinessDate, WithdrawalPlace, Ville, AgenceCode and Motive. As a Parcelable it writes the
 * nested object first through writeParcelable and then the plain values. The Parcel constructor
 * reads them back in the same sequence, and CREATOR is the hook the platform uses to rebuild
 * instances.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCurrency implements Parcelable {

    /**
     * This field has the same name as its type, B3GDefault. In casts and in B3GDefault.class the
     * name means the type; elsewhere it means this field.
     */
    private B3GDefault B3GDefault;
    private String AccountNumber;
    private String Currency;
    private double Amount;
    private String BusinessDate;
    private String WithdrawalPlace;
    private String Ville;
    private String AgenceCode;
    private String Motive;

    public static final Parcelable.Creator<OrderCurrency> CREATOR = new Parcelable.Creator<OrderCurrency>(){
        @Override
        public OrderCurrency createFromParcel(Parcel source) {
            return new OrderCurrency(source);
        }

        @Override
        public OrderCurrency[] newArray(int q) {
            return new OrderCurrency[q];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested object's class name before its contents. When
        // B3GDefault is null it writes a null marker, so a missing nested object comes back as
        // null.
        dest.writeParcelable(B3GDefault, flags);
        dest.writeString(AccountNumber);
        dest.writeString(Currency);
        // Amount is the only double here, so the constructor must read it with readDouble at this
        // same position.
        dest.writeDouble(Amount);
        dest.writeString(BusinessDate);
        dest.writeString(WithdrawalPlace);
        dest.writeString(Ville);
        dest.writeString(AgenceCode);
        dest.writeString(Motive);
    }

    public OrderCurrency() {
    }

    public OrderCurrency(Parcel in) {
        // Passing the class loader of B3GDefault lets the parcel resolve the app class whose name
        // writeParcelable stored.
        B3GDefault = (B3GDefault) in.readParcelable(B3GDefault.class.getClassLoader());
        AccountNumber = in.readString();
        Currency = in.readString();
        Amount = in.readDouble();
        BusinessDate = in.readString();
        WithdrawalPlace = in.readString();
        Ville = in.readString();
        AgenceCode = in.readString();
        Motive = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.AccountNumber = accountNumber;
    }

    public String getAgenceCode() {
        return AgenceCode;
    }

    public void setAgenceCode(String agenceCode) {
        this.AgenceCode = agenceCode;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        this.Amount = amount;
    }

    public B3GDefault getB3GDefault() {
        return B3GDefault;
    }

    public void setB3GDefault(B3GDefault bGD) {
        this.B3GDefault = bGD;
    }

    public String getBusinessDate() {
        return BusinessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.BusinessDate = businessDate;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public String getMotive() {
        return Motive;
    }

    public void setMotive(String motive) {
        this.Motive = motive;
    }

    public String getVille() {
        return Ville;
    }

    public void setVille(String ville) {
        this.Ville = ville;
    }

    public String getWithdrawalPlace() {
        return WithdrawalPlace;
    }

    public void setWithdrawalPlace(String withdrawalPlace) {
        this.WithdrawalPlace = withdrawalPlace;
    }
}
