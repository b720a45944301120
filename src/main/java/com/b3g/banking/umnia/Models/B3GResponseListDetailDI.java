/*
 * Holds a response whose result is a list of DetailDI items, with a label, a status code and
 * Validation entries, and implements Parcelable so it can be passed in intents or bundles. Unlike
 * its sibling response types, it puts Label first: the order is Label, Result, StatusCode,
 * validation. CREATOR feeds the Parcel to the Parcel constructor, which reads in that same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListDetailDI implements Parcelable {

    private String Label;
    private ArrayList<DetailDI> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public ArrayList<DetailDI> getResult() {
        return Result;
    }

    public void setResult(ArrayList<DetailDI> result) {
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

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }

    public B3GResponseListDetailDI() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Label is written first here, so the constructor must read Label first too. Matching the
        // sibling classes' order on only one side would misread every field.
        dest.writeString(this.Label);
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
    }

    /**
     * Both lists come back as null when they were null at write time. DetailDI.CREATOR rebuilds
     * each element of Result.
     */
    public B3GResponseListDetailDI(Parcel in) {
        this.Label = in.readString();
        this.Result = in.createTypedArrayList(DetailDI.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
    }

    public static final Creator<B3GResponseListDetailDI> CREATOR = new Creator<B3GResponseListDetailDI>() {
        @Override
        public B3GResponseListDetailDI createFromParcel(Parcel source) {
            return new B3GResponseListDetailDI(source);
        }

        @Override
        public B3GResponseListDetailDI[] newArray(int size) {
            return new B3GResponseListDetailDI[size];
        }
    };
}
