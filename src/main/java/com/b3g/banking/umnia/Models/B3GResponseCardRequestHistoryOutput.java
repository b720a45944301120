/*
 * Holds a CardRequestHistoryOutput result together with a status code string, a list of Validation
 * entries and a label, and lets Android move the whole object between components by flattening it
 * into a Parcel. writeToParcel writes the four values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two methods
 * must always be changed together.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseCardRequestHistoryOutput implements Parcelable {

    private CardRequestHistoryOutput Result;
    private String StatusCode;
    /**
     * The field has the same name as the Validation type, and in an expression the simple name
     * refers to this field, so the Parcel constructor reaches the type's CREATOR through the full
     * package path.
     */
    private ArrayList<Validation> Validation;
    private String Label;


    public B3GResponseCardRequestHistoryOutput() {

    }

    public CardRequestHistoryOutput getResult() {
        return Result;
    }

    public void setResult(CardRequestHistoryOutput result) {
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

    public static final Creator<B3GResponseCardRequestHistoryOutput> CREATOR = new Creator<B3GResponseCardRequestHistoryOutput>() {
        @Override
        public B3GResponseCardRequestHistoryOutput createFromParcel(Parcel in) {
            return new B3GResponseCardRequestHistoryOutput(in);
        }

        @Override
        public B3GResponseCardRequestHistoryOutput[] newArray(int size) {
            return new B3GResponseCardRequestHistoryOutput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed on so the nested result is written with the same options as
        // this object.
        parcel.writeParcelable(this.Result, i);
        parcel.writeString(this.StatusCode);
        parcel.writeTypedList(this.Validation);
        parcel.writeString(this.Label);
    }

    public B3GResponseCardRequestHistoryOutput(Parcel in) {
        Result = in.readParcelable(CardRequestHistoryOutput.class.getClassLoader());
        StatusCode = in.readString();
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();

    }
}
