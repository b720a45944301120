/*
 * Wraps one reply whose payload is a single LoanViewModel object rather than a list, together with
 * a status code, Validation entries and a label, and makes it Parcelable. writeToParcel and the
 * Parcel constructor walk the fields in the same order, and CREATOR exposes that constructor to
 * Parcel code.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseLoanViewModel implements Parcelable {

    private LoanViewModel Result;
    private String StatusCode;
    private ArrayList<Validation> validations;
    private String Label;

    public B3GResponseLoanViewModel(){}

    @Override
    public void writeToParcel(Parcel out, int i) {
        // writeParcelable stores the concrete class name before the object's fields, so the reader
        // needs a class loader rather than a CREATOR. A null Result is stored and read back as
        // null.
        out.writeParcelable(Result, i);
        out.writeString(StatusCode);
        out.writeTypedList(validations);
        out.writeString(Label);
    }

    public B3GResponseLoanViewModel(Parcel in){
        // The class loader of LoanViewModel resolves the stored class name. The order must still
        // match writeToParcel.
        Result = in.readParcelable(LoanViewModel.class.getClassLoader());
        StatusCode = in.readString();
        validations = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<B3GResponseLoanViewModel> CREATOR = new Parcelable.Creator<B3GResponseLoanViewModel>() {
        @Override
        public B3GResponseLoanViewModel createFromParcel(Parcel in) {
            return new B3GResponseLoanViewModel(in);
        }

        @Override
        public B3GResponseLoanViewModel[] newArray(int size) {
            return new B3GResponseLoanViewModel[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public LoanViewModel getResult() {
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

    public void setResult(LoanViewModel result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validations) {
        this.validations = validations;
    }
}
