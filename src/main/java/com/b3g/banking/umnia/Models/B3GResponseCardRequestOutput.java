/*
 * Wraps a CardRequestOutput result with a status code, a Validation list and a label, and makes
 * the wrapper Parcelable. Values are written in the order result, status code, validations, label,
 * and the Parcel constructor reads them in that order; a mismatch would shift every later read
 * onto the wrong data.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseCardRequestOutput implements Parcelable {
    private CardRequestOutput Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;

    public B3GResponseCardRequestOutput() {
    }

    public CardRequestOutput getResult() {
        return Result;
    }

    public void setResult(CardRequestOutput result) {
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

    /**
     * Android looks up a public static field named CREATOR to rebuild instances; createFromParcel
     * delegates to the Parcel constructor and newArray only allocates an array of the requested
     * size with null slots.
     */
    public static final Creator<B3GResponseCardRequestOutput> CREATOR = new Creator<B3GResponseCardRequestOutput>() {
        @Override
        public B3GResponseCardRequestOutput createFromParcel(Parcel in) {
            return new B3GResponseCardRequestOutput(in);
        }

        @Override
        public B3GResponseCardRequestOutput[] newArray(int size) {
            return new B3GResponseCardRequestOutput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.Result, i);
        parcel.writeString(this.StatusCode);
        // A typed list is written as its size followed by each element, and a null list as a -1
        // marker: three validations become a count of 3 then three entries, and a null list reads
        // back as null.
        parcel.writeTypedList(this.Validation);
        parcel.writeString(this.Label);
    }

    public B3GResponseCardRequestOutput(Parcel in) {
        Result = in.readParcelable(CardRequestOutput.class.getClassLoader());
        StatusCode = in.readString();
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();

    }
}
