/*
 * Pairs an Answer string with a CustomerId and makes the pair parcelable. writeToParcel writes
 * Answer and then CustomerId, and the Parcel constructor reads them back in that order. Both are
 * strings, so reversing the order on one side would swap them silently.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckAnswer implements Parcelable {
    private String Answer;
    private String CustomerId;

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String value) {
        this.Answer = value;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String value) {
        this.CustomerId = value;
    }

    public CheckAnswer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Answer);
        dest.writeString(this.CustomerId);
    }

    /**
     * CREATOR calls this constructor when Android rebuilds the object from a Parcel.
     */
    public CheckAnswer(Parcel in) {
        this.Answer = in.readString();
        this.CustomerId = in.readString();
    }

    public static final Parcelable.Creator<CheckAnswer> CREATOR = new Parcelable.Creator<CheckAnswer>() {
        @Override
        public CheckAnswer createFromParcel(Parcel source) {
            return new CheckAnswer(source);
        }

        @Override
        public CheckAnswer[] newArray(int size) {
            return new CheckAnswer[size];
        }
    };
}
