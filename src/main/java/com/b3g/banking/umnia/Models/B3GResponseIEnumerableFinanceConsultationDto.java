/*
 * Wraps a list of FinanceConsultationDto results with a status code, a Validation list and a
 * label, and makes the wrapper Parcelable. Both lists are written as typed lists, each with a size
 * followed by its elements, and the Parcel constructor reads the result list, status code,
 * validations and label in the same order that writeToParcel writes them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseIEnumerableFinanceConsultationDto implements Parcelable {

    private ArrayList<FinanceConsultationDto> Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> Validation = null;
    private String Label = null;

    public B3GResponseIEnumerableFinanceConsultationDto() {
    }

    public ArrayList<FinanceConsultationDto> getResult() {
        return Result;
    }

    public void setResult(ArrayList<FinanceConsultationDto> result) {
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

    public  String getLabel() {
        return Label;
    }

    public void setLabel(String  label) {
        Label = label;
    }

    public static final Creator<B3GResponseIEnumerableFinanceConsultationDto> CREATOR = new Creator<B3GResponseIEnumerableFinanceConsultationDto>() {
        @Override
        public B3GResponseIEnumerableFinanceConsultationDto createFromParcel(Parcel in) {
            return new B3GResponseIEnumerableFinanceConsultationDto(in);
        }

        @Override
        public B3GResponseIEnumerableFinanceConsultationDto[] newArray(int size) {
            return new B3GResponseIEnumerableFinanceConsultationDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A typed list is written as a count then the elements: an empty result list writes 0 and
        // reads back as an empty ArrayList, while a null list writes -1 and reads back as null.
        parcel.writeTypedList(Result);
        parcel.writeString(StatusCode);
        parcel.writeTypedList(Validation);
        parcel.writeString(Label);
    }

    public B3GResponseIEnumerableFinanceConsultationDto(Parcel in) {
        // createTypedArrayList builds a new ArrayList, calling FinanceConsultationDto's CREATOR
        // once for each element counted in the parcel.
        Result = in.createTypedArrayList(com.b3g.banking.umnia.Models.FinanceConsultationDto.CREATOR);
        StatusCode = in.readString();
        // The simple name Validation would refer to the field here, so the type is named through
        // its package.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }
}
