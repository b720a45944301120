/*
 * Carries a transaction id and a question string as a Parcelable so the two values travel together
 * between Android components. writeToParcel and the Parcel constructor share one field order with
 * the transaction id first. The static CREATOR is the entry point the platform uses to rebuild the
 * object.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class MdpOublieStep2ViewModel implements Parcelable {
    private String TransactionId;
    private String Question;

    public static final Parcelable.Creator<MdpOublieStep2ViewModel> CREATOR =  new Parcelable.Creator<MdpOublieStep2ViewModel>() {
        @Override
        public MdpOublieStep2ViewModel createFromParcel(Parcel source) {
            return new MdpOublieStep2ViewModel(source);
        }

        @Override
        public MdpOublieStep2ViewModel[] newArray(int q) {
            return new MdpOublieStep2ViewModel[q];
        }
    };

    public MdpOublieStep2ViewModel() { }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TransactionId);
        dest.writeString(Question);
    }

    /**
     * Reads in the same order writeToParcel wrote. Swapping the two reads would put the question
     * into TransactionId without any error.
     */
    public MdpOublieStep2ViewModel(Parcel in) {
        TransactionId = in.readString();
        Question = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        this.Question = question;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        this.TransactionId = transactionId;
    }
}
