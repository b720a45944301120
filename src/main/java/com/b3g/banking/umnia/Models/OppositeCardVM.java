/*
 * Groups a card number, client code and reason code as a Parcelable so the three strings can be
 * passed together between Android components. The static CREATOR rebuilds instances through the
 * Parcel constructor, which must read the strings in the order writeToParcel writes them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class OppositeCardVM implements Parcelable {

    private String CardNumber;
    private String ClientCode;
    private String ReasonCode;

    public static final Parcelable.Creator<OppositeCardVM> CREATOR = new Parcelable.Creator<OppositeCardVM>(){
        @Override
        public OppositeCardVM createFromParcel(Parcel source) {
            return new OppositeCardVM(source);
        }

        @Override
        public OppositeCardVM[] newArray(int q) {
            return new OppositeCardVM[q];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is card number, client code, reason code. All three are strings, so a mismatch
        // would pass silently and mix up the values.
        dest.writeString(CardNumber);
        dest.writeString(ClientCode);
        dest.writeString(ReasonCode);
    }

    public OppositeCardVM() {
    }

    public OppositeCardVM(Parcel in) {
        CardNumber = in.readString();
        ClientCode = in.readString();
        ReasonCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.CardNumber = cardNumber;
    }

    public String getClientCode() {
        return ClientCode;
    }

    public void setClientCode(String clientCode) {
        this.ClientCode = clientCode;
    }

    public String getReasonCode() {
        return ReasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.ReasonCode = reasonCode;
    }
}
