/*
 * Holds one attribute name and value pair as strings and moves it through a Parcel, written and
 * read in the order Attribute then Value.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Validation implements Parcelable {
    private String Attribute;
    private String Value;


    /**
     * Leaves both fields null until set.
     */
    public Validation(){
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Attribute);
        parcel.writeString(Value);
    }
    /**
     * Mirrors writeToParcel: Attribute is the first string on the Parcel and Value the second, so
     * their order must stay matched.
     */
    public Validation(Parcel in){
        Attribute = in.readString();
        Value = in.readString();
    }
    public static final Creator<Validation> CREATOR = new Creator<Validation>() {
        @Override
        public Validation createFromParcel(Parcel parcel) {
            return new Validation(parcel);
        }

        @Override
        public Validation[] newArray(int i) {
            return new Validation[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAttribute() {
        return Attribute;
    }

    public String getValue() {
        return Value;
    }

    public void setAttribute(String attribute) {
        Attribute = attribute;
    }

    public void setValue(String value) {
        Value = value;
    }

}
