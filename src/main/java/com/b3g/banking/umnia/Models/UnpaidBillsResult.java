/*
 * Response of a bill lookup: a service id, a status code and label, a list of UnpaidParamOut
 * entries and two untyped fields. Only the three strings and the ParamOut list go through the
 * Parcel. ParamOutJson and SessionId are not written, so an object rebuilt from a Parcel has them
 * as null.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UnpaidBillsResult implements Parcelable
{
    private String ServiceId,StatusCode,StatusLabel;
    private ArrayList<UnpaidParamOut> ParamOut;
    /**
     * Typed as Object, so callers must check or cast the runtime type before using either value.
     */
    private Object ParamOutJson,SessionId;

    public ArrayList<UnpaidParamOut> getParamOut() {
        return ParamOut;
    }

    public Object getParamOutJson() {
        return ParamOutJson;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public Object getSessionId() {
        return SessionId;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public String getStatusLabel() {
        return StatusLabel;
    }

    public void setParamOut(ArrayList<UnpaidParamOut> paramOut) {
        ParamOut = paramOut;
    }

    public void setParamOutJson(Object paramOutJson) {
        ParamOutJson = paramOutJson;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public void setSessionId(Object sessionId) {
        SessionId = sessionId;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setStatusLabel(String statusLabel) {
        StatusLabel = statusLabel;
    }

    public static final Creator<UnpaidBillsResult> CREATOR = new Creator<UnpaidBillsResult>() {
        @Override
        public UnpaidBillsResult createFromParcel(Parcel in) {
            return new UnpaidBillsResult(in);
        }

        @Override
        public UnpaidBillsResult[] newArray(int size) {
            return new UnpaidBillsResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ServiceId);
        dest.writeString(StatusCode);
        dest.writeString(StatusLabel);
        // Each UnpaidParamOut parcels itself along with its own nested lists, so this one call
        // writes the whole tree of bill entries.
        dest.writeTypedList(ParamOut);
    }

    public UnpaidBillsResult(){}

    /**
     * Reads the three strings in write order, then rebuilds ParamOut with UnpaidParamOut.CREATOR.
     * A list written as null comes back null.
     */
    public UnpaidBillsResult(Parcel p) {
        ServiceId = p.readString();
        StatusCode = p.readString();
        StatusLabel = p.readString();
        ParamOut = p.createTypedArrayList(UnpaidParamOut.CREATOR);
    }
}
