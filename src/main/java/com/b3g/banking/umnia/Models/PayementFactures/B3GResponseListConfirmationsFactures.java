/*
 * Wraps a response made of a list of ConfirmationsFactures records, a status code, a list of
 * Validation entries and a label, and makes the whole tree Parcelable.
 * ConfirmationsFactures.defaultData fills it from JSON with Gson, which matches JSON keys to these
 * field names exactly as written, capitals included. Each list is written through its elements'
 * own writeToParcel and rebuilt through that element type's CREATOR, in the same order.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.Validation;

import java.util.ArrayList;

public class B3GResponseListConfirmationsFactures implements Parcelable {

    private ArrayList<ConfirmationsFactures> Result;
    private String StatusCode;
    private ArrayList<Validation> Validation;
    private String Label;

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public ArrayList<ConfirmationsFactures> getResult() {
        return Result;
    }

    public void setResult(ArrayList<ConfirmationsFactures> result) {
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

    public B3GResponseListConfirmationsFactures() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as a marker, and createTypedArrayList turns that
        // marker back into null, so a missing Result stays null after the round trip rather than
        // becoming an empty list.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.Validation);
        dest.writeString(this.Label);

    }

    public B3GResponseListConfirmationsFactures(Parcel in) {
        this.Result = in.createTypedArrayList(ConfirmationsFactures.CREATOR);
        this.StatusCode = in.readString();
        // Validation is fully qualified because the field named Validation hides the class name in
        // an expression. A plain Validation.CREATOR would resolve to the list field, which has no
        // CREATOR, and would not compile.
        this.Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        this.Label = in.readString();

    }

    public static final Creator<B3GResponseListConfirmationsFactures> CREATOR = new Creator<B3GResponseListConfirmationsFactures>() {
        @Override
        public B3GResponseListConfirmationsFactures createFromParcel(Parcel source) {
            return new B3GResponseListConfirmationsFactures(source);
        }

        @Override
        public B3GResponseListConfirmationsFactures[] newArray(int size) {
            return new B3GResponseListConfirmationsFactures[size];
        }
    };
}
