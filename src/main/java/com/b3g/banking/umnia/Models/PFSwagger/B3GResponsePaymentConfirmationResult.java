/*
 * Holds a response envelope whose Result is a single PaymentConfirmationResult, plus a status
 * code, a Validation list and a label, and passes it between Android components as a Parcelable.
 * writeToParcel writes the four fields and the Parcel constructor reads them back in that same
 * order, so the two must stay in step. CREATOR lets Android rebuild instances from a Parcel.
 */
package com.b3g.banking.umnia.Models.PFSwagger;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.PayementFactures.PaymentConfirmationResult;
import com.b3g.banking.umnia.Models.Validation;

import java.util.ArrayList;

public class B3GResponsePaymentConfirmationResult implements Parcelable {

    private PaymentConfirmationResult Result = null;

    private String StatusCode = null;

    private ArrayList<Validation> Validation = null;

    private String Label = null;

    /**
     * Lets callers create an empty instance and fill it through the setters.
     */
    public B3GResponsePaymentConfirmationResult() {

    }


    public String getLabel() {
        return Label;
    }

    public PaymentConfirmationResult getResult() {
        return Result;
    }

    public String getStatusCode() {
        return StatusCode;
    }


    public ArrayList<com.b3g.banking.umnia.Models.Validation> getValidation() {
        return Validation;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setResult(PaymentConfirmationResult result) {
        Result = result;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setValidation(ArrayList<com.b3g.banking.umnia.Models.Validation> validation) {
        Validation = validation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its contents, and readParcelable
        // uses that name with the given class loader to recreate it; a null Result is written as a
        // null name and read back as null.
        dest.writeParcelable(this.Result, flags);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.Validation);
        dest.writeString(this.Label);
    }

    public B3GResponsePaymentConfirmationResult(Parcel in) {
        this.Result = in.readParcelable(PaymentConfirmationResult.class.getClassLoader());
        this.StatusCode = in.readString();
        this.Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        this.Label = in.readString();
    }

    public static final Parcelable.Creator<B3GResponsePaymentConfirmationResult> CREATOR = new Parcelable.Creator<B3GResponsePaymentConfirmationResult>() {
        @Override
        public B3GResponsePaymentConfirmationResult createFromParcel(Parcel source) {
            return new B3GResponsePaymentConfirmationResult(source);
        }

        @Override
        public B3GResponsePaymentConfirmationResult[] newArray(int size) {
            return new B3GResponsePaymentConfirmationResult[size];
        }
    };
}
