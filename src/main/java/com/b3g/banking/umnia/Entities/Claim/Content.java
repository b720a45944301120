/*
 * Parcelable pair of strings, so a claim body part can be passed in an Intent or Bundle. CREATOR
 * rebuilds it through the Parcel constructor.
 */
package com.b3g.banking.umnia.Entities.Claim;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One body part of a claim mail: its MIME type and its text.
 */
public class Content implements Parcelable {
    private String type;
    private String value;

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    /**
     * Reads type and then value, the same order writeToParcel writes them in. Changing one order
     * without the other swaps the two fields.
     */
    public Content(Parcel in) {
        type = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(value);
    }
}
