/*
 * Couples a SpecificBillerResult with a status code, a list of Validation records and a label, and
 * converts the whole response to and from an Android Parcel. Parcel data carries no field names,
 * so the write method and the Parcel constructor depend on identical ordering. The framework calls
 * CREATOR to turn a Parcel back into an instance through that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseSpecificBillerResult implements Parcelable {

    /**
     * Every field starts as null, so a freshly built instance written to a parcel produces null
     * markers for all four values.
     */
    private SpecificBillerResult Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    public static final Parcelable.Creator<B3GResponseSpecificBillerResult> CREATOR = new Parcelable.Creator<B3GResponseSpecificBillerResult>() {
        @Override
        public B3GResponseSpecificBillerResult createFromParcel(Parcel in) {
            return new B3GResponseSpecificBillerResult(in);
        }

        @Override
        public B3GResponseSpecificBillerResult[] newArray(int size) {
            return new B3GResponseSpecificBillerResult[size];
        }
    };

    public B3GResponseSpecificBillerResult() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Result, flags);
        // writeString accepts null and readString returns null for it, so a missing status code
        // survives the round trip.
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponseSpecificBillerResult(Parcel in) {
        // Reads the nested result first with SpecificBillerResult's class loader, matching the
        // first write in writeToParcel.
        Result = in.readParcelable(SpecificBillerResult.class.getClassLoader());
        StatusCode = in.readString();
        validation = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public SpecificBillerResult getResult() {
        return Result;
    }

    public void setResult(SpecificBillerResult result) {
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
     * Stores the given list by reference; null is accepted and is later written as a null list.
     */
    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
