/*
 * Holds a service reply: a service id, a status code, a status label and a list of ListCreance
 * entries. As a Parcelable it writes the three strings and then the list. The Parcel constructor,
 * used by CREATOR, reads them back in that order and rebuilds each entry through
 * ListCreance.CREATOR.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultService implements Parcelable {
    private String ServiceId;
    private String StatusCode;
    private String StatusLabel ;
    private ArrayList<ListCreance>  ParamOut;




    /**
     * Leaves all four fields null, so getParamOut returns null until setParamOut runs.
     */
    public ResultService() {

    }


    public ResultService(Parcel in) {
        ServiceId = in.readString();
        StatusCode = in.readString();
        StatusLabel = in.readString();
        // A list written as null reads back as null, so getParamOut can still return null after a
        // round trip.
        ParamOut = in.createTypedArrayList(ListCreance.CREATOR);
    }

    public static final Creator<ResultService> CREATOR = new Creator<ResultService>() {
        @Override
        public ResultService createFromParcel(Parcel in) {
            return new ResultService(in);
        }

        @Override
        public ResultService[] newArray(int size) {
            return new ResultService[size];
        }
    };

    public ArrayList<ListCreance> getParamOut() {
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

    public void setParamOut(ArrayList<ListCreance> paramOut) {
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ServiceId);
        dest.writeString(StatusCode);
        dest.writeString(StatusLabel);
        // The list comes last, and its size is written before the elements.
        dest.writeTypedList(ParamOut);
    }
}
