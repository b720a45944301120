/*
 * Holds a status code and a label, both strings that start null, and makes them Parcelable.
 * writeToParcel and the Parcel constructor carry statusCode first, then Label.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class PreTransferResponse implements Parcelable {

    /**
     * The status code
     */
    private String statusCode = null;

    /**
     * The label
     */
    private String Label = null;

    public PreTransferResponse() {
    }

    /**
     * This is where we will write all variables inside the parcelable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // statusCode must stay first and Label second, because the constructor reads by position,
        // not by name.
        dest.writeString(this.statusCode);
        dest.writeString(this.Label);
    }

    /**
     * @param pc our parcelable
     */
    public PreTransferResponse(Parcel pc){
        // Rebuilt through CREATOR when Android unparcels; the two reads mirror the two writes
        // above.
        this.statusCode = pc.readString();
        this.Label = pc.readString();
    }

    // Initializer of our parcelable
    public static final Parcelable.Creator<PreTransferResponse> CREATOR = new Parcelable.Creator<PreTransferResponse>() {
        public PreTransferResponse createFromParcel(Parcel in) {
            return new PreTransferResponse(in);
        }

        public PreTransferResponse[] newArray(int size) {
            return new PreTransferResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because neither field is a file descriptor.
        return 0;
    }

    public String getLabel() {
        return Label;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
