/*
 * Wraps a TiersRelations payload with a status code, a list of Validation objects and a label, and
 * implements Parcelable so the wrapper can be marshalled. An instance is either built empty and
 * then filled by the setters, or built from a Parcel via CREATOR. In the Parcel case, the
 * constructor reads the four values in the order writeToParcel stored them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseTiersRelations implements Parcelable {

    private TiersRelations Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    public static final Parcelable.Creator<B3GResponseTiersRelations> CREATOR = new Parcelable.Creator<B3GResponseTiersRelations>() {
        @Override
        public B3GResponseTiersRelations createFromParcel(Parcel in) {
            return new B3GResponseTiersRelations(in);
        }

        @Override
        public B3GResponseTiersRelations[] newArray(int size) {
            return new B3GResponseTiersRelations[size];
        }
    };

    public B3GResponseTiersRelations() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested Parcelable is written first, and a null value is recorded so the read side
        // gets null back.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponseTiersRelations(Parcel in) {
        Result = in.readParcelable(TiersRelations.class.getClassLoader());
        StatusCode = in.readString();
        // Validation.CREATOR rebuilds each list element, and the list comes back as an ArrayList
        // or as null.
        validation = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public TiersRelations getResult() {
        return Result;
    }

    public void setResult(TiersRelations result) {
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

    /**
     * Keeps the caller's list instance rather than copying it.
     */
    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
