/*
 * Bundles a PIN delivery flag with the client code, card id and product code that go with it, all
 * as strings, for passing through a Parcel. An instance is either built empty and filled by
 * setters, or rebuilt by CREATOR from a Parcel that writeToParcel wrote.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdatePinDeliveryFlagInput implements Parcelable {
    private String pinDeliveryFlag;
    private String clientCode;
    private String cardID;
    private String productCode;


    public UpdatePinDeliveryFlagInput(){
    }


    /**
     * Reads pinDeliveryFlag, clientCode, cardID and productCode in that order, mirroring
     * writeToParcel. A field added to one method must be added at the same position in the other.
     */
    public UpdatePinDeliveryFlagInput(Parcel p){
        pinDeliveryFlag = p.readString();
        clientCode = p.readString();
        cardID = p.readString();
        productCode = p.readString();
    }

    public static final Creator<UpdatePinDeliveryFlagInput> CREATOR = new Creator<UpdatePinDeliveryFlagInput>() {
        @Override
        public UpdatePinDeliveryFlagInput createFromParcel(Parcel parcel) {
            return new UpdatePinDeliveryFlagInput(parcel);
        }

        // Gives Parcel a typed array of the requested length with null slots, used when reading
        // arrays of this type.
        @Override
        public UpdatePinDeliveryFlagInput[] newArray(int i) {
            return new UpdatePinDeliveryFlagInput[i];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pinDeliveryFlag);
        parcel.writeString(clientCode);
        parcel.writeString(cardID);
        parcel.writeString(productCode);
    }

    public String getCardID() {
        return cardID;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getPinDeliveryFlag() {
        return pinDeliveryFlag;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public void setPinDeliveryFlag(String pinDeliveryFlag) {
        this.pinDeliveryFlag = pinDeliveryFlag;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
