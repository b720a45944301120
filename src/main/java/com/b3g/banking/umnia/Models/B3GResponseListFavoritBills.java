/*
 * Parcelable reply wrapper whose Result is a list of FavoritBills, sent alongside a StatusCode, a
 * list of Validation entries and a Label. The Parcel constructor, invoked from CREATOR, reads back
 * the four fields in the order writeToParcel puts them down: result list, status code, validation
 * list, label. Accessors expose the fields without copying, and nothing here checks for null.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListFavoritBills implements Parcelable {

    private ArrayList<FavoritBills> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;
    private String Label;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null lists are written with a marker so the reading side restores them as null; an empty
        // list comes back as an empty list.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
        dest.writeString(this.Label);
    }

    public B3GResponseListFavoritBills() {
    }

    /**
     * Must read in the same order writeToParcel writes, because Parcel data carries no field names
     * to resynchronise on.
     */
    public B3GResponseListFavoritBills(Parcel in) {
        // FavoritBills.CREATOR turns each entry back into an object, so that class's own write and
        // read have to agree as well.
        this.Result = in.createTypedArrayList(FavoritBills.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * The platform finds this field by its exact name, CREATOR, when restoring the object from a
     * Parcel.
     */
    public static final Creator<B3GResponseListFavoritBills> CREATOR = new Creator<B3GResponseListFavoritBills>() {
        @Override
        public B3GResponseListFavoritBills createFromParcel(Parcel source) {
            return new B3GResponseListFavoritBills(source);
        }

        @Override
        public B3GResponseListFavoritBills[] newArray(int size) {
            return new B3GResponseListFavoritBills[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because none of the fields hold file descriptors.
        return 0;
    }

    public String getLabel() {
        return this.Label;
    }

    public ArrayList<FavoritBills> getResult() {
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

    public void setResult(ArrayList<FavoritBills> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
