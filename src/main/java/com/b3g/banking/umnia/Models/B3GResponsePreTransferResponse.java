/*
 * Carries a PreTransferResponse together with a status code, Validation entries and a label as one
 * Parcelable envelope. Fields start out null and are filled either through the setters or by the
 * Parcel constructor, which CREATOR calls when the system unmarshals an instance. That constructor
 * reads back exactly what writeToParcel writes, in the same sequence, so any added field must be
 * inserted at the same position on both sides.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponsePreTransferResponse implements Parcelable {

    private PreTransferResponse Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    public static final Parcelable.Creator<B3GResponsePreTransferResponse> CREATOR = new Parcelable.Creator<B3GResponsePreTransferResponse>() {
        @Override
        public B3GResponsePreTransferResponse createFromParcel(Parcel in) {
            return new B3GResponsePreTransferResponse(in);
        }

        @Override
        public B3GResponsePreTransferResponse[] newArray(int size) {
            return new B3GResponsePreTransferResponse[size];
        }
    };

    public B3GResponsePreTransferResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        // writeTypedList stores a count followed by each element's own parcel form, and a null
        // list is written as a marker that reads back as null.
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponsePreTransferResponse(Parcel in) {
        // Reads the nested PreTransferResponse using that class's loader; this must stay the first
        // read because Result is the first field written.
        Result = in.readParcelable(PreTransferResponse.class.getClassLoader());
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

    public PreTransferResponse getResult() {
        return Result;
    }

    public void setResult(PreTransferResponse result) {
        Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }


    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public ArrayList<Validation> getValidation() {
        return validation;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }

}
