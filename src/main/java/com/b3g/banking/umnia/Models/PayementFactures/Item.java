/*
 * Parcelable name-value pair, so a payment's service context can be passed between screens in a
 * Bundle or Intent. CREATOR calls the Parcel constructor.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a payment's service context: a name and its value.
 */
public class Item implements Parcelable {
    private String name;
    private String value;

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * The read order must match writeToParcel, name first and then value, or the two fields come
     * back swapped.
     */
    public Item(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(value);
    }
}
