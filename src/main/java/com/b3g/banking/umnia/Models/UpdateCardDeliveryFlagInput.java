/*
 * Request data for changing a card's delivery flag, made of the flag, a client code, a card id and
 * a product code, all strings. It can be carried in a Parcel, and both writing and reading use the
 * same order for the four fields.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateCardDeliveryFlagInput implements Parcelable {
    private String cardDeliveryFlag, clientCode, cardID, productCode;

    public String getCardDeliveryFlag() {
        return cardDeliveryFlag;
    }

    public String getCardID() {
        return cardID;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setCardDeliveryFlag(String cardDeliveryFlag) {
        this.cardDeliveryFlag = cardDeliveryFlag;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public static final Parcelable.Creator<UpdateCardDeliveryFlagInput> CREATOR = new Parcelable.Creator<UpdateCardDeliveryFlagInput>() {
        @Override
        public UpdateCardDeliveryFlagInput createFromParcel(Parcel in) {
            return new UpdateCardDeliveryFlagInput(in);
        }

        @Override
        public UpdateCardDeliveryFlagInput[] newArray(int size) {
            return new UpdateCardDeliveryFlagInput[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is flag, client code, card id, then product code, which is not the
        // declaration order of the fields. The constructor follows this write order.
        dest.writeString(cardDeliveryFlag);
        dest.writeString(clientCode);
        dest.writeString(cardID);
        dest.writeString(productCode);
    }

    public UpdateCardDeliveryFlagInput() {
    }

    /**
     * All four fields are strings, so a mismatched read order would not throw. It would silently
     * put each value into the wrong field.
     */
    public UpdateCardDeliveryFlagInput(Parcel p) {
        cardDeliveryFlag = p.readString();
        clientCode = p.readString();
        cardID = p.readString();
        productCode = p.readString();
    }
}
