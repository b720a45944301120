/*
 * Pairs a GetBillerResult with a status code, a Validation list and a label, and makes the pair
 * travel through an Android Parcel. The field order used by writeToParcel is the order the Parcel
 * constructor expects, and CREATOR hands incoming parcels to that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseGetBillerResult implements Parcelable {

    /**
     * These explicit null initialisers match Java's defaults, so an object built with the
     * no-argument constructor has all four fields null until the setters are called.
     */
    private GetBillerResult Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> Validation = null;
    private String Label = null;

    public B3GResponseGetBillerResult() {

    }

    public GetBillerResult getResult() {
        return Result;
    }

    public void setResult(GetBillerResult result) {
        Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public ArrayList<Validation> getValidation() {
        return Validation;
    }

    public void setValidation(ArrayList<Validation> validation) {
        Validation = validation;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public static final Creator<B3GResponseGetBillerResult> CREATOR = new Creator<B3GResponseGetBillerResult>() {
        @Override
        public B3GResponseGetBillerResult createFromParcel(Parcel in) {
            return new B3GResponseGetBillerResult(in);
        }

        @Override
        public B3GResponseGetBillerResult[] newArray(int size) {
            return new B3GResponseGetBillerResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.Result, i);
        parcel.writeString(this.StatusCode);
        // Writes the list size then each Validation through its own writeToParcel, or -1 for a
        // null list.
        parcel.writeTypedList(this.Validation);
        parcel.writeString(this.Label);
    }

    /**
     * Reads must follow the write order exactly: result, status code, validations, then label.
     */
    public B3GResponseGetBillerResult(Parcel in) {
        Result = in.readParcelable(GetBillerResult.class.getClassLoader());
        StatusCode = in.readString();
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();

    }
}
