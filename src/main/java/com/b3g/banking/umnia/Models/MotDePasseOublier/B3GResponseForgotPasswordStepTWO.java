/*
 * Holds the reply to the second forgot-password step, a ForgotPasswordStepTWO result with a status
 * code, a list of Validation entries and a label, exposed through plain getters and setters.
 */
package com.b3g.banking.umnia.Models.MotDePasseOublier;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.Validation;

import java.util.ArrayList;

public class B3GResponseForgotPasswordStepTWO implements Parcelable {
    /**
     * Result is typed to the step-two payload, which carries a question and a token.
     */
    private ForgotPasswordStepTWO Result;
    private String StatusCode;
    /**
     * The field shares its name with the Validation type, so inside this class a bare Validation
     * in an expression names the field rather than the class.
     */
    private ArrayList<Validation> Validation;
    private String Label;

    public B3GResponseForgotPasswordStepTWO() {
    }

    public ForgotPasswordStepTWO getResult() {
        return Result;
    }

    public void setResult(ForgotPasswordStepTWO result) {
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

    }
}
