/*
 * Carries an UnpaidBillsResult, a status code, a Validation list and a label, and implements
 * Parcelable, but only the last three values go into a Parcel. An instance rebuilt through CREATOR
 * and the Parcel constructor therefore always has a null Result, even when the original had one
 * set. StatusCode, validation and Label are restored in the order they were written.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseUnpaidBillsResult implements Parcelable {

    /**
     * Set only through setResult; the value stays on this instance and is absent from any copy
     * created from a Parcel.
     */
    private UnpaidBillsResult Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    public static final Parcelable.Creator<B3GResponseUnpaidBillsResult> CREATOR = new Parcelable.Creator<B3GResponseUnpaidBillsResult>() {
        @Override
        public B3GResponseUnpaidBillsResult createFromParcel(Parcel in) {
            return new B3GResponseUnpaidBillsResult(in);
        }

        @Override
        public B3GResponseUnpaidBillsResult[] newArray(int size) {
            return new B3GResponseUnpaidBillsResult[size];
        }
    };

    public B3GResponseUnpaidBillsResult() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Result is not written to the parcel
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponseUnpaidBillsResult(Parcel in) {
        // The first value read is StatusCode because writeToParcel writes nothing for Result; any
        // field added later needs a write and a read at the same position.
        StatusCode = in.readString();
        validation = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public UnpaidBillsResult getResult() {
        return Result;
    }

    public void setResult(UnpaidBillsResult result) {
        Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }


    /**
     * May be null if no list was set or if the parceled list was null.
     */
    public ArrayList<Validation> getValidation() {
        return validation;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
