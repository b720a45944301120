/*
 * Parcelable holder for a list of questions and a transaction id. Questions are written first and
 * the transaction id second, and the Parcel constructor reads them in that same order. The
 * Questions field sits below CREATOR, but field placement has no effect on the parcel layout,
 * which only the write and read calls decide.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ActivationStep2ViewModel implements Parcelable {
    private String TransactionId;
    public ActivationStep2ViewModel() {}

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.Questions);
        dest.writeString(this.TransactionId);
    }

    public ActivationStep2ViewModel(Parcel in) {
        // QuestionViewModel.CREATOR rebuilds each element because writeTypedList stores no class
        // names; a null list reads back as null.
        this.Questions = in.createTypedArrayList(QuestionViewModel.CREATOR);
        this.TransactionId = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ActivationStep2ViewModel> CREATOR = new Parcelable.Creator<ActivationStep2ViewModel>() {
        public ActivationStep2ViewModel createFromParcel(Parcel in) {
            return new ActivationStep2ViewModel(in);
        }

        public ActivationStep2ViewModel[] newArray(int size) {
            return new ActivationStep2ViewModel[size];
        }
    };

    private ArrayList<QuestionViewModel> Questions;

    public ArrayList<QuestionViewModel> getQuestions() {
        return this.Questions;
    }

    public String getTransactionId() {
        return this.TransactionId;
    }

    public void setQuestions(ArrayList<QuestionViewModel> Questions) {
        this.Questions = Questions;
    }

    public void setTransactionId(String TransactionId) {
        this.TransactionId = TransactionId;
    }

}
