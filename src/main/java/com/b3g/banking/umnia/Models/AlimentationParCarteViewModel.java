/*
 * Bundles a status code, a link and an exception text as strings and makes them Parcelable; the
 * Parcel constructor reads the three values back in the same order writeToParcel writes them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class AlimentationParCarteViewModel implements Parcelable {

    private String StatusCode;

    private String Link;

    /**
     * This is held as text, not a Throwable, so it parcels with writeString like the other two
     * fields.
     */
    private String Exception;

    public  AlimentationParCarteViewModel(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads StatusCode, then Link, then Exception. Reordering these writes on
        // their own would hand, for example, the link text to StatusCode.
        dest.writeString(StatusCode);
        dest.writeString(Link);
        dest.writeString(Exception);

    }

    public AlimentationParCarteViewModel(Parcel parcel) {
        this.StatusCode =                    parcel.readString();
        this.Link =                  parcel.readString();
        this.Exception =               parcel.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<AlimentationParCarteViewModel> CREATOR
            = new Creator<AlimentationParCarteViewModel>() {
        @Override
        public AlimentationParCarteViewModel createFromParcel(Parcel source) {
            return new AlimentationParCarteViewModel(source);
        }

        @Override
        public AlimentationParCarteViewModel[] newArray(int size) {
            return new AlimentationParCarteViewModel[size];
        }
    };

    public String getException() {
        return Exception;
    }

    public String getLink() {
        return Link;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setException(String exception) {
        Exception = exception;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }
}
