/*
 * Describes one card type with an id, a label, an image URL, a description and a numeric fee. It
 * is parcelable so it can move between Android components. writeToParcel writes the four strings
 * and then the double, and the Parcel constructor reads them back in that sequence.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardTypeVM implements Parcelable {
    private String typeId;
    private String Label;
    private String ImageUrl;
    private String Description;
    /**
     * This is a primitive double, unlike the other fields, so it starts at 0.0 and can never be
     * null.
     */
    private double FeePrice;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getLabel() { return Label; }
    public void setLabel(String value) { this.Label = value; }

    public String getImageUrl() { return ImageUrl; }
    public void setImageUrl(String value) { this.ImageUrl = value; }

    public String getDescription() { return Description; }
    public void setDescription(String value) { this.Description = value; }

    public double getFeePrice() { return FeePrice; }
    public void setFeePrice(double feePrice) { FeePrice = feePrice; }

    public CardTypeVM() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeId);
        dest.writeString(this.Label);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.Description);
        // writeDouble stores the full 64-bit value, so the fee comes back from the Parcel
        // unchanged; for example, 150.5 reads back as 150.5.
        dest.writeDouble(this.FeePrice);
    }

    public CardTypeVM(Parcel in) {
        this.typeId = in.readString();
        this.Label = in.readString();
        this.ImageUrl = in.readString();
        this.Description = in.readString();
        // The fee is read last, to match writeDouble being the last write.
        this.FeePrice = in.readDouble();
    }

    public static final Parcelable.Creator<CardTypeVM> CREATOR = new Parcelable.Creator<CardTypeVM>() {
        @Override
        public CardTypeVM createFromParcel(Parcel source) {
            return new CardTypeVM(source);
        }

        @Override
        public CardTypeVM[] newArray(int size) {
            return new CardTypeVM[size];
        }
    };
}
