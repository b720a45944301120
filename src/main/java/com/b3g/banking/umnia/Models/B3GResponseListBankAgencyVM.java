/*
 * Models a response whose result is a list of BankAgencyVM entries, alongside a status code,
 * Validation entries and a label, and makes it Parcelable for passing between Android components.
 * writeToParcel and the Parcel constructor, which CREATOR calls, share one field order: Result,
 * StatusCode, validation, Label. A change to either side breaks reading.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListBankAgencyVM implements Parcelable {

    private ArrayList<BankAgencyVM> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;
    private String Label;

    public ArrayList<BankAgencyVM> getResult() {
        return Result;
    }

    public void setResult(ArrayList<BankAgencyVM> result) {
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

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public B3GResponseListBankAgencyVM() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For a list of three agencies, the size 3 is written first and then three element
        // records. StatusCode is therefore read only after all three have been consumed.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);

        dest.writeString(this.Label);
    }

    public B3GResponseListBankAgencyVM(Parcel in) {
        this.Result = in.createTypedArrayList(BankAgencyVM.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels the type, so it
     * must keep that name.
     */
    public static final Creator<B3GResponseListBankAgencyVM> CREATOR = new Creator<B3GResponseListBankAgencyVM>() {
        @Override
        public B3GResponseListBankAgencyVM createFromParcel(Parcel source) {
            return new B3GResponseListBankAgencyVM(source);
        }

        @Override
        public B3GResponseListBankAgencyVM[] newArray(int size) {
            return new B3GResponseListBankAgencyVM[size];
        }
    };
}
