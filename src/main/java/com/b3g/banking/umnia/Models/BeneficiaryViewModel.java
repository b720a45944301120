/*
 * Wraps a list of BeneficiaryDto entries so the whole list can be parsed from a response or passed
 * through a Parcel as one object.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BeneficiaryViewModel implements Parcelable {
    private ArrayList<BeneficiaryDto> BeneficiaryList;

    public BeneficiaryViewModel() {
    }

    public BeneficiaryViewModel(Parcel in) {
        // createTypedArrayList rebuilds each entry with BeneficiaryDto.CREATOR. A null list
        // written by writeTypedList comes back as null, not as an empty list.
        BeneficiaryList = in.createTypedArrayList(BeneficiaryDto.CREATOR);
    }

    public static final Creator<BeneficiaryViewModel> CREATOR = new Creator<BeneficiaryViewModel>() {
        @Override
        public BeneficiaryViewModel createFromParcel(Parcel in) {
            return new BeneficiaryViewModel(in);
        }

        @Override
        public BeneficiaryViewModel[] newArray(int size) {
            return new BeneficiaryViewModel[size];
        }
    };

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object.
     */
    public ArrayList<BeneficiaryDto> getBeneficiaryList() {
        return BeneficiaryList;
    }

    public void setBeneficiaryList(ArrayList<BeneficiaryDto> beneficiaryList) {
        this.BeneficiaryList = beneficiaryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel HolderBeneficiaryQuery, int i) {

        HolderBeneficiaryQuery.writeTypedList(BeneficiaryList);
    }
}
