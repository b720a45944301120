/*
 * Wraps a reply whose Result is a list of FavoriteSeviceViewModel entries, plus the usual
 * StatusCode, Validation list and Label, and makes it Parcelable. Writing and reading go through
 * the same fixed sequence of result list, status code, validation list and label, with CREATOR
 * routing unparcelling to the Parcel constructor. The setters and getters store and return the
 * caller's own list objects, so a list passed in is shared with this object and is not copied.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListFavoriteSeviceViewModel implements Parcelable {

    private ArrayList<FavoriteSeviceViewModel> Result;
    private String StatusCode;
    private  ArrayList<Validation> validation;
    private String Label;

    /**
     * Produces an instance with every field null, for callers that populate it through the
     * setters.
     */
    public B3GResponseListFavoriteSeviceViewModel() {

    }

    /**
     * Field order here mirrors writeToParcel; a mismatch would make, for example, StatusCode read
     * bytes meant for the validation list.
     */
    public B3GResponseListFavoriteSeviceViewModel(Parcel in) {
        // FavoriteSeviceViewModel.CREATOR rebuilds each list element from the Parcel.
        this.Result = in.createTypedArrayList(FavoriteSeviceViewModel.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * Android resolves unparcelling through this static field, which must keep the exact name
     * CREATOR.
     */
    public static final Creator<B3GResponseListFavoriteSeviceViewModel> CREATOR = new Creator<B3GResponseListFavoriteSeviceViewModel>() {
        @Override
        public B3GResponseListFavoriteSeviceViewModel createFromParcel(Parcel in) {
            return new B3GResponseListFavoriteSeviceViewModel(in);
        }

        @Override
        public B3GResponseListFavoriteSeviceViewModel[] newArray(int size) {
            return new B3GResponseListFavoriteSeviceViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts null and writes a marker that the matching createTypedArrayList
        // turns back into null.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
        dest.writeString(this.Label);
    }

    public String getLabel() {
        return this.Label;
    }

    public ArrayList<FavoriteSeviceViewModel> getResult() {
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

    public void setResult(ArrayList<FavoriteSeviceViewModel> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }



}
