/*
 * Carries a response whose result is a list of AvisDto items, plus a status code, Validation
 * entries and a label, and implements Parcelable so the whole response can move between Android
 * components. CREATOR calls the Parcel constructor, which reads the fields in exactly the order
 * writeToParcel writes them: Result, StatusCode, validation, Label.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListAvisDto implements Parcelable {

    private ArrayList<AvisDto> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;
    private String Label;

    public ArrayList<AvisDto> getResult() {
        return Result;
    }

    public void setResult(ArrayList<AvisDto> result) {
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

    public B3GResponseListAvisDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each typed list is written as its size followed by each element's own flattened data. A
        // null list is written as a marker and comes back as null, not as an empty list.
        dest.writeTypedList( Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);

        dest.writeString(this.Label);
    }

    public B3GResponseListAvisDto(Parcel in) {
        // createTypedArrayList rebuilds each element through AvisDto.CREATOR, so AvisDto has to
        // stay Parcelable for this to work.
        this.Result = in.createTypedArrayList(AvisDto.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    public static final Creator<B3GResponseListAvisDto> CREATOR = new Creator<B3GResponseListAvisDto>() {
        @Override
        public B3GResponseListAvisDto createFromParcel(Parcel source) {
            return new B3GResponseListAvisDto(source);
        }

        @Override
        public B3GResponseListAvisDto[] newArray(int size) {
            return new B3GResponseListAvisDto[size];
        }
    };
}
