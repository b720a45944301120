/*
 * Describes one invoice article chosen for payment (id, price including tax, numeric type,
 * description and invoice date) and makes it parcelable. The price and date stay strings, so any
 * numeric or date handling happens outside this class.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedArticle implements Parcelable{
    private String id;
    private String priceTTC;
    /**
     * The only int field; it is written with writeInt between the strings, so its position in the
     * parcel is fixed.
     */
    private int type;
    private String description;
    private String dateFacture;

    public SelectedArticle() {
    }

    /**
     * Read order is id, priceTTC, type, description, dateFacture, the same sequence writeToParcel
     * uses. Inserting a field on one side only would shift every later value.
     */
    public SelectedArticle(Parcel in) {
        id = in.readString();
        priceTTC = in.readString();
        type = in.readInt();
        description = in.readString();
        dateFacture = in.readString();
    }

    public static final Creator<SelectedArticle> CREATOR = new Creator<SelectedArticle>() {
        @Override
        public SelectedArticle createFromParcel(Parcel in) {
            return new SelectedArticle(in);
        }

        @Override
        public SelectedArticle[] newArray(int size) {
            return new SelectedArticle[size];
        }
    };

    public String getDateFacture() {
        return dateFacture;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getPriceTTC() {
        return priceTTC;
    }

    public int getType() {
        return type;
    }

    public void setDateFacture(String dateFacture) {
        this.dateFacture = dateFacture;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPriceTTC(String priceTTC) {
        this.priceTTC = priceTTC;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(priceTTC);
        parcel.writeInt(type);
        parcel.writeString(description);
        parcel.writeString(dateFacture);
    }
}
