/*
 * Models a response whose result is a list of CardTypeVM entries, plus a status code, Validation
 * entries and a label, and implements Parcelable so it can be carried in intents or bundles.
 * CREATOR calls the Parcel constructor, which reads the fields in the order writeToParcel writes
 * them: Result, StatusCode, validation, Label.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListCardTypeVM implements Parcelable {

    /**
     * getResult and getValidation hand out the stored list itself, so any change a caller makes to
     * it shows up in this response.
     */
    private ArrayList<CardTypeVM> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;
    private String Label;

    public ArrayList<CardTypeVM> getResult() {
        return Result;
    }

    public void setResult(ArrayList<CardTypeVM> result) {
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

    public B3GResponseListCardTypeVM() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With a null list, a marker is written instead of a count and no elements follow; the
        // read side then yields null for that field.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);

        dest.writeString(this.Label);
    }

    public B3GResponseListCardTypeVM(Parcel in) {
        // CardTypeVM.CREATOR rebuilds each list element, which ties this class to CardTypeVM
        // staying Parcelable.
        this.Result = in.createTypedArrayList(CardTypeVM.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    public static final Creator<B3GResponseListCardTypeVM> CREATOR = new Creator<B3GResponseListCardTypeVM>() {
        @Override
        public B3GResponseListCardTypeVM createFromParcel(Parcel source) {
            return new B3GResponseListCardTypeVM(source);
        }

        @Override
        public B3GResponseListCardTypeVM[] newArray(int size) {
            return new B3GResponseListCardTypeVM[size];
        }
    };
}
