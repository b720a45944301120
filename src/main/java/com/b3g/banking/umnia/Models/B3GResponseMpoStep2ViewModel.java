/*
 * Wraps one reply whose payload is a single MpoStep2ViewModel, together with a status code,
 * Validation entries and a label, and makes it Parcelable. writeToParcel and the Parcel
 * constructor walk the four fields in one fixed order, and CREATOR exposes that constructor to
 * Parcel code.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseMpoStep2ViewModel implements Parcelable {

    private MpoStep2ViewModel Result;
    private String StatusCode;
    private ArrayList<Validation> validations;
    private String Label;

    public B3GResponseMpoStep2ViewModel(){}

    @Override
    public void writeToParcel(Parcel out, int i) {
        // writeParcelable records the class name of Result and then its fields, passing the flags
        // i on. A null value is allowed and reads back as null.
        out.writeParcelable(Result, i);
        out.writeString(StatusCode);
        out.writeTypedList(validations);
        out.writeString(Label);
    }

    public B3GResponseMpoStep2ViewModel(Parcel in){
        // MpoStep2ViewModel's class loader resolves the stored name. The read order must match
        // writeToParcel: Result, StatusCode, validations, Label.
        Result = in.readParcelable(MpoStep2ViewModel.class.getClassLoader());
        StatusCode = in.readString();
        validations = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<B3GResponseMpoStep2ViewModel> CREATOR = new Parcelable.Creator<B3GResponseMpoStep2ViewModel>() {
        @Override
        public B3GResponseMpoStep2ViewModel createFromParcel(Parcel in) {
            return new B3GResponseMpoStep2ViewModel(in);
        }

        @Override
        public B3GResponseMpoStep2ViewModel[] newArray(int size) {
            return new B3GResponseMpoStep2ViewModel[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public MpoStep2ViewModel getResult() {
        return Result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public ArrayList<Validation> getValidation() {
        return validations;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(MpoStep2ViewModel result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validations) {
        this.validations = validations;
    }
}
