/*
 * Wraps one reply whose payload is a list of TicketStateViewModel items, together with a status
 * code, Validation entries and a label, and makes it Parcelable. writeToParcel and the Parcel
 * constructor walk the four fields in the same fixed order, and CREATOR lets Parcel code build
 * instances.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListTicketStateViewModel implements Parcelable {

    private ArrayList<TicketStateViewModel> Result;
    private String StatusCode;
    private ArrayList<Validation> validations;
    private String Label;

    public B3GResponseListTicketStateViewModel(){}

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The order is Result, StatusCode, validations, Label. Changing it here without changing
        // the Parcel constructor would scramble the fields on read.
        out.writeTypedList(Result);
        out.writeString(StatusCode);
        out.writeTypedList(validations);
        out.writeString(Label);
    }

    public B3GResponseListTicketStateViewModel(Parcel in){
        // Each element is rebuilt with TicketStateViewModel.CREATOR, which matches writeTypedList,
        // since that call stores no class names.
        Result = in.createTypedArrayList(TicketStateViewModel.CREATOR);
        StatusCode = in.readString();
        validations = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<B3GResponseListTicketStateViewModel> CREATOR = new Parcelable.Creator<B3GResponseListTicketStateViewModel>() {
        @Override
        public B3GResponseListTicketStateViewModel createFromParcel(Parcel in) {
            return new B3GResponseListTicketStateViewModel(in);
        }

        @Override
        public B3GResponseListTicketStateViewModel[] newArray(int size) {
            return new B3GResponseListTicketStateViewModel[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public ArrayList<TicketStateViewModel> getResult() {
        // Returns the stored list itself, not a copy, so edits by the caller change this object.
        return Result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public ArrayList<Validation> getValidation() {
        return validations;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(ArrayList<TicketStateViewModel> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validations) {
        this.validations = validations;
    }
}
