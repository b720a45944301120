/*
 * Wraps a payment confirmation reply: a status code, a status label and a list of
 * PaymentConfirmationParamOut entries. As a Parcelable it writes the two strings and then the
 * list. The Parcel constructor reads them in that order and hands each list element to
 * PaymentConfirmationParamOut.CREATOR.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentConfirmationResult implements Parcelable {
    private String StatusCode;
    private String StatusLabel;
    private ArrayList<PaymentConfirmationParamOut> ParamOut;



    /**
     * Fields stay null until set, so getParamOut returns null, not an empty list, for a fresh
     * instance.
     */
    public PaymentConfirmationResult() {
    }



    public PaymentConfirmationResult(Parcel in) {
        StatusCode = in.readString();
        StatusLabel = in.readString();
        // Each element is rebuilt by PaymentConfirmationParamOut's own constructor, so its layout
        // must match that class's writeToParcel.
        ParamOut = in.createTypedArrayList(PaymentConfirmationParamOut.CREATOR);
    }

    public static final Creator<PaymentConfirmationResult> CREATOR = new Creator<PaymentConfirmationResult>() {
        @Override
        public PaymentConfirmationResult createFromParcel(Parcel in) {
            return new PaymentConfirmationResult(in);
        }

        @Override
        public PaymentConfirmationResult[] newArray(int size) {
            return new PaymentConfirmationResult[size];
        }
    };

    public ArrayList<PaymentConfirmationParamOut> getParamOut() {
        return ParamOut;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public String getStatusLabel() {
        return StatusLabel;
    }

    public void setParamOut(ArrayList<PaymentConfirmationParamOut> paramOut) {
        ParamOut = paramOut;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setStatusLabel(String statusLabel) {
        StatusLabel = statusLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StatusCode);
        dest.writeString(StatusLabel);
        // writeTypedList writes the list size first, then each element through its own
        // writeToParcel; a null list is written as a marker and reads back as null.
        dest.writeTypedList(ParamOut);
    }
}
