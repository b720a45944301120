/*
 * Wraps one transaction identifier string as a Parcelable, so the object can be written to an
 * Android Parcel and rebuilt from it.
 */
package com.b3g.banking.umnia.Models.Virement;

import android.os.Parcel;
import android.os.Parcelable;

public class CanVirPerm implements Parcelable
{
    private String TransID;

    public CanVirPerm(String transID) {
        TransID = transID;
    }

    public static final Creator<CanVirPerm> CREATOR = new Creator<CanVirPerm>()
    {
        @Override
        public CanVirPerm createFromParcel(Parcel in)
        {
            return new CanVirPerm(in);
        }

        @Override
        public CanVirPerm[] newArray(int size) {
            return new CanVirPerm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The parcel holds only this string. A null TransID is written as null and reads back as
        // null.
        dest.writeString(this.TransID);
    }
    public CanVirPerm(Parcel in)
    {
        TransID = in.readString();
    }

    public String getTransID() {
        return TransID;
    }

    public void setTransID(String transID) {
        TransID = transID;
    }
}
