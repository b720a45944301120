/*
 * Holds a service reply made of a service id, a status code and a list of BillerForms. The no-arg
 * constructor is private, so outside this class instances come only from a Parcel, through CREATOR
 * or the public Parcel constructor. writeToParcel writes the two strings and then the list, in the
 * order that constructor reads them.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultServiceForm implements Parcelable {
    /**
     * Private, so other code cannot create an empty instance; the setters can still change an
     * instance built from a Parcel.
     */
    private ResultServiceForm() {
    }
    private String ServiceId;
    private String StatusCode;
    private ArrayList<BillerForms> ParamOut;






    public ResultServiceForm(Parcel in) {
        ServiceId = in.readString();
        StatusCode = in.readString();
        // Each BillerForms element is rebuilt by its own CREATOR; a null list stays null.
        ParamOut = in.createTypedArrayList(BillerForms.CREATOR);
    }

    public static final Creator<ResultServiceForm> CREATOR = new Creator<ResultServiceForm>() {
        @Override
        public ResultServiceForm createFromParcel(Parcel in) {
            return new ResultServiceForm(in);
        }

        @Override
        public ResultServiceForm[] newArray(int size) {
            return new ResultServiceForm[size];
        }
    };

    public ArrayList<BillerForms> getParamOut() {
        return ParamOut;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setParamOut(ArrayList<BillerForms> paramOut) {
        ParamOut = paramOut;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ServiceId);
        dest.writeString(StatusCode);
        // Written last, matching the read order in the Parcel constructor.
        dest.writeTypedList(ParamOut);
    }
}
