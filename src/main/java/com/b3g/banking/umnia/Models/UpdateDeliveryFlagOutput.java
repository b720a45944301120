/*
 * Carries a status code and message pair that can be passed between Android components as a
 * Parcel. writeToParcel writes both strings, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateDeliveryFlagOutput implements Parcelable {
    public String statusCode;
    public String statusMessage;

    /**
     * Reads statusCode then statusMessage, the order writeToParcel writes them. Swapping either
     * side would put the message into the code field.
     */
    public UpdateDeliveryFlagOutput(Parcel in) {
        statusCode = in.readString();
        statusMessage = in.readString();
    }

    public static final Creator<UpdateDeliveryFlagOutput> CREATOR = new Creator<UpdateDeliveryFlagOutput>() {
        @Override
        public UpdateDeliveryFlagOutput createFromParcel(Parcel in) {
            return new UpdateDeliveryFlagOutput(in);
        }

        @Override
        public UpdateDeliveryFlagOutput[] newArray(int size) {
            return new UpdateDeliveryFlagOutput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(statusCode);
        parcel.writeString(statusMessage);
    }

    /**
     * Returns the same shared CREATOR instance that Android looks up through the public static
     * field.
     */
    public static Creator<UpdateDeliveryFlagOutput> getCREATOR() {
        return CREATOR;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
