/*
 * A parcelable name/value pair for one form field, with both parts held as strings. The class name
 * starts with a lowercase letter, and every reference must use that exact spelling.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

public class paramsFormValue implements Parcelable{
    private String fieldName;
    private String fieldValue;

    public paramsFormValue() {
    }

    /**
     * Reads fieldName before fieldValue, as writeToParcel writes them. Either string may come back
     * null if null was written.
     */
    public paramsFormValue(Parcel in) {
        fieldName = in.readString();
        fieldValue = in.readString();
    }

    public static final Creator<paramsFormValue> CREATOR = new Creator<paramsFormValue>() {
        @Override
        public paramsFormValue createFromParcel(Parcel in) {
            return new paramsFormValue(in);
        }

        @Override
        public paramsFormValue[] newArray(int size) {
            return new paramsFormValue[size];
        }
    };

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fieldName);
        parcel.writeString(fieldValue);
    }
}
