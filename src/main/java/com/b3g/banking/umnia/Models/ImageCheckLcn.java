/*
 * Holds two byte arrays for the recto and verso images and moves them through a Parcel as raw
 * bytes, recto first.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageCheckLcn implements Parcelable {
    private byte[] Recto;

    private byte[] Verso;

    public static final Creator<ImageCheckLcn> CREATOR = new Creator<ImageCheckLcn>() {
        @Override
        public ImageCheckLcn createFromParcel(Parcel in) {
            return new ImageCheckLcn(in);
        }

        @Override
        public ImageCheckLcn[] newArray(int size) {
            return new ImageCheckLcn[size];
        }
    };

    public ImageCheckLcn() {
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array also change what
     * this object holds and what it parcels.
     */
    public void setRecto(byte[] Recto){
        this.Recto = Recto;
    }
    public byte[] getRecto(){
        return this.Recto;
    }
    public void setVerso(byte[] Verso){
        this.Verso = Verso;
    }
    public byte[] getVerso(){
        return this.Verso;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(Recto);
        dest.writeByteArray(Verso);
    }

    /**
     * createByteArray returns a new array, or null when a null array was written, so either side
     * can be absent on its own.
     */
    public ImageCheckLcn(Parcel in) {
        Recto = in.createByteArray();
        Verso = in.createByteArray();
    }
}
