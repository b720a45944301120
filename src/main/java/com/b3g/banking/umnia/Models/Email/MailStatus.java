/*
 * Holds a success flag and an accompanying message, flattened to a Parcel as one byte followed by
 * one string and rebuilt by the Parcel constructor through CREATOR.
 */
package com.b3g.banking.umnia.Models.Email;

import android.os.Parcel;
import android.os.Parcelable;

public class MailStatus implements Parcelable {

    private boolean Status;
    private String Message;

    public MailStatus() {
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The boolean goes out as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (Status ? 1 : 0));
        parcel.writeString(Message);
    }

    public MailStatus(Parcel in) {
        // Any non-zero byte reads back as true, so only a 0 gives false.
        Status = in.readByte() != 0;
        Message = in.readString();
    }

    public static final Creator<MailStatus> CREATOR = new Creator<MailStatus>() {
        @Override
        public MailStatus createFromParcel(Parcel parcel) {
            return new MailStatus(parcel);
        }

        @Override
        public MailStatus[] newArray(int i) {
            return new MailStatus[i];
        }
    };
}
