/*
 * Holds a response whose result is a list of CardOperation records, together with a status code,
 * Validation entries and a label, and makes it Parcelable for transfer between Android components.
 * writeToParcel and the Parcel constructor, which CREATOR invokes, must keep the shared order
 * Result, StatusCode, validation, Label for the round trip to work.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListCardOperation implements Parcelable {

    private ArrayList<CardOperation> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;
    private String Label;

    public ArrayList<CardOperation> getResult() {
        return Result;
    }

    public void setResult(ArrayList<CardOperation> result) {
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

    public B3GResponseListCardOperation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList flattens each operation through its own writeToParcel. A null list is
        // written as a marker so that it reads back as null rather than empty.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);

        dest.writeString(this.Label);
    }

    public B3GResponseListCardOperation(Parcel in) {
        // CardOperation.CREATOR turns each stored record back into an element of a new ArrayList.
        this.Result = in.createTypedArrayList(CardOperation.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * newArray lets Parcel allocate typed arrays of this response, for example when a whole array
     * of them is read back.
     */
    public static final Creator<B3GResponseListCardOperation> CREATOR = new Creator<B3GResponseListCardOperation>() {
        @Override
        public B3GResponseListCardOperation createFromParcel(Parcel source) {
            return new B3GResponseListCardOperation(source);
        }

        @Override
        public B3GResponseListCardOperation[] newArray(int size) {
            return new B3GResponseListCardOperation[size];
        }
    };
}
