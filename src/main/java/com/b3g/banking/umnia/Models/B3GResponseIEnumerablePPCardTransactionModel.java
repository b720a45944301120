/*
 * Wraps a list of PPCardTransactionModel results, a status code, a Validation list and a label in
 * one Parcelable object. Both lists go through typed-list writes, which store a size and then each
 * element, and the Parcel constructor reads the four values back in the exact order writeToParcel
 * wrote them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseIEnumerablePPCardTransactionModel implements Parcelable {

    private ArrayList<PPCardTransactionModel> Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;

    public B3GResponseIEnumerablePPCardTransactionModel() {
    }

    public ArrayList<PPCardTransactionModel> getResult() {
        return Result;
    }

    public void setResult(ArrayList<PPCardTransactionModel> result) {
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

    public static final Creator<B3GResponseIEnumerablePPCardTransactionModel> CREATOR = new Creator<B3GResponseIEnumerablePPCardTransactionModel>() {
        @Override
        public B3GResponseIEnumerablePPCardTransactionModel createFromParcel(Parcel in) {
            return new B3GResponseIEnumerablePPCardTransactionModel(in);
        }

        @Override
        public B3GResponseIEnumerablePPCardTransactionModel[] newArray(int size) {
            return new B3GResponseIEnumerablePPCardTransactionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null result list is written as -1 and an empty one as 0, so the reader can tell the
        // two apart and restore null or an empty ArrayList accordingly.
        parcel.writeTypedList(Result);
        parcel.writeString(StatusCode);
        parcel.writeTypedList(Validation);
        parcel.writeString(Label);

    }

    public B3GResponseIEnumerablePPCardTransactionModel(Parcel in) {
        // Each element is rebuilt with PPCardTransactionModel's CREATOR, called once per entry
        // counted in the parcel.
        Result = in.createTypedArrayList(com.b3g.banking.umnia.Models.PPCardTransactionModel.CREATOR);
        StatusCode = in.readString();
        // The Validation type is reached by its package path because inside this class the simple
        // name means the list field.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        // Label must stay the last read because it was the last value written.
        Label = in.readString();
    }
}
