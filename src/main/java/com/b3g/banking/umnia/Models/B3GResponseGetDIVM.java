/*
 * Holds a GetDIVM result, a status code, a Validation list and a label, and flattens them into an
 * Android Parcel. Unlike the field order of the getters, parcelling starts with the label, and the
 * Parcel constructor reads the label first as well.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseGetDIVM implements Parcelable {

    private String Label;
    private GetDIVM Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;

    public B3GResponseGetDIVM() {
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public GetDIVM getResult() {
        return Result;
    }

    public void setResult(GetDIVM result) {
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

    public static final Creator<B3GResponseGetDIVM> CREATOR = new Creator<B3GResponseGetDIVM>() {
        @Override
        public B3GResponseGetDIVM createFromParcel(Parcel in) {
            return new B3GResponseGetDIVM(in);
        }

        @Override
        public B3GResponseGetDIVM[] newArray(int size) {
            return new B3GResponseGetDIVM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Label is written before the result here; the Parcel constructor also reads it first, so
        // any reordering must be done in both methods at once.
        parcel.writeString(Label);
        // The flags are passed on to the nested result; a null result is stored as a marker and
        // read back as null.
        parcel.writeParcelable(Result, i);
        parcel.writeString(StatusCode);
        parcel.writeTypedList(Validation);
    }

    public B3GResponseGetDIVM(Parcel in) {
        Label = in.readString();
        Result = in.readParcelable(GetDIVM.class.getClassLoader());
        StatusCode = in.readString();
        // The full package path is needed because the simple name Validation resolves to the list
        // field inside this class.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
    }
}
