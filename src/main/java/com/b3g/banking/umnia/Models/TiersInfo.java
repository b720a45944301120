/*
 * Wraps a ResultTiersInfo object and a status string and makes the pair Parcelable. The only
 * constructor reads from a Parcel. It reads the nested result first, using ResultTiersInfo's class
 * loader, and then the status, which matches the order in writeToParcel.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class TiersInfo implements Parcelable {

    private ResultTiersInfo Result;
    private String Status;

    public TiersInfo(Parcel in) {
        Result = in.readParcelable(ResultTiersInfo.class.getClassLoader());
        Status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the result's class name so the class loader passed on read can
        // find its CREATOR. A null result round-trips as null.
        dest.writeParcelable(Result, flags);
        dest.writeString(Status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TiersInfo> CREATOR = new Creator<TiersInfo>() {
        @Override
        public TiersInfo createFromParcel(Parcel in) {
            return new TiersInfo(in);
        }

        @Override
        public TiersInfo[] newArray(int size) {
            return new TiersInfo[size];
        }
    };

    public ResultTiersInfo getResult() {
        return Result;
    }

    public String getStatus() {
        return Status;
    }

    public void setResult(ResultTiersInfo result) {
        Result = result;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
