/*
 * Wraps the reply to the third forgot-password step, holding a ForgotPasswordStepTHREE result
 * together with a status code, a list of Validation entries and a label. The object is written to
 * a Parcel as result, status code, list and label, and the Parcel constructor reads the values
 * back in that exact order. CREATOR calls that constructor.
 */
package com.b3g.banking.umnia.Models.MotDePasseOublier;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.Validation;

import java.util.ArrayList;

public class B3GResponseForgotPasswordStepTHREE implements Parcelable {
    private ForgotPasswordStepTHREE Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;

    public B3GResponseForgotPasswordStepTHREE() {
    }

    public ForgotPasswordStepTHREE getResult() {
        return Result;
    }

    public void setResult(ForgotPasswordStepTHREE result) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(Result, i);
        parcel.writeString(StatusCode);
        parcel.writeTypedList(Validation);
        parcel.writeString(Label);
    }

    public B3GResponseForgotPasswordStepTHREE(Parcel in) {
        // The class loader of ForgotPasswordStepTHREE lets the Parcel resolve the class name
        // stored by writeParcelable and build the nested result.
        Result = in.readParcelable(ForgotPasswordStepTHREE.class.getClassLoader());
        StatusCode = in.readString();
        // This is fully qualified because the Validation field shadows the Validation type within
        // this class. A null list written by writeTypedList reads back here as null.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }

    public static final Creator<B3GResponseForgotPasswordStepTHREE> CREATOR = new Creator<B3GResponseForgotPasswordStepTHREE>() {
        @Override
        public B3GResponseForgotPasswordStepTHREE createFromParcel(Parcel parcel) {
            return new B3GResponseForgotPasswordStepTHREE(parcel);
        }

        @Override
        public B3GResponseForgotPasswordStepTHREE[] newArray(int i) {
            return new B3GResponseForgotPasswordStepTHREE[i];
        }
    };
}
