/*
 * Bundles a TiersInfoViewModel result, a status code, Validation entries and a label into one
 * Parcelable response. The framework calls CREATOR, which delegates to the Parcel constructor.
 * That constructor reads the nested object, the status string, the typed list and the label in the
 * order writeToParcel wrote them, and a change in that order would shift every later value.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseTiersInfoViewModel implements Parcelable {

    private TiersInfoViewModel Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    /**
     * Kept public, static and named CREATOR because Android finds the unmarshalling factory by
     * that exact field name.
     */
    public static final Parcelable.Creator<B3GResponseTiersInfoViewModel> CREATOR = new Parcelable.Creator<B3GResponseTiersInfoViewModel>() {
        @Override
        public B3GResponseTiersInfoViewModel createFromParcel(Parcel in) {
            return new B3GResponseTiersInfoViewModel(in);
        }

        @Override
        public B3GResponseTiersInfoViewModel[] newArray(int size) {
            return new B3GResponseTiersInfoViewModel[size];
        }
    };

    public B3GResponseTiersInfoViewModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested object together with its class name, so the reader can recreate the
        // right type.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponseTiersInfoViewModel(Parcel in) {
        // The class loader supplied must be able to load TiersInfoViewModel, or the stored class
        // name cannot be resolved during the read.
        Result = in.readParcelable(TiersInfoViewModel.class.getClassLoader());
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

    public TiersInfoViewModel getResult() {
        return Result;
    }

    public void setResult(TiersInfoViewModel result) {
        Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }


    /**
     * Returns the list reference held by this object, which may be null.
     */
    public ArrayList<Validation> getValidation() {
        return validation;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
