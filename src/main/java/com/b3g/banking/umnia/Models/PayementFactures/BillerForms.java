/*
 * Groups a return code, a parameter count and the BillerFormParam entries of one form, and makes
 * the group Parcelable. The list is written with writeTypedList and rebuilt through
 * BillerFormParam.CREATOR, so each entry's own write and read methods run inside this class's.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BillerForms implements Parcelable {


    private String codeRetour;
    /**
     * Stored as its own value. Nothing here ties it to the size of formParams, so the two can
     * differ if they are set separately.
     */
    private int nbrParams;
    private ArrayList<BillerFormParam> formParams;

    public String getCodeRetour() {
        return codeRetour;
    }

    public void setCodeRetour(String codeRetour) {
        this.codeRetour = codeRetour;
    }

    public int getNbrParams() {
        return nbrParams;
    }

    public void setNbrParams(int nbrParams) {
        this.nbrParams = nbrParams;
    }

    public ArrayList<BillerFormParam> getFormParams() {
        return formParams;
    }

    public void setFormParams(ArrayList<BillerFormParam> formParams) {
        this.formParams = formParams;
    }

    public BillerForms() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codeRetour);
        dest.writeInt(this.nbrParams);
        dest.writeTypedList(this.formParams);

    }

    public BillerForms(Parcel in) {
        this.codeRetour = in.readString();
        this.nbrParams = in.readInt();
        this.formParams = in.createTypedArrayList(BillerFormParam.CREATOR);

    }

    public static final Creator<BillerForms> CREATOR = new Creator<BillerForms>() {
        @Override
        public BillerForms createFromParcel(Parcel source) {
            return new BillerForms(source);
        }

        @Override
        public BillerForms[] newArray(int size) {
            return new BillerForms[size];
        }
    };
}
