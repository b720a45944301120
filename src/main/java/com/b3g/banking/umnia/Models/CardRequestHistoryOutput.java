/*
 * Holds a list of UserCardRequest items and a success flag. The Parcel form carries only the flag,
 * as one byte that writeToParcel writes and the Parcel constructor reads.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardRequestHistoryOutput implements Parcelable {
    private ArrayList<UserCardRequest> UserCards;
    private boolean SuccessIndicator;
    public boolean isSuccessIndicator() { return SuccessIndicator; }
    public void setSuccessIndicator(boolean value) { this.SuccessIndicator = value; }

    public ArrayList<UserCardRequest> getUserCards() { return UserCards; }
    public void setUserCards(ArrayList<UserCardRequest> userCards) { UserCards = userCards; }

    public CardRequestHistoryOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.SuccessIndicator ? (byte) 1 : (byte) 0);
    }

    public CardRequestHistoryOutput(Parcel in) {
        // Any non-zero byte reads as true, so 1 comes back as true and 0 as false.
        this.SuccessIndicator = in.readByte() != 0;
    }

    public static final Creator<CardRequestHistoryOutput> CREATOR = new Creator<CardRequestHistoryOutput>() {
        @Override
        public CardRequestHistoryOutput createFromParcel(Parcel source) {
            return new CardRequestHistoryOutput(source);
        }

        @Override
        public CardRequestHistoryOutput[] newArray(int size) {
            return new CardRequestHistoryOutput[size];
        }
    };
}
