/*
 * Wraps a SimulatorViewModel result with a status code, a Validation list and a label, and is made
 * Parcelable so it can be flattened into a Parcel and rebuilt. writeToParcel and the Parcel
 * constructor mirror each other field for field. CREATOR connects the Android framework to that
 * constructor, and its newArray method creates typed arrays.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseSimulatorViewModel implements Parcelable {

    private SimulatorViewModel Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    public static final Parcelable.Creator<B3GResponseSimulatorViewModel> CREATOR = new Parcelable.Creator<B3GResponseSimulatorViewModel>() {
        @Override
        public B3GResponseSimulatorViewModel createFromParcel(Parcel in) {
            return new B3GResponseSimulatorViewModel(in);
        }

        @Override
        public B3GResponseSimulatorViewModel[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null.
            return new B3GResponseSimulatorViewModel[size];
        }
    };

    public B3GResponseSimulatorViewModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed through, so the nested object is written with the same write flags
        // as this one.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponseSimulatorViewModel(Parcel in) {
        // SimulatorViewModel's class loader lets readParcelable resolve the class name stored by
        // writeParcelable; this read must come before the StatusCode read to match the write
        // order.
        Result = in.readParcelable(SimulatorViewModel.class.getClassLoader());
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

    public SimulatorViewModel getResult() {
        return Result;
    }

    public void setResult(SimulatorViewModel result) {
        Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }


    /**
     * May return null when no list was set or when the parceled list was null.
     */
    public ArrayList<Validation> getValidation() {
        return validation;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
