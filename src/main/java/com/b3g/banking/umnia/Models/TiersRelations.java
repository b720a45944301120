/*
 * Wraps a ResultTiersRelations result and a status string in a Parcelable, with the same layout as
 * TiersInfo but with a no-argument constructor. writeToParcel writes the nested result and then
 * the status. The Parcel constructor reads them in that order, and CREATOR calls it.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

  public class TiersRelations implements Parcelable {

    private ResultTiersRelations result;
    private String status;

    public TiersRelations() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.result, flags);
        dest.writeString(this.status);
    }

    public TiersRelations(Parcel in) {
        // The ResultTiersRelations class loader lets readParcelable find the nested type's
        // CREATOR. If these two reads were swapped relative to writeToParcel, the status data
        // would be read as a Parcelable.
        this.result = in.readParcelable(ResultTiersRelations.class.getClassLoader());
        this.status = in.readString();
    }

    public static final Creator<TiersRelations> CREATOR = new Creator<TiersRelations>() {
        @Override
        public TiersRelations createFromParcel(Parcel source) {
            return new TiersRelations(source);
        }

        @Override
        public TiersRelations[] newArray(int size) {
            return new TiersRelations[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ResultTiersRelations getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(ResultTiersRelations result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
