/*
 * Carries a client id, a card number and a status, all as Strings, and flattens them into a Parcel
 * so they can be handed between components. writeToParcel and the Parcel constructor both use the
 * order client id, card number, status. CREATOR rebuilds instances through that constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ToggleUserCardStatusVM implements Parcelable {

    private String ClientId;
    /**
     * This is kept as a String, so leading zeros are preserved exactly as set.
     */
    private String CardNumber;
    /**
     * This is a free-form String, and this class does not check it against any set of allowed
     * values.
     */
    private String Status;

    public ToggleUserCardStatusVM() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ClientId);
        dest.writeString(this.CardNumber);
        dest.writeString(this.Status);
    }

    public ToggleUserCardStatusVM(Parcel in) {
        this.ClientId = in.readString();
        this.CardNumber = in.readString();
        this.Status = in.readString();
    }

    public static final Creator<ToggleUserCardStatusVM> CREATOR = new Creator<ToggleUserCardStatusVM>() {
        @Override
        public ToggleUserCardStatusVM createFromParcel(Parcel source) {
            return new ToggleUserCardStatusVM(source);
        }

        @Override
        public ToggleUserCardStatusVM[] newArray(int size) {
            return new ToggleUserCardStatusVM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public String getClientId() {
        return ClientId;
    }

    public String getStatus() {
        return Status;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
