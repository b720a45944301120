/*
 * Holds the settings of one form parameter and makes them Parcelable: libelle, nomChamp,
 * typeChamp, formatChamp, two int sizes, contrainte and an untyped listVals. BillerForms keeps a
 * list of these and rebuilds them through CREATOR. writeToParcel and the Parcel constructor must
 * list the fields in matching order and with matching types.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BillerFormParam implements Parcelable {


    private String libelle;
    private String nomChamp;
    private String typeChamp;
    private String formatChamp;
    /**
     * Plain ints that are 0 until set. No ordering between tailleMin and tailleMax is enforced in
     * this class.
     */
    private int tailleMin;
    private int tailleMax;
    private String contrainte;
    /**
     * Elements are typed as Object, so writeList sends each one through Parcel.writeValue. Each
     * element must be a type that method supports, or parceling throws a RuntimeException.
     */
    private ArrayList<Object> listVals;

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public String getNomChamp() {
        return nomChamp;
    }

    public void setNomChamp(String nomChamp) {
        this.nomChamp = nomChamp;
    }

    public String getTypeChamp() {
        return typeChamp;
    }

    public void setTypeChamp(String typeChamp) {
        this.typeChamp = typeChamp;
    }

    public String getFormatChamp() {
        return formatChamp;
    }

    public void setFormatChamp(String formatChamp) {
        this.formatChamp = formatChamp;
    }

    public int getTailleMin() {
        return tailleMin;
    }

    public void setTailleMin(int tailleMin) {
        this.tailleMin = tailleMin;
    }

    public int getTailleMax() {
        return tailleMax;
    }

    public void setTailleMax(int tailleMax) {
        this.tailleMax = tailleMax;
    }

    public String getContrainte() {
        return contrainte;
    }

    public void setContrainte(String contrainte) {
        this.contrainte = contrainte;
    }

    public ArrayList<Object> getListVals() {
        return listVals;
    }

    public void setListVals(ArrayList<Object> listVals) {
        this.listVals = listVals;
    }

    public BillerFormParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.libelle);
        dest.writeString(this.nomChamp);
        dest.writeString(this.typeChamp);
        dest.writeString(this.formatChamp);
        // The two sizes use writeInt and must be read with readInt at the same position. Reading a
        // string here instead would shift contrainte and listVals out of place.
        dest.writeInt(this.tailleMin);
        dest.writeInt(this.tailleMax);
        // listVals is written last, after the constraint, and read back in the same order.
        dest.writeString(this.contrainte);
        dest.writeList(this.listVals);

    }

    public BillerFormParam(Parcel in) {
        this.libelle = in.readString();
        this.nomChamp = in.readString();
        this.typeChamp = in.readString();
        this.formatChamp = in.readString();
        this.tailleMin = in.readInt();
        this.tailleMax = in.readInt();
        this.contrainte = in.readString();
        // readArrayList needs a class loader to rebuild any Parcelable or Serializable elements,
        // so the loader of BillerFormParam is passed. A list written as null comes back as null.
        this.listVals = in.readArrayList(BillerFormParam.class.getClassLoader());

    }

    public static final Creator<BillerFormParam> CREATOR = new Creator<BillerFormParam>() {
        @Override
        public BillerFormParam createFromParcel(Parcel source) {
            return new BillerFormParam(source);
        }

        @Override
        public BillerFormParam[] newArray(int size) {
            return new BillerFormParam[size];
        }
    };
}
