/*
 * Parcelable envelope for a reply whose Result is a list of NewsViewModel items, plus StatusCode,
 * a list of Validation entries and Label. writeToParcel lays the fields down as result list,
 * status code, validation list, label, and the Parcel constructor (reached via CREATOR) reads them
 * back in that order. Getters return the live lists and setters keep the references they are
 * given, so changes to a list made elsewhere show up here.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListNewsViewModel implements Parcelable {

    private ArrayList<NewsViewModel> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;
    private String Label;

    /**
     * Creates an instance with every field null; setters fill it in afterwards.
     */
    public B3GResponseListNewsViewModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList handles a null list by writing a marker, and createTypedArrayList later
        // turns that marker back into null.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
        dest.writeString(this.Label);
    }

    /**
     * Because a Parcel is a plain byte sequence, this read order has to match writeToParcel field
     * for field.
     */
    public B3GResponseListNewsViewModel(Parcel in) {
        // NewsViewModel.CREATOR reconstructs each element of the list.
        this.Result = in.createTypedArrayList(NewsViewModel.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * Android finds this factory by the field name CREATOR when unparcelling, so it must stay
     * public and static.
     */
    public static final Creator<B3GResponseListNewsViewModel> CREATOR = new Creator<B3GResponseListNewsViewModel>() {
        @Override
        public B3GResponseListNewsViewModel createFromParcel(Parcel source) {
            return new B3GResponseListNewsViewModel(source);
        }

        @Override
        public B3GResponseListNewsViewModel[] newArray(int size) {
            return new B3GResponseListNewsViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return this.Label;
    }

    public ArrayList<NewsViewModel> getResult() {
        return this.Result;
    }

    public String getStatusCode() {
        return this.StatusCode;
    }

    public ArrayList<Validation> getValidation() {
        return this.validation;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(ArrayList<NewsViewModel> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
