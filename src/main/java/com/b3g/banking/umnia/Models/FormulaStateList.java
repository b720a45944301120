/*
 * Holds one state entry of four strings and a long start value, and copies it through a Parcel in
 * declaration order so it can pass between Android components.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class FormulaStateList implements Parcelable{

    private String StateCode;
    /**
     * StartDate is a long, not a string. It defaults to 0 when never set, and writeLong and
     * readLong keep its full 64-bit value across the Parcel.
     */
    private long StartDate;
    private String OperationReference;
    private String ChannelCode;
    private String ChannelId;

    public FormulaStateList() {
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public long getStartDate() {
        return StartDate;
    }

    public void setStartDate(long startDate) {
        StartDate = startDate;
    }

    public String getOperationReference() {
        return OperationReference;
    }

    public void setOperationReference(String operationReference) {
        OperationReference = operationReference;
    }

    public String getChannelCode() {
        return ChannelCode;
    }

    public void setChannelCode(String channelCode) {
        ChannelCode = channelCode;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    /**
     * The long is written second, between StateCode and OperationReference, and the Parcel
     * constructor reads it from that same slot. Moving either call shifts every field read after
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.StateCode);
        dest.writeLong(this.StartDate);
        dest.writeString(this.OperationReference);
        dest.writeString(this.ChannelCode);
        dest.writeString(this.ChannelId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FormulaStateList(Parcel in) {
        this.StateCode = in.readString();
        this.StartDate = in.readLong();
        this.OperationReference = in.readString();
        this.ChannelCode = in.readString();
        this.ChannelId = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<FormulaStateList> CREATOR = new Creator<FormulaStateList>() {
        @Override
        public FormulaStateList createFromParcel(Parcel source) {
            return new FormulaStateList(source);
        }

        @Override
        public FormulaStateList[] newArray(int size) {
            return new FormulaStateList[size];
        }
    };
}
