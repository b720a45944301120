/*
 * A Parcelable record of one service tied to a client, plus a flag marking it for deletion; its
 * three fields cross a Parcel in one fixed order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class FavoriteServiceModel implements Parcelable{

    private String ServiceId;
    private String ClientId;
    private boolean Delete;

    public FavoriteServiceModel() {
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public boolean isDelete() {
        return Delete;
    }

    public void setDelete(boolean delete) {
        Delete = delete;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ServiceId);
        dest.writeString(this.ClientId);
        // The flag travels as a byte, with true as 1 and false as 0. The Parcel constructor treats
        // any nonzero byte as true, so the write and the read must stay paired.
        dest.writeByte(this.Delete ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads ServiceId, then ClientId, then the flag byte, which is the same order writeToParcel
     * uses.
     */
    public FavoriteServiceModel(Parcel in) {
        this.ServiceId = in.readString();
        this.ClientId = in.readString();
        this.Delete = in.readByte() != 0;
    }

    public static final Creator<FavoriteServiceModel> CREATOR = new Creator<FavoriteServiceModel>() {
        @Override
        public FavoriteServiceModel createFromParcel(Parcel source) {
            return new FavoriteServiceModel(source);
        }

        @Override
        public FavoriteServiceModel[] newArray(int size) {
            return new FavoriteServiceModel[size];
        }
    };
}
