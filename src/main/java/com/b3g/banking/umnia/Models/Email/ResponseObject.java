/*
 * Groups three strings, a request label, a status label and status content, with getters and
 * setters, and makes them Parcelable so an instance can be written to a Parcel and rebuilt through
 * CREATOR.
 */
package com.b3g.banking.umnia.Models.Email;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseObject implements Parcelable {
    private String requestlabel;
    private String statuslabel;
    private String statuscontent;

    public ResponseObject() {
    }

    public String getRequestlabel() {
        return requestlabel;
    }

    public void setRequestlabel(String requestlabel) {
        this.requestlabel = requestlabel;
    }

    public String getStatuslabel() {
        return statuslabel;
    }

    public void setStatuslabel(String statuslabel) {
        this.statuslabel = statuslabel;
    }

    public String getStatuscontent() {
        return statuscontent;
    }

    public void setStatuscontent(String statuscontent) {
        this.statuscontent = statuscontent;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The three strings are written in declaration order, and the Parcel constructor must read
        // them in this same order because a Parcel keeps no field names.
        parcel.writeString(requestlabel);
        parcel.writeString(statuslabel);
        parcel.writeString(statuscontent);
    }
    public ResponseObject(Parcel in) {
        requestlabel = in.readString();
        statuslabel = in.readString();
        statuscontent = in.readString();
    }

    public static final Creator<ResponseObject> CREATOR = new Creator<ResponseObject>() {
        @Override
        public ResponseObject createFromParcel(Parcel parcel) {
            return new ResponseObject(parcel);
        }

        @Override
        public ResponseObject[] newArray(int i) {
            return new ResponseObject[i];
        }
    };
}
