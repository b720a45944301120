/*
 * Represents one entry of RootResponse's result list: a service id, a status code and label, and a
 * list of ParamOutResponse values, all Parcelable. The three strings are written first and the
 * typed list last. The Parcel constructor reads them back in that order, with
 * ParamOutResponse.CREATOR rebuilding each list element. Changing any field means editing the
 * constructor and writeToParcel together.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultResponse implements Parcelable {
    private String ServiceId ;
    private String StatusCode ;
    private String StatusLabel ;
    private ArrayList<ParamOutResponse> ParamOut ;

   public ResultResponse(){

   }


    /**
     * Reads fields in writeToParcel order; the typed list comes last, so a mismatch in any earlier
     * string would misplace it.
     */
    public ResultResponse(Parcel in) {
        ServiceId = in.readString();
        StatusCode = in.readString();
        StatusLabel = in.readString();
        // Gives null if the list was written as null, while an empty list stays empty.
        ParamOut = in.createTypedArrayList(ParamOutResponse.CREATOR);
    }

    public static final Creator<ResultResponse> CREATOR = new Creator<ResultResponse>() {
        @Override
        public ResultResponse createFromParcel(Parcel in) {
            return new ResultResponse(in);
        }

        @Override
        public ResultResponse[] newArray(int size) {
            return new ResultResponse[size];
        }
    };

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getStatusLabel() {
        return StatusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        StatusLabel = statusLabel;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<ParamOutResponse> getParamOut() {
        return ParamOut;
    }

    public void setParamOut(ArrayList<ParamOutResponse> paramOut) {
        ParamOut = paramOut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            // flags is not passed on; writeTypedList writes each element with that element's own
            // writeToParcel.
            dest.writeString(ServiceId);
            dest.writeString(StatusCode);
            dest.writeString(StatusLabel);
            dest.writeTypedList(ParamOut);

    }
}
