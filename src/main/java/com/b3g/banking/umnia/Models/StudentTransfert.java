/*
 * Carries a transfer request and a nested B3GDefault object, and flattens them into a Parcel so
 * they can pass between Android components. The request has a type, two currencies, an amount, a
 * beneficiary name and a motive. The nested object is written first through writeParcelable, then
 * the scalar fields. The Parcel constructor reads them back in exactly that order, and CREATOR
 * calls that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentTransfert implements Parcelable {

    private B3GDefault B3GDefault;
    private String TypeTransfer;
    private String CurrencyTo;
    /**
     * The amount is a binary double and is written with writeDouble exactly as held, so a value
     * such as 0.1 is not rounded to currency units anywhere in this class.
     */
    private double Amount;
    private String CurrencyFrom;
    private String BeneficiaryName;
    private String Motive;

    public StudentTransfert() {
    }

    /**
     * The sequence here is Parcelable, String, String, double, String, String, String, and it must
     * mirror the constructor below. If one write is moved, every later read lands on the wrong
     * slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.B3GDefault, flags);
        dest.writeString(this.TypeTransfer);
        dest.writeString(this.CurrencyTo);
        dest.writeDouble(this.Amount);
        dest.writeString(this.CurrencyFrom);
        dest.writeString(this.BeneficiaryName);
        dest.writeString(this.Motive);
    }

    public StudentTransfert(Parcel in) {
        // writeParcelable stored the nested object's class name, and passing B3GDefault's class
        // loader lets readParcelable find its CREATOR. A B3GDefault that was null when written
        // comes back as null.
        this.B3GDefault = in.readParcelable(com.b3g.banking.umnia.Models.B3GDefault.class.getClassLoader());
        this.TypeTransfer = in.readString();
        this.CurrencyTo = in.readString();
        this.Amount = in.readDouble();
        this.CurrencyFrom = in.readString();
        this.BeneficiaryName = in.readString();
        this.Motive = in.readString();
    }

    public static final Creator<StudentTransfert> CREATOR = new Creator<StudentTransfert>() {
        @Override
        public StudentTransfert createFromParcel(Parcel source) {
            return new StudentTransfert(source);
        }

        @Override
        public StudentTransfert[] newArray(int size) {
            return new StudentTransfert[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public double getAmount() {
        return Amount;
    }

    public B3GDefault getB3GDefault() {
        return B3GDefault;
    }

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    public String getCurrencyFrom() {
        return CurrencyFrom;
    }

    public String getCurrencyTo() {
        return CurrencyTo;
    }

    public String getMotive() {
        return Motive;
    }

    public String getTypeTransfer() {
        return TypeTransfer;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setB3GDefault(B3GDefault b3GDefault) {
        B3GDefault = b3GDefault;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        BeneficiaryName = beneficiaryName;
    }

    public void setCurrencyFrom(String currencyFrom) {
        CurrencyFrom = currencyFrom;
    }

    public void setCurrencyTo(String currencyTo) {
        CurrencyTo = currencyTo;
    }

    public void setMotive(String motive) {
        Motive = motive;
    }

    public void setTypeTransfer(String typeTransfer) {
        TypeTransfer = typeTransfer;
    }
}
