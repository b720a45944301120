/*
 * Carries one server reply whose payload is a list of ReclamationDto items, together with a status
 * code, a list of Validation entries and a label. It implements Parcelable so the reply can be
 * passed through a Parcel: writeToParcel flattens the four fields, and the Parcel constructor,
 * reached through CREATOR, rebuilds them in the same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListReclamationDto implements Parcelable {

    private ArrayList<ReclamationDto> Result;
    private String StatusCode;
    private ArrayList<Validation> validations;
    private String Label;

    public B3GResponseListReclamationDto(){}

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The write order is Result, StatusCode, validations, Label. The Parcel constructor must
        // read in exactly this order, because a Parcel stores no field names.
        out.writeTypedList(Result);
        out.writeString(StatusCode);
        out.writeTypedList(validations);
        out.writeString(Label);
    }

    public B3GResponseListReclamationDto(Parcel in){
        // A null list written with writeTypedList comes back as null here, not as an empty list.
        Result = in.createTypedArrayList(ReclamationDto.CREATOR);
        StatusCode = in.readString();
        validations = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<B3GResponseListReclamationDto> CREATOR = new Parcelable.Creator<B3GResponseListReclamationDto>() {
        @Override
        public B3GResponseListReclamationDto createFromParcel(Parcel in) {
            return new B3GResponseListReclamationDto(in);
        }

        @Override
        public B3GResponseListReclamationDto[] newArray(int size) {
            return new B3GResponseListReclamationDto[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public ArrayList<ReclamationDto> getResult() {
        // Returns the stored list itself, so changes made by the caller are seen by this object.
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

    public void setResult(ArrayList<ReclamationDto> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validations) {
        this.validations = validations;
    }
}
