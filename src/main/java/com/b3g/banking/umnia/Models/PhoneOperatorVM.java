/*
 * Holds one phone operator name as a Parcelable. writeToParcel writes the single string, and the
 * Parcel constructor, reached through CREATOR, reads it back.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneOperatorVM implements Parcelable {

    /**
     * Operateur phone Name
     */
    private String Name = null;

    public PhoneOperatorVM() {
    }

    public PhoneOperatorVM(Parcel source) {
        // Only one value is stored, so there is no field order to keep; a null name round-trips as
        // null.
        Name = source.readString();
    }

    public static final Creator<PhoneOperatorVM> CREATOR = new Creator<PhoneOperatorVM>() {
        @Override
        public PhoneOperatorVM createFromParcel(Parcel source) {
            return new PhoneOperatorVM(source);
        }

        @Override
        public PhoneOperatorVM[] newArray(int size) {
            return new PhoneOperatorVM[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
    }
}
