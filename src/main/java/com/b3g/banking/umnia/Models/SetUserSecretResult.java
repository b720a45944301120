/*
 * Carries a success flag and a label through an Android Parcel, writing the flag as one byte
 * before the label and reading them back in that order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SetUserSecretResult implements Parcelable {
    private boolean Successful;
    private String Label;
    /**
     * Leaves Successful false and Label null until the setters run.
     */
    public SetUserSecretResult(){}

    public String getLabel() {
        return Label;
    }

    public boolean isSuccessful() {
        return Successful;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setSuccessful(boolean successful) {
        Successful = successful;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag comes first here, the reverse of SendSMSResultVM. A byte of 1 means true, and
        // the reader accepts any non-zero byte as true.
        dest.writeByte((byte) (Successful ? 1 : 0));
        dest.writeString(Label);
    }

    public SetUserSecretResult(Parcel in) {
        Successful = in.readByte() != 0;
        Label = in.readString();
    }

    public static final Creator<SetUserSecretResult> CREATOR = new Creator<SetUserSecretResult>() {
        @Override
        public SetUserSecretResult createFromParcel(Parcel in) {
            return new SetUserSecretResult(in);
        }

        @Override
        public SetUserSecretResult[] newArray(int size) {
            return new SetUserSecretResult[size];
        }
    };
}
