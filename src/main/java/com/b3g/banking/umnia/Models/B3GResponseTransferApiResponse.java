/*
 * Parcelable envelope holding a TransferApiResponse result together with a status code, Validation
 * entries and a label. Its validation field is typed as List rather than ArrayList, but parceling
 * works the same way. writeTypedList accepts any List, and the Parcel constructor assigns the
 * ArrayList that createTypedArrayList returns. Reads mirror writes in order, so each value lands
 * in its own field.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class B3GResponseTransferApiResponse implements Parcelable {

    private TransferApiResponse Result = null;
    private String StatusCode = null;
    /**
     * Declared as List, so setValidation accepts any List implementation; after a parcel round
     * trip it is an ArrayList or null.
     */
    private List<Validation> validation = null;
    private String Label = null;

    public static final Parcelable.Creator<B3GResponseTransferApiResponse> CREATOR = new Parcelable.Creator<B3GResponseTransferApiResponse>() {
        @Override
        public B3GResponseTransferApiResponse createFromParcel(Parcel in) {
            return new B3GResponseTransferApiResponse(in);
        }

        @Override
        public B3GResponseTransferApiResponse[] newArray(int size) {
            return new B3GResponseTransferApiResponse[size];
        }
    };

    public B3GResponseTransferApiResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        // Writes the element count and then each element's parcel form; a null list is written as
        // a null marker.
        dest.writeTypedList(validation);
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponseTransferApiResponse(Parcel in) {
        // Uses TransferApiResponse's class loader to resolve the class name written by
        // writeParcelable.
        Result = in.readParcelable(TransferApiResponse.class.getClassLoader());
        StatusCode = in.readString();
        validation = in.createTypedArrayList(Validation.CREATOR);
        Label = in.readString();
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public TransferApiResponse getResult() {
        return Result;
    }

    public void setResult(TransferApiResponse result) {
        Result = result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }


    /**
     * Returns the held list directly, so callers can see and change this object's state through
     * it.
     */
    public List<Validation> getValidation() {
        return validation;
    }

    public void setValidation(List<Validation> validation) {
        this.validation = validation;
    }

}
