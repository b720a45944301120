/*
 * Bundles a ChequeImpayeeIntEnvVM result, a status code, a Validation list and a label into one
 * Parcelable object. Writing goes result, status code, validations, label, and the Parcel
 * constructor reads them in that same sequence when CREATOR rebuilds an instance on the receiving
 * side.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseChequeImpayeeIntEnvVM implements Parcelable {

    private ChequeImpayeeIntEnvVM Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;

    public B3GResponseChequeImpayeeIntEnvVM() {

    }


    public ChequeImpayeeIntEnvVM getResult() {
        return Result;
    }

    public void setResult(ChequeImpayeeIntEnvVM result) {
        Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public ArrayList<Validation> getValidation() {
        return Validation;
    }

    public void setValidation(ArrayList<Validation> validation) {
        Validation = validation;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public static final Creator<B3GResponseChequeImpayeeIntEnvVM> CREATOR = new Creator<B3GResponseChequeImpayeeIntEnvVM>() {
        @Override
        public B3GResponseChequeImpayeeIntEnvVM createFromParcel(Parcel in) {
            return new B3GResponseChequeImpayeeIntEnvVM(in);
        }

        @Override
        public B3GResponseChequeImpayeeIntEnvVM[] newArray(int size) {
            return new B3GResponseChequeImpayeeIntEnvVM[size];
        }
    };

    /**
     * Returning 0 declares that the flattened object contains no file descriptors needing special
     * handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.Result, i);
        parcel.writeString(this.StatusCode);
        parcel.writeTypedList(this.Validation);
        parcel.writeString(this.Label);
    }

    public B3GResponseChequeImpayeeIntEnvVM(Parcel in) {
        // The class loader of ChequeImpayeeIntEnvVM is used to resolve the class name stored by
        // writeParcelable; a null result written earlier is read back as null.
        Result = in.readParcelable(ChequeImpayeeIntEnvVM.class.getClassLoader());
        StatusCode = in.readString();
        // The Validation type is named through its full package path because the simple name
        // Validation inside this class refers to the list field.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();

    }
}
