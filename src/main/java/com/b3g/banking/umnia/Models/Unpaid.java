/*
 * Holds one unpaid bill line: an article id, a description, an invoice date, a price as text and a
 * numeric article type. The object can be carried in a Parcel, with writeToParcel and the Parcel
 * constructor using the same field order.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class Unpaid implements Parcelable {

    /**
     * prixTTC is kept as a String, so any numeric parsing is left to the callers.
     */
    private String dateFacture,description,idArticle,prixTTC;
    private long typeArticle;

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

    public long getTypeArticle() {
        return typeArticle;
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

    public void setTypeArticle(long typeArticle) {
        this.typeArticle = typeArticle;
    }

    public static final Parcelable.Creator<Unpaid> CREATOR = new Parcelable.Creator<Unpaid>() {
        @Override
        public Unpaid createFromParcel(Parcel in) {
            return new Unpaid(in);
        }

        @Override
        public Unpaid[] newArray(int size) {
            return new Unpaid[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is idArticle, description, dateFacture, prixTTC, then typeArticle,
        // which is not the order the fields are declared in. The constructor follows this write
        // order, not the declarations.
        dest.writeString(idArticle);
        dest.writeString(description);
        dest.writeString(dateFacture);
        dest.writeString(prixTTC);
        dest.writeLong(typeArticle);
    }

    public Unpaid(){}

    /**
     * Reads back in write order, because a Parcel carries only positions and no field names.
     */
    public Unpaid(Parcel p) {
        idArticle = p.readString();
        description = p.readString();
        dateFacture = p.readString();
        prixTTC = p.readString();
        typeArticle = p.readLong();
    }
}
