/*
 * Wraps a list of ResultVignette entries and a status string and makes the pair Parcelable. The
 * list is written with writeTypedList and rebuilt with createTypedArrayList through
 * ResultVignette.CREATOR. This means each element is serialised by its own writeToParcel, with no
 * class name stored.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResponseConfir implements Parcelable {

    private ArrayList<ResultVignette> result ;
    private String status ;

    public ResponseConfir(){

    }

    /**
     * A null list is written as length -1 and comes back as null rather than empty, so code
     * iterating getResult must check for null.
     */
    public ResponseConfir(Parcel in) {
        result = in.createTypedArrayList(ResultVignette.CREATOR);
        status = in.readString();
    }

    public static final Creator<ResponseConfir> CREATOR = new Creator<ResponseConfir>() {
        @Override
        public ResponseConfir createFromParcel(Parcel in) {
            return new ResponseConfir(in);
        }

        @Override
        public ResponseConfir[] newArray(int size) {
            return new ResponseConfir[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public ArrayList<ResultVignette> getResult() {
        return result;
    }

    public void setResult(ArrayList<ResultVignette> result) {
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
        // writeTypedList stores no class names, so the reader must know the element type; this
        // matches the ResultVignette.CREATOR used when reading.
        dest.writeTypedList(result);
        dest.writeString(status);
    }
}
