/*
 * Holds one server reply whose payload is a plain list of strings, plus a label, a status code and
 * Validation entries, and makes it Parcelable. Fields are written and read in the order Label,
 * Result, StatusCode, validations. This differs from most sibling reply classes, but it only has
 * to match within this class.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListString implements Parcelable {

    private String Label;
    private ArrayList<String> Result;
    private String StatusCode;
    private ArrayList<Validation> validations;

    public B3GResponseListString(){}

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(Label);
        // writeStringList needs no creator, and createStringArrayList reverses it. A null list
        // round-trips as null.
        out.writeStringList(Result);
        out.writeString(StatusCode);
        out.writeTypedList(validations);
    }

    public B3GResponseListString(Parcel in){
        Label = in.readString();
        // Reading out of order would put the wrong value in every later field, since the Parcel is
        // a flat sequence.
        Result = in.createStringArrayList();
        StatusCode = in.readString();
        validations = in.createTypedArrayList(Validation.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0, since no field holds a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<B3GResponseListString> CREATOR = new Parcelable.Creator<B3GResponseListString>() {
        @Override
        public B3GResponseListString createFromParcel(Parcel in) {
            return new B3GResponseListString(in);
        }

        @Override
        public B3GResponseListString[] newArray(int size) {
            return new B3GResponseListString[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public ArrayList<String> getResult() {
        return Result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public ArrayList<Validation> getValidation() {
        return validations;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(ArrayList<String> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validations) {
        this.validations = validations;
    }
}
