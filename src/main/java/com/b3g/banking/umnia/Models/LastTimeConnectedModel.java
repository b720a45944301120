/*
 * Pairs a session key string with a last-sign-in string and passes both across Android component
 * boundaries as a Parcel. The key is written first and read first; a null in either field is
 * written as a null string and read back as null.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class LastTimeConnectedModel implements Parcelable{
    private String SessionKey;
    private String  LastTimeSignedIn;

    public LastTimeConnectedModel() {
    }

    public static final Parcelable.Creator<LastTimeConnectedModel> CREATOR = new Parcelable.Creator<LastTimeConnectedModel>() {
        public LastTimeConnectedModel createFromParcel(Parcel pc) {
            return new LastTimeConnectedModel(pc);
        }
        public LastTimeConnectedModel[] newArray(int size) {
            return new LastTimeConnectedModel[size];
        }
    };
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Both values are strings, so if these two writes were reordered without also reordering
        // the reads, the values would silently trade places with no type error to catch it.
        dest.writeString(SessionKey);
        dest.writeString(LastTimeSignedIn);
    }
    public LastTimeConnectedModel(Parcel in)
    {
        this.SessionKey = in.readString();
        this.LastTimeSignedIn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLastTimeSignedIn() {
        return LastTimeSignedIn;
    }

    public String getSessionKey() {
        return SessionKey;
    }

    public void setLastTimeSignedIn(String lastTimeSignedIn) {
        LastTimeSignedIn = lastTimeSignedIn;
    }

    public void setSessionKey(String sessionKey) {
        SessionKey = sessionKey;
    }
}
