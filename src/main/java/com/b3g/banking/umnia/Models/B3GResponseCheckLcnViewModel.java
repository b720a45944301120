/*
 * Carries a CheckLcnViewModel result plus a status code, a Validation list and a label, and
 * serialises them to and from an Android Parcel. writeToParcel and the Parcel constructor mirror
 * each other field by field, and CREATOR is the entry point Android uses to call that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseCheckLcnViewModel implements Parcelable {

    private CheckLcnViewModel Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;


    public B3GResponseCheckLcnViewModel() {

    }

    public CheckLcnViewModel getResult() {
        return Result;
    }

    public void setResult(CheckLcnViewModel result) {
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

    public static final Creator<B3GResponseCheckLcnViewModel> CREATOR = new Creator<B3GResponseCheckLcnViewModel>() {
        @Override
        public B3GResponseCheckLcnViewModel createFromParcel(Parcel in) {
            return new B3GResponseCheckLcnViewModel(in);
        }

        @Override
        public B3GResponseCheckLcnViewModel[] newArray(int size) {
            return new B3GResponseCheckLcnViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the result's class name before its contents so that
        // readParcelable can find the matching CREATOR; a null result is written as a marker and
        // comes back as null.
        parcel.writeParcelable(this.Result, i);
        parcel.writeString(this.StatusCode);
        parcel.writeTypedList(this.Validation);
        parcel.writeString(this.Label);
    }

    public B3GResponseCheckLcnViewModel(Parcel in) {
        Result = in.readParcelable(CheckLcnViewModel.class.getClassLoader());
        StatusCode = in.readString();
        // The validations must be read third because they were written third; reading them earlier
        // would consume the status code string as list data.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();

    }
}
