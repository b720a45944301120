/*
 * Holds TypeSitex, BeginDate and EndDate as strings and passes them through an Android Parcel in
 * that order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Sitex implements Parcelable {
    private String TypeSitex;
    /**
     * The dates are kept as plain strings; nothing here parses or checks their format, so whatever
     * string is set is parcelled unchanged.
     */
    private String BeginDate;
    private String EndDate;

    public Sitex(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TypeSitex);
        dest.writeString(BeginDate);
        dest.writeString(EndDate);
    }

    public Sitex(Parcel in) {
        this.TypeSitex = in.readString();
        this.BeginDate = in.readString();
        this.EndDate = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a Sitex and newArray to size arrays of them.
     */
    public static final Creator<Sitex> CREATOR = new Creator<Sitex>() {
        @Override
        public Sitex createFromParcel(Parcel in) {
            return new Sitex(in);
        }

        @Override
        public Sitex[] newArray(int size) {
            return new Sitex[size];
        }
    };

    public String getBeginDate() {
        return BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getTypeSitex() {
        return TypeSitex;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setTypeSitex(String typeSitex) {
        TypeSitex = typeSitex;
    }
}
