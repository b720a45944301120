/*
 * Holds a biller forms response and passes part of it through a Parcel. The response has session
 * and service ids, a status code and label, a typed list of output parameters and a separate JSON
 * field. The parcel carries SessionId, ServiceId, StatusCode and ParamOut, in that order in both
 * directions. StatusLabel and ParamOutJson are not part of it, so a copy rebuilt from a parcel has
 * them null.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BillerFormsResult implements Parcelable{
    private String SessionId;
    private String ServiceId;
    private String StatusCode;
    private Object StatusLabel;
    private ArrayList<ParamOut> ParamOut;
    private Object ParamOutJson;

    public BillerFormsResult() {
    }

    public BillerFormsResult(Parcel in) {
        SessionId = in.readString();
        ServiceId = in.readString();
        StatusCode = in.readString();
        // The qualified name is needed because the field ParamOut hides the type ParamOut inside
        // an expression. Each element is rebuilt through that type's CREATOR.
        ParamOut = in.createTypedArrayList(com.b3g.banking.umnia.Models.ParamOut.CREATOR);

    }

    public static final Creator<BillerFormsResult> CREATOR = new Creator<BillerFormsResult>() {
        @Override
        public BillerFormsResult createFromParcel(Parcel in) {
            return new BillerFormsResult(in);
        }

        @Override
        public BillerFormsResult[] newArray(int size) {
            return new BillerFormsResult[size];
        }
    };

    public ArrayList<com.b3g.banking.umnia.Models.ParamOut> getParamOut() {
        return ParamOut;
    }

    public Object getParamOutJson() {
        return ParamOutJson;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public String getSessionId() {
        return SessionId;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public Object getStatusLabel() {
        return StatusLabel;
    }

    public void setParamOut(ArrayList<com.b3g.banking.umnia.Models.ParamOut> paramOut) {
        ParamOut = paramOut;
    }

    public void setParamOutJson(Object paramOutJson) {
        ParamOutJson = paramOutJson;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setStatusLabel(Object statusLabel) {
        StatusLabel = statusLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings before the list, matching the read order in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel HolderBeneficairy, int i) {
        HolderBeneficairy.writeString(this.SessionId);
        HolderBeneficairy.writeString(this.ServiceId);
        HolderBeneficairy.writeString(this.StatusCode);
        HolderBeneficairy.writeTypedList(this.ParamOut);
    }
}
