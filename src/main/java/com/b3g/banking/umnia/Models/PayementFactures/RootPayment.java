/*
 * Carries a status and a list of PaymentConfirmationResult entries across Android components as a
 * Parcelable. It has no asset loader, so instances come from the no-arg constructor with setters,
 * or from a Parcel.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RootPayment implements Parcelable{
    private String status;
    private ArrayList<PaymentConfirmationResult> result;

    public RootPayment() {
    }

    public RootPayment(Parcel in) {
        // A null list written by writeToParcel comes back as null here, not as an empty list.
        result = in.createTypedArrayList(PaymentConfirmationResult.CREATOR);
        status = in.readString();
    }

    public static final Creator<RootPayment> CREATOR = new Creator<RootPayment>() {
        @Override
        public RootPayment createFromParcel(Parcel in) {
            return new RootPayment(in);
        }

        @Override
        public RootPayment[] newArray(int size) {
            return new RootPayment[size];
        }
    };

    public ArrayList<PaymentConfirmationResult> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(ArrayList<PaymentConfirmationResult> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order is list first, then status; the Parcel constructor depends on it.
        parcel.writeTypedList(result);
        parcel.writeString(status);
    }
}
