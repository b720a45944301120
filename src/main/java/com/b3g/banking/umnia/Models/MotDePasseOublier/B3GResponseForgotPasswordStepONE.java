/*
 * Wraps the reply to the first forgot-password step: a ForgotPasswordStepONE result, a status
 * code, a list of Validation entries and a label. Parcel writing and reading follow the fixed
 * order result, status code, list, label. The nested result and the list items are handled by
 * their own Parcelable code.
 */
package com.b3g.banking.umnia.Models.MotDePasseOublier;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.Validation;

import java.util.ArrayList;

public class B3GResponseForgotPasswordStepONE implements Parcelable {
    private ForgotPasswordStepONE Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;

    public B3GResponseForgotPasswordStepONE() {
    }

    public ForgotPasswordStepONE getResult() {
        return Result;
    }

    public void setResult(ForgotPasswordStepONE result) {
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
        // The flags are passed on so the nested result writes itself in the same context. A null
        // Result is written as a null marker and reads back as null.
        parcel.writeParcelable(Result, i);
        parcel.writeString(StatusCode);
        parcel.writeTypedList(Validation);
        parcel.writeString(Label);
    }

    public B3GResponseForgotPasswordStepONE(Parcel in) {
        Result = in.readParcelable(ForgotPasswordStepONE.class.getClassLoader());
        StatusCode = in.readString();
        // The type name is fully qualified because the field called Validation hides the class of
        // the same name, so a bare Validation.CREATOR would refer to the field.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }

    public static final Creator<B3GResponseForgotPasswordStepONE> CREATOR = new Creator<B3GResponseForgotPasswordStepONE>() {
        @Override
        public B3GResponseForgotPasswordStepONE createFromParcel(Parcel parcel) {
            return new B3GResponseForgotPasswordStepONE(parcel);
        }

        @Override
        public B3GResponseForgotPasswordStepONE[] newArray(int i) {
            return new B3GResponseForgotPasswordStepONE[i];
        }
    };
}
