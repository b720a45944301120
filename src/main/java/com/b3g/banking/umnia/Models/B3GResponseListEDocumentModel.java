/*
 * Carries a server reply whose Result is a list of EDocumentModel items, together with a
 * StatusCode, a list of Validation entries and a Label, as a Parcelable so it can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor (reached through CREATOR) handle the
 * same four fields in the same order: result list, status code, validation list, label. Getters
 * and setters hand back and store the field references directly, with no copying or null checks.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListEDocumentModel implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null, so a null Result or validation survives the round trip as null rather than
        // becoming an empty list.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
        dest.writeString(this.Label);
    }

    public B3GResponseListEDocumentModel() {
    }

    /**
     * The reads must mirror writeToParcel exactly, because a Parcel has no field names; reordering
     * or adding a field on only one side shifts every later read onto the wrong bytes.
     */
    public B3GResponseListEDocumentModel(Parcel in) {
        // EDocumentModel.CREATOR rebuilds each element, so that class must itself be Parcelable
        // with a matching write and read order.
        this.Result = in.createTypedArrayList(EDocumentModel.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name through reflection when unparcelling, so
     * it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<B3GResponseListEDocumentModel> CREATOR = new Parcelable.Creator<B3GResponseListEDocumentModel>() {
        @Override
        public B3GResponseListEDocumentModel createFromParcel(Parcel source) {
            return new B3GResponseListEDocumentModel(source);
        }

        @Override
        public B3GResponseListEDocumentModel[] newArray(int size) {
            return new B3GResponseListEDocumentModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are among the contents.
        return 0;
    }

    private ArrayList<EDocumentModel> Result;
    private String StatusCode;
    private  ArrayList<Validation> validation;
    private String Label;

    public String getLabel() {
        return this.Label;
    }

    public ArrayList<EDocumentModel> getResult() {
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

    public void setResult(ArrayList<EDocumentModel> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
