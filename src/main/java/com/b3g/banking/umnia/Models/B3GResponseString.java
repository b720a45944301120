/*
 * Response envelope whose result is a plain String, carried with a status code, a Validation list
 * and a label and passed through Android Parcels. Result is written and read with writeString and
 * readString, so no class loader is needed for it. The four values must still be written and read
 * in the same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseString implements Parcelable {

    /**
     * A String result needs no Parcelable support, which is why writeToParcel uses writeString for
     * it.
     */
    private String Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    public static final Parcelable.Creator<B3GResponseString> CREATOR = new Parcelable.Creator<B3GResponseString>() {
        @Override
        public B3GResponseString createFromParcel(Parcel in) {
            return new B3GResponseString(in);
        }

        @Override
        public B3GResponseString[] newArray(int size) {
            return new B3GResponseString[size];
        }
    };

    public B3GResponseString() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This string and the two after it all go through writeString, which tolerates null. For
        // example, a null Result with StatusCode set reads back as null and the same status code.
        dest.writeString(Result);
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponseString(Parcel in) {
        Result = in.readString();
        StatusCode = in.readString();
        // Each Validation is recreated through its CREATOR; a null list on the writing side yields
        // null here.
        validation = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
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
}
