/*
 * Holds a type, an optional Amount and two date strings, and parcels them so that the nullable
 * Double survives the trip: a marker byte records whether a number follows.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Autorization implements Parcelable {
    private String Type = null;

    /**
     * A boxed Double lets "no amount" be told apart from 0.0; writeDouble on its own cannot carry
     * null.
     */
    private Double Amount = null;

    private String DatePayement= null;

    private String DateEff= null;


    public  Autorization(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Type);
        // For null it writes byte 0 alone; otherwise it writes byte 1 and then the double. For
        // example, 12.5 becomes 1 followed by 12.5, and null becomes just 0.
        if (Amount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(Amount);
        }
        dest.writeString(DatePayement);
        dest.writeString(DateEff);
    }

    public Autorization(Parcel parcel) {
        this.Type =                    parcel.readString();
        // Reads the marker first. A 0 leaves Amount null and skips readDouble, so the following
        // DatePayement read starts at the right position.
        if (parcel.readByte() == 0) {
            this.Amount = null;
        } else {
            this.Amount =                parcel.readDouble();
        }
        this.DatePayement =                       parcel.readString();
        this.DateEff =                     parcel.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Autorization> CREATOR
            = new Creator<Autorization>() {
        @Override
        public Autorization createFromParcel(Parcel source) {
            return new Autorization(source);
        }

        @Override
        public Autorization[] newArray(int size) {
            return new Autorization[size];
        }
    };

    public Double getAmount() {
        return Amount;
    }

    public String getDateEff() {
        return DateEff;
    }

    public String getDatePayement() {
        return DatePayement;
    }

    public String getType() {
        return Type;
    }

    /**
     * Accepts null, which writeToParcel then encodes as the 0 marker.
     */
    public void setAmount(Double amount) {
        Amount = amount;
    }

    public void setDateEff(String dateEff) {
        DateEff = dateEff;
    }

    public void setDatePayement(String datePayement) {
        DatePayement = datePayement;
    }

    public void setType(String type) {
        Type = type;
    }
}
