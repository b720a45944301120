/*
 * Holds a server response for a delivery-flag update and lets it travel between Android components
 * as a Parcelable. The response has a result object, a label, a status code and a list of
 * validation entries. The fields are public and also have plain getters and setters. The parcel
 * constructor reads back the same four values that writeToParcel writes.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class B3GResponseUpdateDeliveryFlagOutput implements Parcelable {

    public UpdateDeliveryFlagOutput Result;
    public String Label;
    public String StatusCode;
    public List<Validation> Validation;

    public B3GResponseUpdateDeliveryFlagOutput() {
    }

    public B3GResponseUpdateDeliveryFlagOutput(Parcel in) {
        // Values are read in the order Result, StatusCode, Validation, Label, which is not the
        // declaration order. writeToParcel must keep exactly this sequence, or every later value
        // is read from the wrong position.
        Result = in.readParcelable(UpdateDeliveryFlagOutput.class.getClassLoader());
        StatusCode = in.readString();
        // The qualified name is required because the field named Validation hides the type of the
        // same name inside an expression.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }

    public static final Creator<B3GResponseUpdateDeliveryFlagOutput> CREATOR = new Creator<B3GResponseUpdateDeliveryFlagOutput>() {
        @Override
        public B3GResponseUpdateDeliveryFlagOutput createFromParcel(Parcel in) {
            return new B3GResponseUpdateDeliveryFlagOutput(in);
        }

        @Override
        public B3GResponseUpdateDeliveryFlagOutput[] newArray(int size) {
            return new B3GResponseUpdateDeliveryFlagOutput[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public UpdateDeliveryFlagOutput getResult() {
        return Result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public List<com.b3g.banking.umnia.Models.Validation> getValidation() {
        return Validation;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setResult(UpdateDeliveryFlagOutput result) {
        Result = result;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setValidation(List<com.b3g.banking.umnia.Models.Validation> validation) {
        Validation = validation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel Holder, int i) {
        Holder.writeParcelable(Result, i);
        Holder.writeString(StatusCode);
        Holder.writeTypedList(Validation);
        Holder.writeString(Label);
    }
}
