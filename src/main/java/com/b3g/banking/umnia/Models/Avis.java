/*
 * Wraps a single Message string so it can be passed as a Parcelable; the Parcel constructor reads
 * back the one string that writeToParcel writes.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Avis implements Parcelable{
    private String Message;

    public  Avis(){

    }

    public Avis(Parcel source) {
        this.Message = source.readString();
    }



    public static final Parcelable.Creator<Avis> CREATOR = new Parcelable.Creator<Avis>() {
        @Override
        public Avis createFromParcel(Parcel source) {
            return new Avis(source);
        }

        @Override
        public Avis[] newArray(int size) {
            return new Avis[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Implements Parcelable.writeToParcel. With only one field there is no ordering to keep in
     * step with the constructor, and a null Message round-trips as null.
     */
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.Message);
    }
}
