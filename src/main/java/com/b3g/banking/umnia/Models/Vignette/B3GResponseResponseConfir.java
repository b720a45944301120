/*
 * Holds one server reply whose payload is a ResponseConfir, together with a status code, a list of
 * Validation entries and a label, and lets it move between Android components as a Parcel.
 * writeToParcel writes Result, StatusCode, Validation and Label in that order, and the Parcel
 * constructor reads them back in the same order. The two methods must change together, since a
 * Parcel carries no field names.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.Validation;

import java.util.ArrayList;

public class B3GResponseResponseConfir implements Parcelable {
    private ResponseConfir Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;
    /**
     * Android uses this factory to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<B3GResponseResponseConfir> CREATOR = new Creator<B3GResponseResponseConfir>() {
        @Override
        public B3GResponseResponseConfir createFromParcel(Parcel in) {
            return new B3GResponseResponseConfir(in);
        }

        @Override
        public B3GResponseResponseConfir[] newArray(int size) {
            return new B3GResponseResponseConfir[size];
        }
    };



    /**
     * Reached through CREATOR. ResponseConfir's class loader is passed so the nested Parcelable
     * can be rebuilt, and a Result written as null reads back as null.
     */
    public B3GResponseResponseConfir(Parcel in) {
        Result = in.readParcelable(ResponseConfir.class.getClassLoader());
        StatusCode = in.readString();
        // Inside this class the field named Validation hides the imported type, so
        // Validation.CREATOR would refer to the field; the full class name reaches the type's
        // CREATOR instead.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }

    public B3GResponseResponseConfir() {
    }

    public String getLabel() {
        return Label;
    }

    public ResponseConfir getResult() {
        return Result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public ArrayList<com.b3g.banking.umnia.Models.Validation> getValidation() {
        return Validation;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setResult(ResponseConfir result) {
        Result = result;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setValidation(ArrayList<com.b3g.banking.umnia.Models.Validation> validation) {
        Validation = validation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        // A null list is written as a marker that createTypedArrayList turns back into null, so an
        // absent list stays absent after the round trip.
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }
}
