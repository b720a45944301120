/*
 * Carries a reply whose Result is a list of PPCardTransactionModel entries, plus StatusCode, a
 * Validation list and Label, as a Parcelable. The object is written in the order result list,
 * status code, validation list, label, and the Parcel constructor, which CREATOR calls, reads the
 * same sequence back, so any new field has to be added at the same position in both. The
 * no-argument constructor leaves every field null for callers that fill it through the setters,
 * and the getters return the stored lists without copying.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListPPCardTransactionModel implements Parcelable {

    private ArrayList<PPCardTransactionModel> Result;
    private String StatusCode;
    private  ArrayList<Validation> validation;
    private String Label;

    public B3GResponseListPPCardTransactionModel(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes null lists as a marker; createTypedArrayList restores such a list
        // as null, so null and empty stay distinct.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
        dest.writeString(this.Label);
    }

    /**
     * Must consume values in exactly the order writeToParcel produced them, or later fields would
     * read the wrong bytes.
     */
    public B3GResponseListPPCardTransactionModel(Parcel in) {
        // PPCardTransactionModel.CREATOR recreates each transaction entry from the Parcel.
        this.Result = in.createTypedArrayList(PPCardTransactionModel.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * The platform resolves unparcelling through this field by name, so it must keep the name
     * CREATOR.
     */
    public static final Creator<B3GResponseListPPCardTransactionModel> CREATOR = new Creator<B3GResponseListPPCardTransactionModel>() {
        @Override
        public B3GResponseListPPCardTransactionModel createFromParcel(Parcel in) {
            return new B3GResponseListPPCardTransactionModel(in);
        }

        @Override
        public B3GResponseListPPCardTransactionModel[] newArray(int size) {
            return new B3GResponseListPPCardTransactionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return this.Label;
    }

    public ArrayList<PPCardTransactionModel> getResult() {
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

    public void setResult(ArrayList<PPCardTransactionModel> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
