/*
 * Wraps a response whose result is a single LevyViewModel, together with a status code, Validation
 * entries and a label, and implements Parcelable so it can travel between Android components.
 * Unlike its sibling response types, it writes the status code first and the result third. CREATOR
 * passes the Parcel to the Parcel constructor, which reads in that same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseLevyViewModel implements Parcelable {

    private LevyViewModel Result=null;
    private String StatusCode=null;
    private ArrayList<Validation> validation=null;
    private String Label=null;

    public LevyViewModel getResult() {
        return Result;
    }

    public void setResult(LevyViewModel result) {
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

    public B3GResponseLevyViewModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is StatusCode, validation, Result, Label; the Parcel constructor reads the
        // same four fields in that order, and both sides must change together.
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);
        // writeValue puts a type tag ahead of the object, so a null Result is stored as a null tag
        // and reads back as null.
        dest.writeValue(this.Result);
        dest.writeString(this.Label);
    }

    public B3GResponseLevyViewModel(Parcel in) {
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        // readValue returns a plain Object, hence the cast. The LevyViewModel class loader is
        // needed to resolve the class that was written.
        this.Result = (LevyViewModel) in.readValue(LevyViewModel.class.getClassLoader());
        this.Label = in.readString();
    }

    public static final Creator<B3GResponseLevyViewModel> CREATOR = new Creator<B3GResponseLevyViewModel>() {
        @Override
        public B3GResponseLevyViewModel createFromParcel(Parcel source) {
            return new B3GResponseLevyViewModel(source);
        }

        @Override
        public B3GResponseLevyViewModel[] newArray(int size) {
            return new B3GResponseLevyViewModel[size];
        }
    };
}
