package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Bundles a list of UnpaiedSubscriptionDto results, a status code, a Validation list and a label
 * into a Parcelable object. The two lists are written as typed lists and the two strings as plain
 * strings, and the Parcel constructor reads them back in the same order; changing the order in
 * only one of the two methods would make every later read take the wrong bytes.
 */
public class B3GResponseIEnumerableUnpaiedSubscriptionDto implements Parcelable {

    /**
     * All four fields start null, which is also Java's default, so a freshly constructed object
     * has no result, status code, validations or label until the setters are called.
     */
    private ArrayList<UnpaiedSubscriptionDto> Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> Validation = null;
    private String Label = null;

    public B3GResponseIEnumerableUnpaiedSubscriptionDto() {
    }

    public ArrayList<UnpaiedSubscriptionDto> getResult() {
        return Result;
    }

    public void setResult(ArrayList<UnpaiedSubscriptionDto> result) {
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

    public  String getLabel() {
        return Label;
    }

    public void setLabel(String  label) {
        Label = label;
    }

    public static final Creator<B3GResponseIEnumerableUnpaiedSubscriptionDto> CREATOR = new Creator<B3GResponseIEnumerableUnpaiedSubscriptionDto>() {
        @Override
        public B3GResponseIEnumerableUnpaiedSubscriptionDto createFromParcel(Parcel in) {
            return new B3GResponseIEnumerableUnpaiedSubscriptionDto(in);
        }

        @Override
        public B3GResponseIEnumerableUnpaiedSubscriptionDto[] newArray(int size) {
            return new B3GResponseIEnumerableUnpaiedSubscriptionDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // An empty list writes a count of 0 and a null list -1, so the reader restores an empty
        // ArrayList or null respectively.
        parcel.writeTypedList(Result);
        parcel.writeString(StatusCode);
        parcel.writeTypedList(Validation);
        parcel.writeString(Label);
    }

    public B3GResponseIEnumerableUnpaiedSubscriptionDto(Parcel in) {
        // UnpaiedSubscriptionDto's CREATOR is called once for each element counted in the parcel.
        Result = in.createTypedArrayList(com.b3g.banking.umnia.Models.UnpaiedSubscriptionDto.CREATOR);
        StatusCode = in.readString();
        // The full package path avoids the field named Validation, which the simple name would
        // resolve to.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }
}
