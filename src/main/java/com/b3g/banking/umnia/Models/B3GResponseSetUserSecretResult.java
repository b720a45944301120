/*
 * Holds a SetUserSecretResult payload plus a status code, a Validation list and a label, and
 * implements Parcelable so it can be marshalled across Android component boundaries. The default
 * constructor leaves all four fields null for the setters to fill. The Parcel constructor, reached
 * through CREATOR, restores the fields in the same order that writeToParcel writes them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseSetUserSecretResult implements Parcelable {

    /**
     * Written with writeParcelable, so its type must itself implement Parcelable.
     */
    private SetUserSecretResult Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    public static final Parcelable.Creator<B3GResponseSetUserSecretResult> CREATOR = new Parcelable.Creator<B3GResponseSetUserSecretResult>() {
        @Override
        public B3GResponseSetUserSecretResult createFromParcel(Parcel in) {
            return new B3GResponseSetUserSecretResult(in);
        }

        @Override
        public B3GResponseSetUserSecretResult[] newArray(int size) {
            return new B3GResponseSetUserSecretResult[size];
        }
    };

    public B3GResponseSetUserSecretResult() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponseSetUserSecretResult(Parcel in) {
        Result = in.readParcelable(SetUserSecretResult.class.getClassLoader());
        StatusCode = in.readString();
        // Each element is rebuilt through Validation.CREATOR; if the sender's list was null, the
        // result is null rather than an empty list.
        validation = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public SetUserSecretResult getResult() {
        return Result;
    }

    public void setResult(SetUserSecretResult result) {
        Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }


    public ArrayList<Validation> getValidation() {
        return validation;
    }

    /**
     * The list is stored by reference, so later changes by the caller are visible here.
     */
    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
