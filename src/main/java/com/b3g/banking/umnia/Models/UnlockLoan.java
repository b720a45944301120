/*
 * Carries one loan unblocking record, made of a date, the unblocked amount and the account, and
 * moves it between Android components as a Parcelable.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UnlockLoan implements Parcelable {
    private String Date, AccountUnblocking;
    private double AmountUnblocking;

    public String getAccountUnblocking() {
        return AccountUnblocking;
    }

    public double getAmountUnblocking() {
        return AmountUnblocking;
    }

    public String getDate() {
        return Date;
    }

    public void setAccountUnblocking(String accountUnblocking) {
        AccountUnblocking = accountUnblocking;
    }

    public void setAmountUnblocking(double amountUnblocking) {
        AmountUnblocking = amountUnblocking;
    }

    public void setDate(String date) {
        Date = date;
    }

    public static final Parcelable.Creator<UnlockLoan> CREATOR = new Parcelable.Creator<UnlockLoan>() {
        @Override
        public UnlockLoan createFromParcel(Parcel in) {
            return new UnlockLoan(in);
        }

        @Override
        public UnlockLoan[] newArray(int size) {
            return new UnlockLoan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The double sits between the two strings. The constructor must keep this date, amount,
        // account order, or every value after the first mismatch is read wrong.
        dest.writeString(Date);
        dest.writeDouble(AmountUnblocking);
        dest.writeString(AccountUnblocking);
    }

    public UnlockLoan(){}

    /**
     * Mirrors writeToParcel by reading the date, then the amount, then the account.
     */
    public UnlockLoan(Parcel p) {
        Date = p.readString();
        AmountUnblocking = p.readDouble();
        AccountUnblocking = p.readString();
    }

}
