/*
 * Parcelable reply envelope holding a list of ExchangeRateViewModel results plus a StatusCode, a
 * Validation list and a Label. writeToParcel writes the fields as result list, status code,
 * validation list, label, and the Parcel constructor that CREATOR calls reads them back in exactly
 * that sequence. Callers can either unparcel an instance or build an empty one with the
 * no-argument constructor and fill it through the setters; the getters return the stored lists
 * themselves, so changes made through them show up in this object.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListExchangeRateViewModel implements Parcelable {

    private ArrayList<ExchangeRateViewModel> Result;
    private String StatusCode;
    private  ArrayList<Validation> validation;
    private String Label;

    /**
     * Read order here is fixed by writeToParcel below; any change to one method has to be made to
     * the other, or the string and list reads would pick up each other's bytes.
     */
    public B3GResponseListExchangeRateViewModel(Parcel in) {
        // Each element is rebuilt by ExchangeRateViewModel.CREATOR, which must consume exactly
        // what that class writes.
        Result = in.createTypedArrayList(ExchangeRateViewModel.CREATOR);
        StatusCode = in.readString();
        validation = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    public static final Creator<B3GResponseListExchangeRateViewModel> CREATOR = new Creator<B3GResponseListExchangeRateViewModel>() {
        @Override
        public B3GResponseListExchangeRateViewModel createFromParcel(Parcel in) {
            return new B3GResponseListExchangeRateViewModel(in);
        }

        @Override
        public B3GResponseListExchangeRateViewModel[] newArray(int size) {
            return new B3GResponseListExchangeRateViewModel[size];
        }
    };

    /**
     * Left empty for code that fills the fields through setters; all four fields then start as
     * null.
     */
    public B3GResponseListExchangeRateViewModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Result is written as a null marker and comes back as null from
        // createTypedArrayList, not as an empty list.
        dest.writeTypedList(Result);
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    public String getLabel() {
        return this.Label;
    }

    public ArrayList<ExchangeRateViewModel> getResult() {
        return this.Result;
    }

    public String getStatusCode() {
        return this.StatusCode;
    }

    public ArrayList<Validation>getValidation() {
        return this.validation;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(ArrayList<ExchangeRateViewModel> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
