/*
 * Wraps an accounts reply: an AccountViewModel result, a status code, a list of Validation entries
 * and a label, each null until set. writeToParcel and the Parcel constructor share one positional
 * layout (result, status, validation list, label), and CREATOR routes platform unmarshalling into
 * that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Accounts
 *
 */

public class B3GResponseAccountViewModel implements Parcelable {

    private AccountViewModel Result = null;

    private String StatusCode = null;

    private ArrayList<Validation> Validation = null;

    private String Label = null;

    public B3GResponseAccountViewModel() {
    }

    public AccountViewModel getResult() {
        return Result;
    }

    public void setResult(AccountViewModel result) {
        this.Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public ArrayList<Validation> getValidation() {
        return Validation;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.Validation = validation;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the result's class name before its contents; a null Result is
        // written as a null marker and read back as null.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        // writeTypedList writes the size first. A null list goes out as -1 and
        // createTypedArrayList returns null for it, while an empty list comes back empty.
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }

    public B3GResponseAccountViewModel(Parcel in) {
        // The AccountViewModel class loader is passed so that the class name written by
        // writeParcelable can be resolved when the parcel is read.
        Result = in.readParcelable(AccountViewModel.class.getClassLoader());
        StatusCode = in.readString();
        // the field shadows the class name, so the creator is referenced by its full name
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }


    public static final Creator<B3GResponseAccountViewModel> CREATOR = new Creator<B3GResponseAccountViewModel>() {
        @Override
        public B3GResponseAccountViewModel createFromParcel(Parcel m) {
            return new B3GResponseAccountViewModel(m);
        }

        @Override
        public B3GResponseAccountViewModel[] newArray(int size) {
            return new B3GResponseAccountViewModel[size];
        }
    };
}
