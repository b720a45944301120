/*
 * Wraps a PlacementViewModel result with a status code, a list of Validation entries and a label,
 * so the whole response can travel between Android components as a Parcelable. A Parcel is read
 * back by position, so writeToParcel and the Parcel constructor must handle the four fields in the
 * same order: Result, StatusCode, validation, Label. CREATOR sends unmarshalling to that
 * constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponsePlacementViewModel implements Parcelable {

    private PlacementViewModel Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    public static final Parcelable.Creator<B3GResponsePlacementViewModel> CREATOR = new Parcelable.Creator<B3GResponsePlacementViewModel>() {
        @Override
        public B3GResponsePlacementViewModel createFromParcel(Parcel in) {
            return new B3GResponsePlacementViewModel(in);
        }

        @Override
        public B3GResponsePlacementViewModel[] newArray(int size) {
            return new B3GResponsePlacementViewModel[size];
        }
    };

    public B3GResponsePlacementViewModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, and a null Result is written
        // as a null marker, so an empty envelope still round-trips.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponsePlacementViewModel(Parcel in) {
        // The class loader from PlacementViewModel lets the stored class name be resolved; a
        // loader that cannot see that class would make this read fail.
        Result = in.readParcelable(PlacementViewModel.class.getClassLoader());
        StatusCode = in.readString();
        // createTypedArrayList rebuilds each entry through Validation.CREATOR and returns null
        // when the writer's list was null, so getValidation may return null.
        validation = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public PlacementViewModel getResult() {
        return Result;
    }

    public void setResult(PlacementViewModel result) {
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
