/*
 * Wraps the reply to a card-based funding request: an AlimentationParCarteViewModel result plus a
 * status code, Validation list and label. All four fields default to null. They travel through a
 * Parcel in a fixed order that writeToParcel produces and the Parcel constructor consumes, and
 * CREATOR links that constructor to the platform's unmarshalling.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseAlimentationParCarteViewModel implements Parcelable {

    /**
     * Must stay a Parcelable type, because it is written with writeParcelable and read with
     * readParcelable.
     */
    private AlimentationParCarteViewModel Result = null;

    private String StatusCode = null;

    private ArrayList<Validation> Validation = null;

    private String Label = null;

    public B3GResponseAlimentationParCarteViewModel() {
    }

    public AlimentationParCarteViewModel getResult() {
        return Result;
    }

    public void setResult(AlimentationParCarteViewModel result) {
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
        // Every read in the constructor mirrors one write here. Adding a field means adding it at
        // the same position on both sides; otherwise the typed-list read would start on the wrong
        // bytes.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }

    public B3GResponseAlimentationParCarteViewModel(Parcel in) {
        // A Result written as null comes back null, so callers of getResult must handle a missing
        // result.
        Result = in.readParcelable(AlimentationParCarteViewModel.class.getClassLoader());
        StatusCode = in.readString();
        // the field shadows the class name, so the creator is referenced by its full name
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }


    /**
     * Android looks this field up by the name CREATOR; newArray returns an array whose slots are
     * all null.
     */
    public static final Creator<B3GResponseAlimentationParCarteViewModel> CREATOR = new Creator<B3GResponseAlimentationParCarteViewModel>() {
        @Override
        public B3GResponseAlimentationParCarteViewModel createFromParcel(Parcel m) {
            return new B3GResponseAlimentationParCarteViewModel(m);
        }

        @Override
        public B3GResponseAlimentationParCarteViewModel[] newArray(int size) {
            return new B3GResponseAlimentationParCarteViewModel[size];
        }
    };
}
