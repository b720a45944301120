/*
 * Carries a client id and a transaction id between Android components as a Parcelable value
 * holder. The parcel constructor and writeToParcel handle the two strings in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelCardOrderInput implements Parcelable {

    public CancelCardOrderInput() {
    }
    private String ClientId;

    private String TransactionId;

    /**
     * Reads ClientId, then TransactionId, which matches writeToParcel; swapping either side would
     * put each id into the other field.
     */
    public CancelCardOrderInput(Parcel in) {
        this.ClientId = in.readString();
        this.TransactionId = in.readString();
    }

    public static final Creator<CancelCardOrderInput> CREATOR = new Creator<CancelCardOrderInput>() {
        @Override
        public CancelCardOrderInput createFromParcel(Parcel in) {
            return new CancelCardOrderInput(in);
        }

        @Override
        public CancelCardOrderInput[] newArray(int size) {
            return new CancelCardOrderInput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ClientId);
        dest.writeString(this.TransactionId);
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }
}
