/*
 * Wraps one string, Value, as a Parcelable. writeToParcel writes it and the Parcel constructor
 * reads it back, reached through the static CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Otp implements Parcelable {
    /**
     * Starts as null. A null Value is written to the parcel and read back as null.
     */
    private String Value = null;

    public static final Parcelable.Creator<Otp> CREATOR = new Parcelable.Creator<Otp>(){
        public Otp createFromParcel(Parcel source) {
            return new Otp(source);
        }

        public Otp[] newArray(int q) {
            return new Otp[q];
        }
    };

    public Otp() { }

    public Otp(Parcel in) {
        Value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Value);
    }
}
