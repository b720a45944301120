/*
 * Carries a label, a field name and a field value as strings across Android parcels, with plain
 * getters and setters plus one chaining setter for the label. The Parcel constructor reads the
 * three strings in the order writeToParcel writes them, so any new field must take the same slot
 * in both.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class AdditionalParam implements Parcelable {
    private String label;
    private String fieldName;
    private String fieldvalue;

    /**
     * A null string written by writeToParcel comes back here as null.
     */
    public AdditionalParam(Parcel source) {
        this.label = source.readString();
        this.fieldName = source.readString();
        this.fieldvalue = source.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(fieldName);
        dest.writeString(fieldvalue);

    }

    public AdditionalParam() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdditionalParam> CREATOR = new Creator<AdditionalParam>() {
        @Override
        public AdditionalParam createFromParcel(Parcel source) {
            return new AdditionalParam(source);
        }

        @Override
        public AdditionalParam[] newArray(int size) {
            return new AdditionalParam[size];
        }
    };

    public String getFieldName() {
        return this.fieldName;
    }

    public String getFieldvalue() {
        return this.fieldvalue;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Sets the label as setLabel does but returns this, so it can be chained off the constructor,
     * as in new AdditionalParam().label(text).
     */
    public AdditionalParam label(String label) {
        this.label = label;
        return this;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
