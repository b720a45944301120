/*
 * Holds a list of TransferApiResponse results with a status code, a Validation list and a label,
 * and makes them Parcelable so Android can pass the object between components. writeToParcel and
 * the Parcel constructor handle the values in one shared order, and CREATOR is how Android reaches
 * that constructor when reading.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseIEnumerableTransferApiResponse implements Parcelable {

    private ArrayList<TransferApiResponse> Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;

    public B3GResponseIEnumerableTransferApiResponse() {

    }

    public ArrayList<TransferApiResponse> getResult() {
        return Result;
    }

    public void setResult(ArrayList<TransferApiResponse> result) {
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

    /**
     * Android requires this public static field named CREATOR; newArray only allocates an array
     * with null slots of the given size.
     */
    public static final Creator<B3GResponseIEnumerableTransferApiResponse> CREATOR = new Creator<B3GResponseIEnumerableTransferApiResponse>() {
        @Override
        public B3GResponseIEnumerableTransferApiResponse createFromParcel(Parcel in) {
            return new B3GResponseIEnumerableTransferApiResponse(in);
        }

        @Override
        public B3GResponseIEnumerableTransferApiResponse[] newArray(int size) {
            return new B3GResponseIEnumerableTransferApiResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as a count followed by each TransferApiResponse, or -1 when the list is null.
        parcel.writeTypedList(Result);
        parcel.writeString(StatusCode);
        parcel.writeTypedList(Validation);
        parcel.writeString(Label);
    }

    public B3GResponseIEnumerableTransferApiResponse(Parcel in) {
        // TransferApiResponse can be named directly here, while Validation on the next line needs
        // its package path because the simple name Validation means the list field in this class.
        Result = in.createTypedArrayList(TransferApiResponse.CREATOR);
        StatusCode = in.readString();
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }
}
