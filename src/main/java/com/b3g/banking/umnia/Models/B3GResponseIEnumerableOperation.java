/*
 * Carries a list of Operation results together with a status code, a Validation list and a label,
 * and serialises them through an Android Parcel. writeToParcel emits the result list, status code,
 * validations and label in that order; the Parcel constructor, called by CREATOR, consumes them in
 * the same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseIEnumerableOperation implements Parcelable {

    private ArrayList<Operation> Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> Validation = null;
    private String Label = null;

    public B3GResponseIEnumerableOperation() {

    }

    public ArrayList<Operation> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Operation> result) {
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

    public static final Creator<B3GResponseIEnumerableOperation> CREATOR = new Creator<B3GResponseIEnumerableOperation>() {
        @Override
        public B3GResponseIEnumerableOperation createFromParcel(Parcel in) {
            return new B3GResponseIEnumerableOperation(in);
        }

        @Override
        public B3GResponseIEnumerableOperation[] newArray(int size) {
            return new B3GResponseIEnumerableOperation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fully qualified android.os.Parcel is the same type as the imported Parcel used elsewhere
     * in the class.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        // Each Operation is written through its own writeToParcel after the list size, so five
        // operations occupy a count of 5 followed by five entries.
        parcel.writeTypedList(this.Result);
        parcel.writeString(this.StatusCode);
        parcel.writeTypedList(this.Validation);
        parcel.writeString(this.Label);
    }

    public B3GResponseIEnumerableOperation(android.os.Parcel in) {
        // Operation's CREATOR rebuilds each element; a -1 count written for a null list yields
        // null rather than an empty list.
        Result = in.createTypedArrayList(com.b3g.banking.umnia.Models.Operation.CREATOR);
        StatusCode = in.readString();
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }

}
