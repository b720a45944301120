/*
 * Wraps one reply whose payload is a single MdpOublieStep2ViewModel, together with a status code,
 * Validation entries and a label, and makes it Parcelable. Unlike most sibling reply classes, it
 * has no no-argument constructor, so the shown code only creates instances from a Parcel, through
 * CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseMdpOublieStep2ViewModel implements Parcelable {

    private MdpOublieStep2ViewModel Result;
    private String StatusCode;
    private ArrayList<Validation> validations;
    private String Label;

    public B3GResponseMdpOublieStep2ViewModel(Parcel in) {
        // Reads must follow the write order: Result, StatusCode, validations, Label.
        Result = in.readParcelable(MdpOublieStep2ViewModel.class.getClassLoader());
        StatusCode = in.readString();
        validations = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on to the nested object's own write. Result is stored with its
        // class name, and the other fields follow in order.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(validations);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator here is Parcelable.Creator. It can be named without qualification because the class
     * implements Parcelable.
     */
    public static final Creator<B3GResponseMdpOublieStep2ViewModel> CREATOR = new Creator<B3GResponseMdpOublieStep2ViewModel>() {
        @Override
        public B3GResponseMdpOublieStep2ViewModel createFromParcel(Parcel in) {
            return new B3GResponseMdpOublieStep2ViewModel(in);
        }

        @Override
        public B3GResponseMdpOublieStep2ViewModel[] newArray(int size) {
            return new B3GResponseMdpOublieStep2ViewModel[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public MdpOublieStep2ViewModel getResult() {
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

    public void setResult(MdpOublieStep2ViewModel result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validations) {
        this.validations = validations;
    }
}
