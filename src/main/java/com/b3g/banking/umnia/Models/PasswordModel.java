/*
 * Carries a single password string and makes it Parcelable; the Parcel constructor reads the one
 * string that writeToParcel writes.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class PasswordModel implements Parcelable {
    /**
     * Starts null until set; a null value is written to the parcel and read back as null.
     */
    private String Password = null;

    public PasswordModel() {
    }

    public PasswordModel(Parcel source) {
        Password = source.readString();
    }

    public static final Creator<PasswordModel> CREATOR = new Creator<PasswordModel>() {
        @Override
        public PasswordModel createFromParcel(Parcel source) {
            // CREATOR hands the parcel to the Parcel constructor when Android unparcels the
            // object.
            return new PasswordModel(source);
        }

        @Override
        public PasswordModel[] newArray(int size) {
            return new PasswordModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Password);
    }
}
