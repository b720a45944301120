/*
 * Holds the response to a biller lookup: session and service identifiers, a status code and label,
 * a list of BillerParamOut entries and an untyped ParamOutJson value. Only the four strings and
 * the list go through the Parcel, handled in the same order by writeToParcel and the Parcel
 * constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetBillerResult implements Parcelable{
    private String SessionId;
    private String ServiceId;
    private String StatusCode;
    private String StatusLabel;
    /**
     * Declared as Object so it can hold any value it is given; it is not written to the parcel, so
     * an instance rebuilt through CREATOR always has it null.
     */
    private Object ParamOutJson;
    private ArrayList<BillerParamOut> ParamOut;

    public static final Creator<GetBillerResult> CREATOR = new Creator<GetBillerResult>() {
        @Override
        public GetBillerResult createFromParcel(Parcel in) {
            return new GetBillerResult(in);
        }

        @Override
        public GetBillerResult[] newArray(int size) {
            return new GetBillerResult[size];
        }
    };

    public GetBillerResult() {
    }

    public void setSessionId(String SessionId){
        this.SessionId = SessionId;
    }
    public String getSessionId(){
        return this.SessionId;
    }
    public void setServiceId(String ServiceId){
        this.ServiceId = ServiceId;
    }
    public String getServiceId(){
        return this.ServiceId;
    }
    public void setStatusCode(String StatusCode){
        this.StatusCode = StatusCode;
    }
    public String getStatusCode(){
        return this.StatusCode;
    }
    public void setStatusLabel(String StatusLabel){
        this.StatusLabel = StatusLabel;
    }
    public String getStatusLabel(){
        return this.StatusLabel;
    }
    public void setParamOutJson(Object ParamOutJson){
        this.ParamOutJson = ParamOutJson;
    }
    public Object getParamOutJson(){
        return this.ParamOutJson;
    }
    public void setParamOut(ArrayList<BillerParamOut> ParamOut){
        this.ParamOut = ParamOut;
    }
    public ArrayList<BillerParamOut> getParamOut(){
        return this.ParamOut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SessionId);
        dest.writeString(ServiceId);
        dest.writeString(StatusCode);
        dest.writeString(StatusLabel);
        // writeTypedList writes the element count followed by each BillerParamOut's own contents
        // without class names, and writes a count of -1 for a null list.
        dest.writeTypedList(ParamOut);
    }

    public GetBillerResult(Parcel in) {
        SessionId = in.readString();
        ServiceId = in.readString();
        StatusCode = in.readString();
        StatusLabel = in.readString();
        // createTypedArrayList rebuilds each element with BillerParamOut.CREATOR and returns null
        // when the count is -1, so a null list stays null and an empty list comes back as an empty
        // ArrayList.
        ParamOut = in.createTypedArrayList(BillerParamOut.CREATOR);
    }
}
