/*
 * Pairs a card number with a status string and carries them in an Android Parcel. writeToParcel
 * writes CardNumber and then StatusCard, and the parcel constructor reads them back in that order,
 * which is how CREATOR rebuilds instances.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Card3DSecure implements Parcelable {

    private String CardNumber;
    private String StatusCard;

    /**
     * Reading the two strings in the opposite order would swap the number and the status.
     */
    public Card3DSecure(Parcel in) {
        this.CardNumber = in.readString();
        this.StatusCard = in.readString();
    }

    public Card3DSecure() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CardNumber);
        dest.writeString(this.StatusCard);
    }

    public static final Creator<Card3DSecure> CREATOR = new Creator<Card3DSecure>() {
        @Override
        public Card3DSecure createFromParcel(Parcel in) {
            return new Card3DSecure(in);
        }

        @Override
        public Card3DSecure[] newArray(int size) {
            return new Card3DSecure[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getStatusCard() {
        return StatusCard;
    }

    public void setStatusCard(String statusCard) {
        StatusCard = statusCard;
    }
}
