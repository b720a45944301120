/*
 * Represents a response whose result is a list of CardCeiling entries, with a status code,
 * Validation entries and a label, and implements Parcelable so it can be passed in intents or
 * bundles. writeToParcel writes Result, StatusCode, validation and Label in turn. The Parcel
 * constructor, called by CREATOR, reads them in the same sequence.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListCardCeiling implements Parcelable {

    private ArrayList<CardCeiling> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;
    private String Label;

    public ArrayList<CardCeiling> getResult() {
        return Result;
    }

    public void setResult(ArrayList<CardCeiling> result) {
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

    public B3GResponseListCardCeiling() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that this object's flattened form carries no special contents, such
        // as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written as a count followed by its elements, and a null list as a marker.
        // With two ceilings, the count 2 and both records precede StatusCode.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);

        dest.writeString(this.Label);
    }

    public B3GResponseListCardCeiling(Parcel in) {
        // These four reads must stay in the same order as the four writes in writeToParcel, or
        // later fields are decoded from the wrong bytes.
        this.Result = in.createTypedArrayList(CardCeiling.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    public static final Creator<B3GResponseListCardCeiling> CREATOR = new Creator<B3GResponseListCardCeiling>() {
        @Override
        public B3GResponseListCardCeiling createFromParcel(Parcel source) {
            return new B3GResponseListCardCeiling(source);
        }

        @Override
        public B3GResponseListCardCeiling[] newArray(int size) {
            return new B3GResponseListCardCeiling[size];
        }
    };
}
