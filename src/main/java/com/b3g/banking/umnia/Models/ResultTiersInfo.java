/*
 * Wraps a list of Info items for an Android Parcel, writing it as a typed list and rebuilding each
 * element with Info.CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultTiersInfo implements Parcelable {
    /**
     * Starts null. writeTypedList writes a null marker for it and createTypedArrayList then
     * returns null, so readers must handle a null list as well as an empty one.
     */
    private ArrayList<Info> List=null;

    public ResultTiersInfo(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(List);
    }

    public ResultTiersInfo(Parcel in) {
        List = in.createTypedArrayList(Info.CREATOR);
    }

    public static final Creator<ResultTiersInfo> CREATOR = new Creator<ResultTiersInfo>() {
        @Override
        public ResultTiersInfo createFromParcel(Parcel in) {
            return new ResultTiersInfo(in);
        }

        @Override
        public ResultTiersInfo[] newArray(int size) {
            return new ResultTiersInfo[size];
        }
    };

    public ArrayList<Info> getList() {
        return List;
    }

    public void setList(ArrayList<Info> list) {
        List = list;
    }
}
