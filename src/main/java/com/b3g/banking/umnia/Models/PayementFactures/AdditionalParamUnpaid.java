/*
 * Holds one label, field name and field value triple and lets Android pass it between components
 * as a Parcelable. The setters change the three strings freely, writeToParcel flattens them, and
 * the Parcel constructor rebuilds them when Android calls CREATOR.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

public class AdditionalParamUnpaid implements Parcelable {

    private String fieldName;
    private String fieldvalue;
    private String  label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }



    public AdditionalParamUnpaid() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Label goes first, not in declaration order. The Parcel constructor must read the three
        // strings in exactly this sequence, or each value lands in the wrong field.
        dest.writeString(this.label);
        dest.writeString(this.fieldName);
        dest.writeString(this.fieldvalue);

    }

    public AdditionalParamUnpaid(Parcel in) {
        this.label = in.readString();
        this.fieldName = in.readString();
        this.fieldvalue = in.readString();

    }

    public static final Creator<AdditionalParamUnpaid> CREATOR = new Creator<AdditionalParamUnpaid>() {
        @Override
        public AdditionalParamUnpaid createFromParcel(Parcel source) {
            return new AdditionalParamUnpaid(source);
        }

        @Override
        public AdditionalParamUnpaid[] newArray(int size) {
            return new AdditionalParamUnpaid[size];
        }
    };
}
