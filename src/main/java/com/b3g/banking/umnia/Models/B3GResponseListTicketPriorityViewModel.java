/*
 * Wraps one reply whose payload is a list of TicketPriorityViewModel items, together with a status
 * code, Validation entries and a label, and makes it Parcelable. writeToParcel and the Parcel
 * constructor must walk the four fields in the same order, and CREATOR connects that constructor
 * to the Parcel machinery.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListTicketPriorityViewModel implements Parcelable {

    private ArrayList<TicketPriorityViewModel> Result;
    private String StatusCode;
    private ArrayList<Validation> validations;
    private String Label;

    public B3GResponseListTicketPriorityViewModel(){}

    @Override
    public void writeToParcel(Parcel out, int i) {
        // A null Result is written as a count of -1 and read back as null, while an empty list
        // stays empty.
        out.writeTypedList(Result);
        out.writeString(StatusCode);
        out.writeTypedList(validations);
        out.writeString(Label);
    }

    public B3GResponseListTicketPriorityViewModel(Parcel in){
        // Reads must follow the write order Result, StatusCode, validations, Label, or every later
        // field is misread.
        Result = in.createTypedArrayList(TicketPriorityViewModel.CREATOR);
        StatusCode = in.readString();
        validations = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<B3GResponseListTicketPriorityViewModel> CREATOR = new Parcelable.Creator<B3GResponseListTicketPriorityViewModel>() {
        @Override
        public B3GResponseListTicketPriorityViewModel createFromParcel(Parcel in) {
            return new B3GResponseListTicketPriorityViewModel(in);
        }

        @Override
        public B3GResponseListTicketPriorityViewModel[] newArray(int size) {
            // Used when an array of these replies is read from a Parcel. Its slots start as null
            // and are filled by createFromParcel.
            return new B3GResponseListTicketPriorityViewModel[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public ArrayList<TicketPriorityViewModel> getResult() {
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

    public void setResult(ArrayList<TicketPriorityViewModel> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validations) {
        this.validations = validations;
    }
}
