/*
 * Holds one service's unpaid-bills result (service id, status code and label, and a list of
 * ParamOutUnpaid entries) so it can be passed between Android components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so the two
 * must always be changed together.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultUnpaid implements Parcelable{
    /**
     * Field names start with capitals. RootUnpaid.getDefaultData fills this type through Gson,
     * which by default matches JSON keys to field names, so the keys must use this exact case.
     */
    private String ServiceId;
    private String StatusCode;
    private String StatusLabel;
    private ArrayList<ParamOutUnpaid> ParamOut;

    public ResultUnpaid() {
    }

    public ResultUnpaid(Parcel in) {
        ServiceId = in.readString();
        StatusCode = in.readString();
        StatusLabel = in.readString();
        // Yields null if a null list was written, so getParamOut can return null.
        ParamOut = in.createTypedArrayList(ParamOutUnpaid.CREATOR);
    }

    /**
     * Android needs this static CREATOR to rebuild instances, or arrays of them, from a Parcel.
     */
    public static final Creator<ResultUnpaid> CREATOR = new Creator<ResultUnpaid>() {
        @Override
        public ResultUnpaid createFromParcel(Parcel in) {
            return new ResultUnpaid(in);
        }

        @Override
        public ResultUnpaid[] newArray(int size) {
            return new ResultUnpaid[size];
        }
    };

    public ArrayList<ParamOutUnpaid> getParamOut() {
        return ParamOut;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public String getStatusLabel() {
        return StatusLabel;
    }

    public void setParamOut(ArrayList<ParamOutUnpaid> paramOut) {
        ParamOut = paramOut;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setStatusLabel(String statusLabel) {
        StatusLabel = statusLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ServiceId);
        parcel.writeString(StatusCode);
        parcel.writeString(StatusLabel);
        parcel.writeTypedList(ParamOut);
    }
}
