/*
 * Holds an account number and a client id and flattens them into a Parcel. The Parcel constructor
 * reads them back in the order writeToParcel writes them, with AccountNumner first. Both values
 * are strings, so swapping the order on one side would silently exchange them instead of failing.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardRequestHistoryInput implements Parcelable {
    private String AccountNumner;
    private String ClientId;
    public String getAccountNumner() { return AccountNumner; }
    public void setAccountNumner(String value) { this.AccountNumner = value; }

    public String getClientId() { return ClientId; }
    public void setClientId(String value) { this.ClientId = value; }

    public CardRequestHistoryInput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AccountNumner);
        dest.writeString(this.ClientId);
    }

    /**
     * Either field may be null, because readString returns null wherever writeString wrote a null.
     */
    public CardRequestHistoryInput(Parcel in) {
        this.AccountNumner = in.readString();
        this.ClientId = in.readString();
    }

    public static final Creator<CardRequestHistoryInput> CREATOR = new Creator<CardRequestHistoryInput>() {
        @Override
        public CardRequestHistoryInput createFromParcel(Parcel source) {
            return new CardRequestHistoryInput(source);
        }

        @Override
        public CardRequestHistoryInput[] newArray(int size) {
            return new CardRequestHistoryInput[size];
        }
    };
}
