/*
 * Wraps a response whose result is a list of CheckBookRequestHistoryVM entries, with a status
 * code, Validation entries and a label, and makes it Parcelable so it can move between Android
 * components. writeToParcel flattens Result, StatusCode, validation and Label in that order.
 * CREATOR passes the Parcel to the Parcel constructor, which restores the fields in exactly the
 * same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListCheckBookRequestHistoryVM implements Parcelable {

    private ArrayList<CheckBookRequestHistoryVM> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;
    private String Label;

    public ArrayList<CheckBookRequestHistoryVM> getResult() {
        return Result;
    }

    public void setResult(ArrayList<CheckBookRequestHistoryVM> result) {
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

    public B3GResponseListCheckBookRequestHistoryVM() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The history list is written as its size followed by each entry's own data. A null list
        // is written as a marker, so it reads back as null rather than as an empty list.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);

        dest.writeString(this.Label);
    }

    public B3GResponseListCheckBookRequestHistoryVM(Parcel in) {
        // CheckBookRequestHistoryVM.CREATOR rebuilds every entry. Reading these lines out of order
        // would shift every later field onto the wrong bytes.
        this.Result = in.createTypedArrayList(CheckBookRequestHistoryVM.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * Android locates this field by the name CREATOR when it unparcels the response, so it must
     * stay public, static and named this way.
     */
    public static final Creator<B3GResponseListCheckBookRequestHistoryVM> CREATOR = new Creator<B3GResponseListCheckBookRequestHistoryVM>() {
        @Override
        public B3GResponseListCheckBookRequestHistoryVM createFromParcel(Parcel source) {
            return new B3GResponseListCheckBookRequestHistoryVM(source);
        }

        @Override
        public B3GResponseListCheckBookRequestHistoryVM[] newArray(int size) {
            return new B3GResponseListCheckBookRequestHistoryVM[size];
        }
    };
}
