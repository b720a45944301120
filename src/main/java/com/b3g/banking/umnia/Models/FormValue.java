/*
 * Pairs a field name with its value as two strings and passes them through a Parcel, name first
 * and value second. The Parcel constructor must read them in that order, because swapping the
 * reads would quietly exchange the two values.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class FormValue implements Parcelable {

    /**
     * Both fields default to null. A null is written to the Parcel as such and read back as null,
     * so an unset value survives the round trip.
     */
    private String fieldName;
    private String fieldValue;

    public FormValue() {
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fieldName);
        dest.writeString(this.fieldValue);
    }

    public FormValue(Parcel in) {
        this.fieldName = in.readString();
        this.fieldValue = in.readString();
    }

    public static final Creator<FormValue> CREATOR = new Creator<FormValue>() {
        @Override
        public FormValue createFromParcel(Parcel source) {
            return new FormValue(source);
        }

        @Override
        public FormValue[] newArray(int size) {
            return new FormValue[size];
        }
    };
}
