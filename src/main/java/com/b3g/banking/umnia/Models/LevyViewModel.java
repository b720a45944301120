/*
 * Bundles a list of Levy entries and a list of LevyDetail entries so that both can be passed as
 * one Parcelable. Each list is written with writeTypedList and rebuilt with its element class's
 * CREATOR, with LevyList first.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LevyViewModel implements Parcelable{

    private ArrayList<Levy> LevyList;
    private ArrayList<LevyDetail> LevyDetailList;

    public LevyViewModel() {
    }
    public static final Parcelable.Creator<LevyViewModel> CREATOR = new Parcelable.Creator<LevyViewModel>() {
        public LevyViewModel createFromParcel(Parcel pc) {
            return new LevyViewModel(pc);
        }
        public LevyViewModel[] newArray(int size) {
            return new LevyViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // For a null list, writeTypedList writes a length of -1 and createTypedArrayList then
        // returns null, so an unset list stays null after the round trip instead of becoming
        // empty.
        dest.writeTypedList(LevyList);
        dest.writeTypedList(LevyDetailList);
    }
    public LevyViewModel(Parcel in)
    {
        // The two typed lists carry no tag in the Parcel, so each read must use the right element
        // CREATOR in the same order as the writes.
        this.LevyList = in.createTypedArrayList(Levy.CREATOR);
        this.LevyDetailList = in.createTypedArrayList(LevyDetail.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<LevyDetail> getLevyDetailList() {
        return LevyDetailList;
    }

    public ArrayList<Levy> getLevyList() {
        return LevyList;
    }

    public void setLevyDetailList(ArrayList<LevyDetail> levyDetailList) {
        LevyDetailList = levyDetailList;
    }

    public void setLevyList(ArrayList<Levy> levyList) {
        LevyList = levyList;
    }
}
