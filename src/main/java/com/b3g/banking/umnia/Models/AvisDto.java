/*
 * Pairs an int ClientId with a Message string and parcels them, int first and string second, the
 * same order in which the Parcel constructor reads them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class AvisDto implements Parcelable {

    /**
     * Because this is a primitive int, an instance that was never set holds 0 and parcels with
     * writeInt; it has no null state.
     */
    private int ClientId ;
    private String Message;

    public  AvisDto(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing Message before ClientId here without changing the constructor would make it read
        // each value from the wrong slot.
        dest.writeInt(ClientId);
        dest.writeString(Message);
    }

    public AvisDto(Parcel parcel) {
        this.ClientId =                    parcel.readInt();
        this.Message =                       parcel.readString();


    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AvisDto> CREATOR
            = new Creator<AvisDto>() {
        @Override
        public AvisDto createFromParcel(Parcel source) {
            return new AvisDto(source);
        }

        @Override
        public AvisDto[] newArray(int size) {
            return new AvisDto[size];
        }
    };

    public int getClientId() {
        return ClientId;
    }

    public String getMessage() {
        return Message;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
