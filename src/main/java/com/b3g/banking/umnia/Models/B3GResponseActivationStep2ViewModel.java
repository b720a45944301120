/*
 * Carries the reply of an activation step as a Parcelable: an ActivationStep2ViewModel result, a
 * status code, Validation entries and a label. It is filled through setters or rebuilt from a
 * Parcel, and both directions depend on the same field order: result, status, validation list,
 * label.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseActivationStep2ViewModel implements Parcelable {

    private ActivationStep2ViewModel Result = null;

    private String StatusCode = null;

    private ArrayList<Validation> Validation = null;

    private String Label = null;

    public B3GResponseActivationStep2ViewModel() {
    }

    public ActivationStep2ViewModel getResult() {
        return Result;
    }

    public void setResult(ActivationStep2ViewModel result) {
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

    /**
     * Returning 0 reports no special contents, such as file descriptors, for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Result, flags);
        // StatusCode and Label are both strings, so swapping their order on one side only would
        // not throw. It would silently hand back the label as the status code and the status code
        // as the label.
        dest.writeString(StatusCode);
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }

    public B3GResponseActivationStep2ViewModel(Parcel in) {
        // readParcelable needs a class loader that can resolve ActivationStep2ViewModel; a null
        // result written earlier is read back as null.
        Result = in.readParcelable(ActivationStep2ViewModel.class.getClassLoader());
        StatusCode = in.readString();
        // the field shadows the class name, so the creator is referenced by its full name
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }


    /**
     * The platform calls createFromParcel with a parcel positioned at this object's data, which
     * the constructor above consumes field by field.
     */
    public static final Creator<B3GResponseActivationStep2ViewModel> CREATOR = new Creator<B3GResponseActivationStep2ViewModel>() {
        @Override
        public B3GResponseActivationStep2ViewModel createFromParcel(Parcel m) {
            return new B3GResponseActivationStep2ViewModel(m);
        }

        @Override
        public B3GResponseActivationStep2ViewModel[] newArray(int size) {
            return new B3GResponseActivationStep2ViewModel[size];
        }
    };
}
