/*
 * Packages a SendSMSResultVM result, a status code, a list of Validation items and a label into a
 * Parcelable, so the response can be passed through Intents or Bundles. CREATOR hands each
 * incoming Parcel to the Parcel constructor. That constructor reads the values in the order
 * writeToParcel wrote them: nested result, status code, typed list, label.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseSendSMSResultVM implements Parcelable {

    private SendSMSResultVM Result = null;
    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;

    /**
     * Android looks up this static field by name when recreating the object, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<B3GResponseSendSMSResultVM> CREATOR = new Parcelable.Creator<B3GResponseSendSMSResultVM>() {
        @Override
        public B3GResponseSendSMSResultVM createFromParcel(Parcel in) {
            return new B3GResponseSendSMSResultVM(in);
        }

        @Override
        public B3GResponseSendSMSResultVM[] newArray(int size) {
            return new B3GResponseSendSMSResultVM[size];
        }
    };

    public B3GResponseSendSMSResultVM() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(validation);
        // Label is written last; reading it before the validation list would misalign every value
        // after it.
        dest.writeString(Label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public B3GResponseSendSMSResultVM(Parcel in) {
        // A Result that was null when written reads back as null here, so callers of getResult
        // should expect null.
        Result = in.readParcelable(SendSMSResultVM.class.getClassLoader());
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

    public SendSMSResultVM getResult() {
        return Result;
    }

    public void setResult(SendSMSResultVM result) {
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
}
