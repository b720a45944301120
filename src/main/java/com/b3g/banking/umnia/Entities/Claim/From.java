/*
 * Parcelable wrapper around one email string, written to and read from the parcel as a single
 * string. Code builds one with the no-argument constructor and setEmail. The Parcel constructor
 * rebuilds one from a parcel.
 */
package com.b3g.banking.umnia.Entities.Claim;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mail address of a claim: its sender, or one of its recipients.
 */
public class From implements Parcelable {
    private String email;

    public static final Creator<From> CREATOR = new Creator<From>() {
        @Override
        public From createFromParcel(Parcel in) {
            return new From(in);
        }

        @Override
        public From[] newArray(int size) {
            return new From[size];
        }
    };

    public From() {
    }

    public From(Parcel in) {
        email = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This is the only value in the parcel, and it matches the single read in the Parcel
        // constructor.
        parcel.writeString(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
