/*
 * Wraps a biller-forms reply: a BillerFormsResult plus a status code, Validation list and label,
 * all nullable. It moves through a Parcel as result, status, validation list, label, written by
 * writeToParcel and read back in the same order by the Parcel constructor, which CREATOR exposes
 * to the platform.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * BillerFormResult
 *
 */

public class B3GResponseBillerFormsResult implements Parcelable {

    /**
     * Must be Parcelable, because it goes through writeParcelable and readParcelable.
     */
    private BillerFormsResult Result = null;

    private String StatusCode = null;

    private ArrayList<Validation> Validation = null;

    private String Label = null;

    public B3GResponseBillerFormsResult() {
    }

    public BillerFormsResult getResult() {
        return Result;
    }

    public void setResult(BillerFormsResult result) {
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
        // Changing the write order without changing the constructor would misalign every later
        // read, because the parcel holds no field names, only values in sequence.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }

    public B3GResponseBillerFormsResult(Parcel in) {
        // The BillerFormsResult class loader resolves the class name stored by writeParcelable.
        Result = in.readParcelable(BillerFormsResult.class.getClassLoader());
        StatusCode = in.readString();
        // the field shadows the class name, so the creator is referenced by its full name
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }


    /**
     * Found by the platform under the name CREATOR to unmarshal this type.
     */
    public static final Creator<B3GResponseBillerFormsResult> CREATOR = new Creator<B3GResponseBillerFormsResult>() {
        @Override
        public B3GResponseBillerFormsResult createFromParcel(Parcel m) {
            return new B3GResponseBillerFormsResult(m);
        }

        @Override
        public B3GResponseBillerFormsResult[] newArray(int size) {
            return new B3GResponseBillerFormsResult[size];
        }
    };
}
