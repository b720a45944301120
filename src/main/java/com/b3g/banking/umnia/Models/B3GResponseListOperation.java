/*
 * Response holder for a list of Operation results with a StatusCode, a list of Validation entries
 * and a Label, made Parcelable so it can pass between Android components. writeToParcel and the
 * Parcel constructor, reached through CREATOR, handle the fields in the same sequence: result
 * list, status code, validation list, label. The accessors store and return the list references
 * directly, and nothing here checks for null.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListOperation implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker so that the reading side recreates it as null rather
        // than as an empty list.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
        dest.writeString(this.Label);
    }

    public B3GResponseListOperation() {
    }

    /**
     * Each read consumes the next value written by writeToParcel, so both methods must list the
     * fields in the same order.
     */
    public B3GResponseListOperation(Parcel in) {
        // Operation.CREATOR rebuilds each element, so Operation's own write and read must agree
        // too.
        this.Result = in.createTypedArrayList(Operation.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * This exact name, CREATOR, is what the platform looks for when restoring the object.
     */
    public static final Parcelable.Creator<B3GResponseListOperation> CREATOR = new Parcelable.Creator<B3GResponseListOperation>() {
        @Override
        public B3GResponseListOperation createFromParcel(Parcel source) {
            return new B3GResponseListOperation(source);
        }

        @Override
        public B3GResponseListOperation[] newArray(int size) {
            return new B3GResponseListOperation[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are stored among the fields.
        return 0;
    }

    private ArrayList<Operation> Result;
    private String StatusCode;
    private  ArrayList<Validation> validation;
    private String Label;

    public String getLabel() {
        return this.Label;
    }

    public ArrayList<Operation> getResult() {
        return this.Result;
    }

    public String getStatusCode() {
        return this.StatusCode;
    }

    public  ArrayList<Validation> getValidation() {
        return this.validation;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(ArrayList<Operation> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
