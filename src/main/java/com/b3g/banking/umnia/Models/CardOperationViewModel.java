/*
 * Carries a return id, a return message and a list of TransactionCard entries, and lets Android
 * pass them between components as a Parcelable. A Parcel holds no field names, so writeToParcel
 * and the Parcel constructor must handle the three fields in the same order. CREATOR is the entry
 * point Android uses to rebuild an instance from a Parcel.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardOperationViewModel implements Parcelable {
    private String ReturnId;
    private String ReturnMessage;
    private ArrayList<TransactionCard> TransactionCardDetail;

    public String getReturnId() { return ReturnId; }
    public void setReturnId(String value) { this.ReturnId = value; }

    public String getReturnMessage() { return ReturnMessage; }
    public void setReturnMessage(String value) { this.ReturnMessage = value; }

    public ArrayList<TransactionCard> getTransactionCardDetail() { return TransactionCardDetail; }
    public void setTransactionCardDetail(ArrayList<TransactionCard> transactionCardDetail) {
        TransactionCardDetail = transactionCardDetail;
    }

    public CardOperationViewModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ReturnId);
        dest.writeString(this.ReturnMessage);
        // writeTypedList writes each TransactionCard through its own writeToParcel. A null list is
        // written as a marker, so the reader gets null back rather than an empty list.
        dest.writeTypedList(this.TransactionCardDetail);
    }

    public CardOperationViewModel(Parcel in) {
        this.ReturnId = in.readString();
        this.ReturnMessage = in.readString();
        // This must use TransactionCard.CREATOR so that it mirrors the writeTypedList call in
        // writeToParcel. A null list comes back as null.
        this.TransactionCardDetail = in.createTypedArrayList(TransactionCard.CREATOR);
    }

    public static final Parcelable.Creator<CardOperationViewModel> CREATOR = new Parcelable.Creator<CardOperationViewModel>() {
        @Override
        public CardOperationViewModel createFromParcel(Parcel source) {
            return new CardOperationViewModel(source);
        }

        @Override
        public CardOperationViewModel[] newArray(int size) {
            return new CardOperationViewModel[size];
        }
    };
}
