/*
 * Parcelable reply holding a list of PhoneOperatorVM results together with a StatusCode, a
 * Validation list and a Label. writeToParcel writes result list, status code, validation list and
 * label in that order, and the Parcel constructor behind CREATOR reads them back the same way.
 * Setters keep the list objects they are given rather than copying them, so a list stays shared
 * with whoever passed it in.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListPhoneOperatorVM implements Parcelable {

    private ArrayList<PhoneOperatorVM> Result;
    private String StatusCode;
    private  ArrayList<Validation> validation;
    private String Label;

    /**
     * Every field starts as null; callers set them afterwards.
     */
    public B3GResponseListPhoneOperatorVM() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are among the fields, hence zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null lists are written with a marker and come back as null from createTypedArrayList on
        // the reading side.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
        dest.writeString(this.Label);
    }

    /**
     * Mirrors writeToParcel field for field; changing the order on only one side would mis-assign
     * StatusCode, Label and the lists.
     */
    public B3GResponseListPhoneOperatorVM(Parcel in) {
        // PhoneOperatorVM.CREATOR rebuilds each operator entry, so that class must parcel itself
        // consistently.
        this.Result = in.createTypedArrayList(PhoneOperatorVM.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * Android locates this factory by the exact field name CREATOR during unparcelling.
     */
    public static final Creator<B3GResponseListPhoneOperatorVM> CREATOR = new Creator<B3GResponseListPhoneOperatorVM>() {
        @Override
        public B3GResponseListPhoneOperatorVM createFromParcel(Parcel source) {
            return new B3GResponseListPhoneOperatorVM(source);
        }

        @Override
        public B3GResponseListPhoneOperatorVM[] newArray(int size) {
            return new B3GResponseListPhoneOperatorVM[size];
        }
    };

    public String getLabel() {
        return this.Label;
    }

    public ArrayList<PhoneOperatorVM> getResult() {
        return this.Result;
    }

    public String getStatusCode() {
        return this.StatusCode;
    }

    public ArrayList<Validation> getValidation() {
        return this.validation;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(ArrayList<PhoneOperatorVM> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
