/*
 * Holds the reply to a card request: a success flag, an Application value, a TransactionId and a
 * Message. The object can be parcelled to pass between Android components. The flag goes first as
 * a byte, followed by the three strings, and the Parcel constructor reads them in that same order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardRequestOutput implements Parcelable {
    private boolean SuccessIndicator;
    private String Application;
    private String TransactionId;
    private String Message;

    public boolean isSuccessIndicator() { return SuccessIndicator; }
    public void setSuccessIndicator(boolean value) { this.SuccessIndicator = value; }

    public String getApplication() { return Application; }
    public void setApplication(String value) { this.Application = value; }

    public String getTransactionId() { return TransactionId; }
    public void setTransactionId(String value) { this.TransactionId = value; }

    public String getMessage() { return Message; }
    public void setMessage(String value) { this.Message = value; }

    public CardRequestOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as 1 for true and 0 for false. The reader treats any non-zero byte as true.
        dest.writeByte(this.SuccessIndicator ? (byte) 1 : (byte) 0);
        dest.writeString(this.Application);
        dest.writeString(this.TransactionId);
        dest.writeString(this.Message);
    }

    /**
     * The byte must be read before the strings. Reading a string first would misalign every read
     * after it.
     */
    public CardRequestOutput(Parcel in) {
        this.SuccessIndicator = in.readByte() != 0;
        this.Application = in.readString();
        this.TransactionId = in.readString();
        this.Message = in.readString();
    }

    public static final Creator<CardRequestOutput> CREATOR = new Creator<CardRequestOutput>() {
        @Override
        public CardRequestOutput createFromParcel(Parcel source) {
            return new CardRequestOutput(source);
        }

        @Override
        public CardRequestOutput[] newArray(int size) {
            return new CardRequestOutput[size];
        }
    };
}
