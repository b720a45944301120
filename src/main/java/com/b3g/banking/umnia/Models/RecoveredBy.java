/*
 * Stores four strings (last name, first name, ID card number and ID card type) and moves them
 * through an Android Parcel, written in a fixed order and read back by position.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class RecoveredBy implements Parcelable
{
    private String Lastname;
    private String Firstname;
    private String IdCardNumber;
    private String IdCardType;

    public RecoveredBy(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Lastname);
        dest.writeString(Firstname);
        dest.writeString(IdCardNumber);
        dest.writeString(IdCardType);
    }

    public RecoveredBy(Parcel in) {
        this.Lastname = in.readString();
        this.Firstname = in.readString();
        this.IdCardNumber = in.readString();
        this.IdCardType = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<RecoveredBy> CREATOR = new Creator<RecoveredBy>() {
        @Override
        public RecoveredBy createFromParcel(Parcel in) {
            return new RecoveredBy(in);
        }

        @Override
        public RecoveredBy[] newArray(int size) {
            return new RecoveredBy[size];
        }
    };

    public String getFirstname() {
        return Firstname;
    }

    public String getIdCardNumber() {
        return IdCardNumber;
    }

    public String getIdCardType() {
        return IdCardType;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public void setIdCardNumber(String idCardNumber) {
        IdCardNumber = idCardNumber;
    }

    public void setIdCardType(String idCardType) {
        IdCardType = idCardType;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }
}
