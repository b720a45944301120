/*
 * Carries a card renewal flag together with the client code, card id and product code as strings,
 * and moves them through a Parcel. Fields are filled by setters on an empty instance, or read back
 * by CREATOR in the order writeToParcel writes them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateRenewalFlagInput implements Parcelable {
    private String RenewalFlag;
    private String clientCode;
    private String cardID;
    private String productCode;


    public UpdateRenewalFlagInput(){
    }


    /**
     * Reads RenewalFlag first, then clientCode, cardID and productCode, matching the four
     * writeString calls in writeToParcel one for one.
     */
    public UpdateRenewalFlagInput(Parcel p){
        RenewalFlag = p.readString();
        clientCode = p.readString();
        cardID = p.readString();
        productCode = p.readString();
    }

    public static final Creator<UpdateRenewalFlagInput> CREATOR = new Creator<UpdateRenewalFlagInput>() {
        @Override
        public UpdateRenewalFlagInput createFromParcel(Parcel parcel) {
            return new UpdateRenewalFlagInput(parcel);
        }

        @Override
        public UpdateRenewalFlagInput[] newArray(int i) {
            return new UpdateRenewalFlagInput[i];
        }
    };


    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(RenewalFlag);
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

    public String getProductCode() {
        return productCode;
    }

    public String getRenewalFlag() {
        return RenewalFlag;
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

    public void setRenewalFlag(String renewalFlag) {
        RenewalFlag = renewalFlag;
    }
}
