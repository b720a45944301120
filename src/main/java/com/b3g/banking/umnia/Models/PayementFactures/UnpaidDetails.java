/*
 * Represents one unpaid invoice line together with a selection flag for the UI, and can be
 * parcelled. Fields travel in a fixed order: the four strings, then the type int, then the flag as
 * a byte.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

public class UnpaidDetails implements Parcelable{
    private String idArticle;
    private String description;
    private String dateFacture;
    private String prixTTC;
    private int typeArticle;
    /**
     * Starts unselected for instances made with the no-arg constructor.
     */
    private boolean selected = false;

    public UnpaidDetails() {
    }

    public UnpaidDetails(Parcel in) {
        idArticle = in.readString();
        description = in.readString();
        dateFacture = in.readString();
        prixTTC = in.readString();
        typeArticle = in.readInt();
        // Parcel here stores the flag as a byte, so any nonzero value reads as true. For example,
        // selected true is written as 1, and 1 != 0 gives true again.
        selected = in.readByte() != 0;
    }

    public static final Creator<UnpaidDetails> CREATOR = new Creator<UnpaidDetails>() {
        @Override
        public UnpaidDetails createFromParcel(Parcel in) {
            return new UnpaidDetails(in);
        }

        @Override
        public UnpaidDetails[] newArray(int size) {
            return new UnpaidDetails[size];
        }
    };

    public String getDateFacture() {
        return dateFacture;
    }

    public String getDescription() {
        return description;
    }

    public String getIdArticle() {
        return idArticle;
    }

    public String getPrixTTC() {
        return prixTTC;
    }

    public int getTypeArticle() {
        return typeArticle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDateFacture(String dateFacture) {
        this.dateFacture = dateFacture;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIdArticle(String idArticle) {
        this.idArticle = idArticle;
    }

    public void setPrixTTC(String prixTTC) {
        this.prixTTC = prixTTC;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTypeArticle(int typeArticle) {
        this.typeArticle = typeArticle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(idArticle);
        parcel.writeString(description);
        parcel.writeString(dateFacture);
        parcel.writeString(prixTTC);
        parcel.writeInt(typeArticle);
        // This encodes the flag as 1 or 0, the counterpart of the comparison in the Parcel
        // constructor.
        parcel.writeByte((byte) (selected ? 1 : 0));
    }
}
