/*
 * Holds one key and value pair of strings and makes it Parcelable, so lists of these pairs can
 * travel inside MatriculeModel. cle is written first and valeur second, and the Parcel constructor
 * reads them in that same order.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

public class Matricule implements Parcelable {
    private String cle;
    private String valeur;

    /**
     * Reached through CREATOR. Swapping the two reads would silently swap the key and the value.
     */
    public Matricule(Parcel in) {
        cle = in.readString();
        valeur = in.readString();
    }

    public static final Creator<Matricule> CREATOR = new Creator<Matricule>() {
        @Override
        public Matricule createFromParcel(Parcel in) {
            return new Matricule(in);
        }

        @Override
        public Matricule[] newArray(int size) {
            return new Matricule[size];
        }
    };

    /**
     * Leaves both strings null until the setters fill them.
     */
    public Matricule() {
    }

    public String getCle() {
        return cle;
    }

    public String getValeur() {
        return valeur;
    }

    public void setCle(String cle) {
        this.cle = cle;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cle);
        dest.writeString(valeur);
    }
}
