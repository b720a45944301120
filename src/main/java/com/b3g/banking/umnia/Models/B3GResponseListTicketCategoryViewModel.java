/*
 * Wraps one reply whose payload is a list of TicketCategoryViewModel items, together with a status
 * code, Validation entries and a label, and makes the whole reply Parcelable. Each element is
 * flattened by its own writeToParcel and rebuilt through TicketCategoryViewModel.CREATOR, while
 * the strings are written directly.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListTicketCategoryViewModel implements Parcelable {

    private ArrayList<TicketCategoryViewModel> Result;
    private String StatusCode;
    private ArrayList<Validation> validations;
    private String Label;

    public B3GResponseListTicketCategoryViewModel(){}

    @Override
    public void writeToParcel(Parcel out, int i) {
        // writeTypedList writes the element count and then each element without class names, so
        // the reader must supply the matching CREATOR.
        out.writeTypedList(Result);
        out.writeString(StatusCode);
        out.writeTypedList(validations);
        out.writeString(Label);
    }

    public B3GResponseListTicketCategoryViewModel(Parcel in){
        // Reads must follow the write order: Result, StatusCode, validations, Label.
        Result = in.createTypedArrayList(TicketCategoryViewModel.CREATOR);
        StatusCode = in.readString();
        validations = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel code finds this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<B3GResponseListTicketCategoryViewModel> CREATOR = new Parcelable.Creator<B3GResponseListTicketCategoryViewModel>() {
        @Override
        public B3GResponseListTicketCategoryViewModel createFromParcel(Parcel in) {
            return new B3GResponseListTicketCategoryViewModel(in);
        }

        @Override
        public B3GResponseListTicketCategoryViewModel[] newArray(int size) {
            return new B3GResponseListTicketCategoryViewModel[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public ArrayList<TicketCategoryViewModel> getResult() {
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

    public void setResult(ArrayList<TicketCategoryViewModel> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validations) {
        this.validations = validations;
    }
}
