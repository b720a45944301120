/*
 * Carries a label string and a success flag through an Android Parcel, writing the label first and
 * the flag as a single byte.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SendSMSResultVM implements Parcelable {
    private String Label;
    private boolean IsSuccessful;
    public SendSMSResultVM(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Label);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader counts any
        // non-zero byte as true.
        dest.writeByte((byte) (IsSuccessful ? 1 : 0));
    }

    public SendSMSResultVM(Parcel in) {
        Label = in.readString();
        IsSuccessful = in.readByte() != 0;
    }

    public static final Creator<SendSMSResultVM> CREATOR = new Creator<SendSMSResultVM>() {
        @Override
        public SendSMSResultVM createFromParcel(Parcel in) {
            return new SendSMSResultVM(in);
        }

        @Override
        public SendSMSResultVM[] newArray(int size) {
            return new SendSMSResultVM[size];
        }
    };

    public String getLabel() {
        return Label;
    }

    /**
     * Returns the IsSuccessful field; the getter name drops the Is prefix of the field.
     */
    public boolean isSuccessful() {
        return IsSuccessful;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setSuccessful(boolean successful) {
        IsSuccessful = successful;
    }
}
