/*
 * Holds a subject and a message as strings and carries them across an Android Parcel, writing
 * Subject then Message and reading them back in that same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Reclamation implements Parcelable{
    private String Subject;
    private String Message;

    public Reclamation(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Subject);
        dest.writeString(Message);
    }

    public Reclamation(Parcel in) {
        this.Subject = in.readString();
        this.Message = in.readString();
    }

    public static final Creator<Reclamation> CREATOR = new Creator<Reclamation>() {
        @Override
        public Reclamation createFromParcel(Parcel in) {
            return new Reclamation(in);
        }

        @Override
        public Reclamation[] newArray(int size) {
            return new Reclamation[size];
        }
    };

    public String getMessage() {
        return Message;
    }

    public String getSubject() {
        return Subject;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }
}
