/*
 * Wraps a response whose result is a list of Card3DSecure entries, with a status code, Validation
 * entries and a label, and makes it Parcelable so it can cross Android component boundaries.
 * Fields are flattened by writeToParcel and restored by the Parcel constructor, reached through
 * CREATOR, in the shared order Result, StatusCode, validation, Label.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListCard3DSecure implements Parcelable {

    /**
     * All four fields start as null. A response built with the empty constructor and never filled
     * can still be parcelled, and each null list and string is restored as null.
     */
    private ArrayList<Card3DSecure> Result=null;
    private String StatusCode=null;
    private ArrayList<Validation> validation=null;
    private String Label=null;

    public ArrayList<Card3DSecure> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Card3DSecure> result) {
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

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public B3GResponseListCard3DSecure() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);

        dest.writeString(this.Label);
    }

    public B3GResponseListCard3DSecure(Parcel in) {
        // Card3DSecure.CREATOR rebuilds every element of the list, so Card3DSecure must remain
        // Parcelable.
        this.Result = in.createTypedArrayList(Card3DSecure.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    public static final Creator<B3GResponseListCard3DSecure> CREATOR = new Creator<B3GResponseListCard3DSecure>() {
        @Override
        public B3GResponseListCard3DSecure createFromParcel(Parcel source) {
            return new B3GResponseListCard3DSecure(source);
        }

        @Override
        public B3GResponseListCard3DSecure[] newArray(int size) {
            return new B3GResponseListCard3DSecure[size];
        }
    };
}
