/*
 * Holds five string fields (phone number, operator id, client code, card id, product code) and
 * lets Android pass them between components as a Parcelable. writeToParcel flattens them, and the
 * Parcel constructor, reached through CREATOR, reads them back, so both must keep the same field
 * order. Instances start empty and are filled through setters.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class PINRecalculInput implements Parcelable {

    /**
     * Phone number
     */
    private String phoneNumber;

    /**
     * Operator Id
     */
    private String operatorId;

    /**
     * Client code
     */
    private String clientCode;

    /**
     * Card unique ID
     */
    private String cardID;

    /**
     * Product code
     */
    private String productCode;

    public PINRecalculInput() {
    }

    /**
     * This is where we will write all variables inside the parcelable
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in a fixed order: phoneNumber, operatorId, clientCode, cardID,
        // productCode. The Parcel constructor must read them in exactly this sequence, or values
        // land in the wrong fields.
        dest.writeString(this.phoneNumber);
        dest.writeString(this.operatorId);
        dest.writeString(this.clientCode);
        dest.writeString(this.cardID);
        dest.writeString(this.productCode);
    }

    /**
     * @param pc our parcelable
     */
    public PINRecalculInput(Parcel pc){
        // Reads the strings in the order writeToParcel wrote them; a field written as null comes
        // back as null.
        this.phoneNumber = pc.readString();
        this.operatorId = pc.readString();
        this.clientCode = pc.readString();
        this.cardID = pc.readString();
        this.productCode = pc.readString();
    }

    // Initializer of our parcelable
    public static final Parcelable.Creator<PINRecalculInput> CREATOR = new Parcelable.Creator<PINRecalculInput>() {
        // Android calls this when unparceling, and it hands the parcel to the Parcel constructor.
        public PINRecalculInput createFromParcel(Parcel in) {
            return new PINRecalculInput(in);
        }

        // Used by the framework to build typed arrays of this class.
        public PINRecalculInput[] newArray(int size) {
            return new PINRecalculInput[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public String getCardID() {
        return cardID;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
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

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
