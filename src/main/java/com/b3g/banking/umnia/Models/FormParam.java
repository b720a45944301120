/*
 * Carries six strings, two int bounds (tailleMin and tailleMax) and an untyped list that together
 * describe a form entry. It moves all eight through a Parcel in one fixed order, so the record can
 * be passed between Android components.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FormParam implements Parcelable {

    private String libelle;
    private String nomChamp;
    private String typeChamp;
    private String formatChamp;
    /**
     * tailleMin and tailleMax default to 0 when never set and cross the Parcel as plain ints.
     */
    private int tailleMin;
    private int tailleMax;
    private String contrainte;
    /**
     * listVals is written to and read from the parcel after the constraint.
     */
    private ArrayList<Object> listVals;

    public FormParam() {
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eight fields in a fixed order; the two ints sit between the format string and the
     * constraint, and FormParam(Parcel) must read them in that same place.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.libelle);
        dest.writeString(this.nomChamp);
        dest.writeString(this.typeChamp);
        dest.writeString(this.formatChamp);
        dest.writeInt(this.tailleMin);
        dest.writeInt(this.tailleMax);
        dest.writeString(this.contrainte);
        // writeList writes each element with Parcel's generic value writer, so every element must
        // be a type Parcel can handle, such as strings, boxed numbers or Parcelables; any other
        // type makes the write throw. A null list is written as a marker and comes back as null.
        dest.writeList(this.listVals);
    }

    public FormParam(Parcel in) {
        this.libelle = in.readString();
        this.nomChamp = in.readString();
        this.typeChamp = in.readString();
        this.formatChamp = in.readString();
        this.tailleMin = in.readInt();
        this.tailleMax = in.readInt();
        this.contrainte = in.readString();
        // readArrayList needs a class loader to rebuild any Parcelable elements, and here it gets
        // the one that loaded FormParam.
        this.listVals = in.readArrayList(FormParam.class.getClassLoader());
    }

    public static final Creator<FormParam> CREATOR = new Creator<FormParam>() {
        @Override
        public FormParam createFromParcel(Parcel source) {
            return new FormParam(source);
        }

        @Override
        public FormParam[] newArray(int size) {
            return new FormParam[size];
        }
    };
}
