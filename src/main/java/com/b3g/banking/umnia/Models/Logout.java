/*
 * Wraps a single session id string as a Parcelable. writeToParcel writes it and the Parcel
 * constructor reads it back.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Logout implements Parcelable {
    private String SessionId;

    public Logout(Parcel in) {
        SessionId = in.readString();
    }

    public static final Creator<Logout> CREATOR = new Creator<Logout>() {
        @Override
        public Logout createFromParcel(Parcel in) {
            return new Logout(in);
        }

        @Override
        public Logout[] newArray(int size) {
            return new Logout[size];
        }
    };

    public Logout() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        this.SessionId = sessionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null session id is written as null, and the Parcel constructor reads it back as null.
        dest.writeString(SessionId);
    }
}
