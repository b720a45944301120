/*
 * Wraps one reply whose payload is a list of TransferHistoryVM items, together with a label, a
 * status code and Validation entries, and makes it Parcelable. Unlike most sibling reply classes,
 * the label travels first. writeToParcel and the Parcel constructor must keep the same order, and
 * CREATOR exposes that constructor to Parcel code.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseListTransferHistoryVm implements Parcelable {

    private String Label;
    private ArrayList<TransferHistoryVM> Result;
    private String StatusCode;
    private ArrayList<Validation> validations;

    public B3GResponseListTransferHistoryVm(){}

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Here Label goes first and validations last, and the Parcel constructor mirrors this
        // order exactly.
        out.writeString(Label);
        out.writeTypedList(Result);
        out.writeString(StatusCode);
        out.writeTypedList(validations);
    }

    public B3GResponseListTransferHistoryVm(Parcel in){
        Label = in.readString();
        // Each element is rebuilt by TransferHistoryVM.CREATOR, because writeTypedList stored no
        // class names.
        Result = in.createTypedArrayList(TransferHistoryVM.CREATOR);
        StatusCode = in.readString();
        validations = in.createTypedArrayList(Validation.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0, since no field holds a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<B3GResponseListTransferHistoryVm> CREATOR = new Parcelable.Creator<B3GResponseListTransferHistoryVm>() {
        @Override
        public B3GResponseListTransferHistoryVm createFromParcel(Parcel in) {
            return new B3GResponseListTransferHistoryVm(in);
        }

        @Override
        public B3GResponseListTransferHistoryVm[] newArray(int size) {
            return new B3GResponseListTransferHistoryVm[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    public ArrayList<TransferHistoryVM> getResult() {
        return Result;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public ArrayList<Validation> getValidation() {
        return validations;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(ArrayList<TransferHistoryVM> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validations) {
        this.validations = validations;
    }
}
