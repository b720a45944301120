/*
 * Holds three string fields that Contrat nests inside itself, and makes them Parcelable so Android
 * can copy the object between components. writeToParcel and the Parcel constructor handle the same
 * three fields in the same order, so each value lands back in its own field. An instance built
 * with the empty constructor starts with all fields null until the setters fill them.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractDetails implements Parcelable {
    private String DeviseCompte;
    private String IntituleCompte;
    private String DateCreation;


    /**
     * Android calls createFromParcel to rebuild an instance, and newArray when it needs a typed
     * array of them.
     */
    public static final Creator<ContractDetails> CREATOR = new Creator<ContractDetails>() {
        @Override
        public ContractDetails createFromParcel(Parcel in) {
            return new ContractDetails(in);
        }

        @Override
        public ContractDetails[] newArray(int size) {
            return new ContractDetails[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written with no labels, so the Parcel constructor must read them in exactly
        // this order.
        dest.writeString(DeviseCompte);
        dest.writeString(IntituleCompte);
        dest.writeString(DateCreation);
    }

    public ContractDetails(Parcel in) {
        DeviseCompte = in.readString();
        IntituleCompte = in.readString();
        DateCreation = in.readString();
    }

    public ContractDetails() {
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDateCreation() {
        return DateCreation;
    }

    public String getDeviseCompte() {
        return DeviseCompte;
    }

    public String getIntituleCompte() {
        return IntituleCompte;
    }

    public void setDateCreation(String dateCreation) {
        DateCreation = dateCreation;
    }

    public void setDeviseCompte(String deviseCompte) {
        DeviseCompte = deviseCompte;
    }

    public void setIntituleCompte(String intituleCompte) {
        IntituleCompte = intituleCompte;
    }
}
