/*
 * Carries a mail's recipient, subject and body as three strings that callers fill through setters
 * and that can travel between Android components as a Parcel. The writeToParcel method and the
 * Parcel constructor must handle the fields in the same order.
 */
package com.b3g.banking.umnia.Models.Email;

import android.os.Parcel;
import android.os.Parcelable;

public class Mail implements Parcelable {

    private String To;
    private String Subject;
    private String Message;

    public Mail() {
    }

    public String getTo() {
        return To;
    }

    public void setTo(String to) {
        To = to;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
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
        // The order here is To, Subject, Message, and the Parcel constructor reads them back in
        // that sequence, so reordering one side alone would swap field values.
        parcel.writeString(To);
        parcel.writeString(Subject);
        parcel.writeString(Message);
    }

    public Mail(Parcel in) {
        To = in.readString();
        Subject = in.readString();
        Message = in.readString();
    }

    public static final Creator<Mail> CREATOR = new Creator<Mail>() {
        @Override
        public Mail createFromParcel(Parcel parcel) {
            return new Mail(parcel);
        }

        @Override
        public Mail[] newArray(int i) {
            return new Mail[i];
        }
    };
}
