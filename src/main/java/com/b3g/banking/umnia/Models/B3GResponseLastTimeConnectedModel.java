/*
 * Holds one server response made of a LastTimeConnectedModel result, a status code, a list of
 * Validation entries and a label, and makes it Parcelable so Android components can pass it in
 * intents or bundles. writeToParcel flattens the four fields in a fixed order. CREATOR hands the
 * Parcel to the Parcel constructor, which reads them back in that same order, so the two methods
 * must change together.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseLastTimeConnectedModel implements Parcelable {

    private LastTimeConnectedModel Result=null;
    private String StatusCode=null;
    private ArrayList<Validation> validation=null;
    private String Label=null;

    public LastTimeConnectedModel getResult() {
        return Result;
    }

    public void setResult(LastTimeConnectedModel result) {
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

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public B3GResponseLastTimeConnectedModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records Result's class name before its data, and a null Result is
        // written so that it reads back as null. writeTypedList writes a count, or a null marker,
        // ahead of the elements.
        dest.writeParcelable(this.Result, flags);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);

        dest.writeString(this.Label);
    }

    public B3GResponseLastTimeConnectedModel(Parcel in) {
        // The LastTimeConnectedModel class loader is needed to resolve the class name that
        // writeParcelable stored when this response was written.
        this.Result = in.readParcelable(LastTimeConnectedModel.class.getClassLoader());
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    public static final Creator<B3GResponseLastTimeConnectedModel> CREATOR = new Creator<B3GResponseLastTimeConnectedModel>() {
        @Override
        public B3GResponseLastTimeConnectedModel createFromParcel(Parcel source) {
            return new B3GResponseLastTimeConnectedModel(source);
        }

        @Override
        public B3GResponseLastTimeConnectedModel[] newArray(int size) {
            return new B3GResponseLastTimeConnectedModel[size];
        }
    };
}
