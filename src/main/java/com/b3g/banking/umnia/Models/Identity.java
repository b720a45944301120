/*
 * Holds one identity document record, with its type, expiry date and number all as strings. Info
 * uses it as the element type of its identity list, parcelling it through writeTypedList and
 * Identity.CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Identity implements Parcelable {

    private String TypeIdentity;

    /**
     * Kept as an unparsed string; no date format is checked or converted here.
     */
    private String ExpiryDate;

    private String NumberId;

    public static final Creator<Identity> CREATOR = new Creator<Identity>() {
        @Override
        public Identity createFromParcel(Parcel in) {
            return new Identity(in);
        }

        @Override
        public Identity[] newArray(int size) {
            return new Identity[size];
        }
    };

    public Identity() {
    }

    public void setTypeIdentity(String TypeIdentity) {
        this.TypeIdentity = TypeIdentity;
    }

    public String getTypeIdentity() {
        return this.TypeIdentity;
    }

    public void setExpiryDate(String ExpiryDate) {
        this.ExpiryDate = ExpiryDate;
    }

    public String getExpiryDate() {
        return this.ExpiryDate;
    }

    public void setNumberId(String NumberId) {
        this.NumberId = NumberId;
    }

    public String getNumberId() {
        return this.NumberId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TypeIdentity);
        dest.writeString(ExpiryDate);
        dest.writeString(NumberId);
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them, so both methods must change
     * together.
     */
    public Identity(Parcel in) {
        TypeIdentity = in.readString();
        ExpiryDate = in.readString();
        NumberId = in.readString();
    }
}
