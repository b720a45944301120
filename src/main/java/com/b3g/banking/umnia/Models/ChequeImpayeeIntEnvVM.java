/*
 * Wraps a list of ChequeImpayeeIntEnv entries in one Parcelable so the whole list can be passed as
 * a single extra.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChequeImpayeeIntEnvVM implements Parcelable {
    public ChequeImpayeeIntEnvVM() {
    }

    /**
     * The list may be null until it is set. A null list is parcelled as null and restored as null,
     * not as an empty list.
     */
    private ArrayList<ChequeImpayeeIntEnv> ElementList;

    public ArrayList<ChequeImpayeeIntEnv> getElementList() {
        return ElementList;
    }

    public void setElementList(ArrayList<ChequeImpayeeIntEnv> elementList) {
        ElementList = elementList;
    }


    public static final Creator<ChequeImpayeeIntEnvVM> CREATOR = new Creator<ChequeImpayeeIntEnvVM>() {
        @Override
        public ChequeImpayeeIntEnvVM createFromParcel(Parcel in) {
            return new ChequeImpayeeIntEnvVM(in);
        }

        @Override
        public ChequeImpayeeIntEnvVM[] newArray(int size) {
            return new ChequeImpayeeIntEnvVM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList calls writeToParcel on each entry without class names, which is why the
        // reader needs ChequeImpayeeIntEnv.CREATOR.
        parcel.writeTypedList(this.ElementList);
    }

    public ChequeImpayeeIntEnvVM(Parcel in) {
        ElementList = in.createTypedArrayList(ChequeImpayeeIntEnv.CREATOR);
    }

}
