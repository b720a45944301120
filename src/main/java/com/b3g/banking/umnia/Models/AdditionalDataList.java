/*
 * Holds a code and value pair as two strings and makes it Parcelable so Android can pass it
 * between components; the Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so both must change together.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class AdditionalDataList implements Parcelable{


    private String Code= null;

    private String Value= null;

    public  AdditionalDataList(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Code);
        dest.writeString(Value);

    }

    public AdditionalDataList(Parcel parcel) {
        this.Code =                    parcel.readString();
        this.Value =                  parcel.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.createTypedArrayList uses this creator to rebuild each item, for example for the
     * AdditionalDataList list in AvailabilityCheckLcnViewModel.
     */
    public static final Creator<AdditionalDataList> CREATOR
            = new Creator<AdditionalDataList>() {
        @Override
        public AdditionalDataList createFromParcel(Parcel source) {
            return new AdditionalDataList(source);
        }

        @Override
        public AdditionalDataList[] newArray(int size) {
            return new AdditionalDataList[size];
        }
    };

    public String getCode() {
        return Code;
    }

    public String getValue() {
        return Value;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setValue(String value) {
        Value = value;
    }
}
