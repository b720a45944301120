/*
 * Wraps a list of InfoTiersRelations items for an Android Parcel; the Parcel constructor rebuilds
 * each element through InfoTiersRelations.CREATOR from the typed list that writeToParcel wrote.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultTiersRelations implements Parcelable {

    /**
     * Null until setList is called. A null list round-trips as null and an empty list as empty,
     * since the typed-list format records the difference.
     */
    private ArrayList<InfoTiersRelations> list=null;

    public ResultTiersRelations(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public ResultTiersRelations(Parcel in) {
        list = in.createTypedArrayList(InfoTiersRelations.CREATOR);
    }

    public static final Creator<ResultTiersRelations> CREATOR = new Creator<ResultTiersRelations>() {
        @Override
        public ResultTiersRelations createFromParcel(Parcel in) {
            return new ResultTiersRelations(in);
        }

        @Override
        public ResultTiersRelations[] newArray(int size) {
            return new ResultTiersRelations[size];
        }
    };

    public ArrayList<InfoTiersRelations> getList() {
        return list;
    }

    public void setList(ArrayList<InfoTiersRelations> list) {
        this.list = list;
    }
}
