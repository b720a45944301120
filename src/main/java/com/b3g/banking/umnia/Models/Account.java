/*
 * Parcelable pair of an account number and a currency string. writeToParcel and the Parcel
 * constructor must handle the two strings in the same order, number then currency, and CREATOR
 * lets lists of Account be rebuilt, as AccountModel does.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Account implements Parcelable {
    private String AccountNumber;
    public Account() {}
    private String Currency;

    /**
     * A null string is written as a null marker and readString returns it as null, so unset fields
     * survive the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AccountNumber);
        dest.writeString(Currency);
    }

    public Account(Parcel in) {
        this.AccountNumber = in.readString();
        this.Currency = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public String getAccountNumber() {
        return this.AccountNumber;
    }

    public String getCurrency() {
        return this.Currency;
    }

    public void setAccountNumber(String AccountNumber) {
        this.AccountNumber = AccountNumber;
    }

    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

}
