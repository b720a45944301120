/*
 * Holds a status code, a status label and a list of ParamOutVignette values, and is the element
 * type of ResponseConfir's result list. writeToParcel writes the two strings and then the typed
 * list. The Parcel constructor reads them back in the same order, using ParamOutVignette.CREATOR
 * for each element.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResultVignette  implements Parcelable {


    private String StatusCode;
    private String StatusLabel;
    private ArrayList<ParamOutVignette> ParamOut;

    public ResultVignette(){

    }

    /**
     * Mirrors writeToParcel; reading the list before the strings would misread every field.
     */
    public ResultVignette(Parcel in) {
        StatusCode = in.readString();
        StatusLabel = in.readString();
        // Returns null, not an empty list, when a null list was written.
        ParamOut = in.createTypedArrayList(ParamOutVignette.CREATOR);
    }

    public static final Creator<ResultVignette> CREATOR = new Creator<ResultVignette>() {
        @Override
        public ResultVignette createFromParcel(Parcel in) {
            return new ResultVignette(in);
        }

        @Override
        public ResultVignette[] newArray(int size) {
            return new ResultVignette[size];
        }
    };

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

    public ArrayList<ParamOutVignette> getParamOut() {
        return ParamOut;
    }

    public void setParamOut(ArrayList<ParamOutVignette> paramOut) {
        ParamOut = paramOut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes last, and its length prefix (-1 for null) is what createTypedArrayList
        // uses to size the result.
        dest.writeString(StatusCode);
        dest.writeString(StatusLabel);
        dest.writeTypedList(ParamOut);


    }
}
