/*
 * Describes an order: a nested B3GDefault plus AccountNumber, Amount, BusinessDate,
 * WithdrawalPlace, Ville, AgenceCode, Motive and a BankNotes map from string keys to Boolean
 * flags. As a Parcelable it writes the nested object first and then the amount and strings, and
 * the Parcel constructor reads them back in the same sequence. Its fields match OrderCurrency
 * except that there is no Currency.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class OrderMad implements Parcelable {

    /**
     * This field has the same name as its type, B3GDefault. In casts and in B3GDefault.class the
     * name means the type; elsewhere it means this field.
     */
    private B3GDefault B3GDefault;
    private String AccountNumber;
    private double Amount;
    private String BusinessDate;
    private String WithdrawalPlace;
    private String Ville;
    private String AgenceCode;
    private String Motive;
    /**
     * getBankNotes and setBankNotes hand over the map object itself, so edits made on either side
     * are shared.
     */
    private Map<String, Boolean> BankNotes;

    public static final Parcelable.Creator<OrderMad> CREATOR = new Parcelable.Creator<OrderMad>(){
        @Override
        public OrderMad createFromParcel(Parcel source) {
            return new OrderMad(source);
        }

        @Override
        public OrderMad[] newArray(int q) {
            return new OrderMad[q];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null B3GDefault is written as a null marker and comes back as null from
        // readParcelable.
        dest.writeParcelable(B3GDefault, flags);
        dest.writeString(AccountNumber);
        // Amount follows AccountNumber directly here, while in OrderCurrency the Currency field
        // sits between them. The two classes' parcels therefore cannot be read as each other.
        dest.writeDouble(Amount);
        dest.writeString(BusinessDate);
        dest.writeString(WithdrawalPlace);
        dest.writeString(Ville);
        dest.writeString(AgenceCode);
        dest.writeString(Motive);
    }

    public OrderMad() {
    }

    public OrderMad(Parcel in) {
        // Reads with the class loader of B3GDefault so the app class named in the parcel can be
        // resolved.
        B3GDefault = (B3GDefault) in.readParcelable(B3GDefault.class.getClassLoader());
        AccountNumber = in.readString();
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

    public void setB3GDefault(B3GDefault b3GDefault) {
        this.B3GDefault = b3GDefault;
    }

    public String getBusinessDate() {
        return BusinessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.BusinessDate = businessDate;
    }

    public String getMotive() {
        return Motive;
    }

    public void setMotive(String motive) {
        this.Motive = motive;
    }

    public Map<String, Boolean> getBankNotes() {
        return BankNotes;
    }

    public void setBankNotes(Map<String, Boolean> bankNotes) {
        this.BankNotes = bankNotes;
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
