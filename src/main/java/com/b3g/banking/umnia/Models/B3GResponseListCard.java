/*
 * Holds a response whose result is a list of Card objects, with a status code, Validation entries
 * and a label, and implements Parcelable so it can be carried in intents or bundles. writeToParcel
 * emits Result, StatusCode, validation and Label in that order. CREATOR feeds the Parcel to the
 * Parcel constructor, which consumes them identically.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListCard implements Parcelable {

    private ArrayList<Card> Result;
    private String StatusCode;
    private ArrayList<Validation> validation;
    private String Label;

    public ArrayList<Card> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Card> result) {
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

    public B3GResponseListCard() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Result or validation list is written as a marker and restored as null, so callers
        // of getResult must still check for null after unparceling.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(validation);

        dest.writeString(this.Label);
    }

    /**
     * Reading must mirror writing exactly. If any two lines are swapped, every later read starts
     * at the wrong offset; for example, StatusCode would be read from list data.
     */
    public B3GResponseListCard(Parcel in) {
        this.Result = in.createTypedArrayList(Card.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    public static final Creator<B3GResponseListCard> CREATOR = new Creator<B3GResponseListCard>() {
        @Override
        public B3GResponseListCard createFromParcel(Parcel source) {
            return new B3GResponseListCard(source);
        }

        @Override
        public B3GResponseListCard[] newArray(int size) {
            return new B3GResponseListCard[size];
        }
    };
}
