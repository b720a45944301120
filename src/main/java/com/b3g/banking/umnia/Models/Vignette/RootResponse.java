/*
 * Forms the top of a Parcelable response tree: a status string plus a list of ResultResponse
 * entries, each of which holds ParamOutResponse values. The list is written first with
 * writeTypedList and read first with createTypedArrayList, followed by the status string, so both
 * methods must keep that order.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RootResponse implements Parcelable {

    private ArrayList<ResultResponse> result ;
    private String status;

    public RootResponse(){

    }

    /**
     * A null result list round-trips as null, so callers that iterate getResult must handle it.
     */
    public RootResponse(Parcel in) {
        result = in.createTypedArrayList(ResultResponse.CREATOR);
        status = in.readString();
    }

    public static final Creator<RootResponse> CREATOR = new Creator<RootResponse>() {
        @Override
        public RootResponse createFromParcel(Parcel in) {
            return new RootResponse(in);
        }

        @Override
        public RootResponse[] newArray(int size) {
            return new RootResponse[size];
        }
    };

    public ArrayList<ResultResponse> getResult() {
        return result;
    }

    public void setResult(ArrayList<ResultResponse> result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each ResultResponse writes its own nested ParamOutResponse list, so the whole tree is
        // flattened into one Parcel in depth-first order.
        dest.writeTypedList(result);
        dest.writeString(status);
    }
}
