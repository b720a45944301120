/*
 * Wraps the list of Placement records in one Parcelable. The list is written with writeTypedList
 * and rebuilt element by element through Placement.CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PlacementViewModel implements Parcelable {

    /**
     *Palcement list
     */
    private ArrayList<Placement> PalcementList;

    public PlacementViewModel() {
    }

    public PlacementViewModel(Parcel source) {
        // Reads the count and elements written by writeTypedList below; a null list comes back
        // null and an empty one empty.
        PalcementList = source.createTypedArrayList(Placement.CREATOR);
    }

    public static final Creator<PlacementViewModel> CREATOR = new Creator<PlacementViewModel>() {
        @Override
        public PlacementViewModel createFromParcel(Parcel source) {
            return new PlacementViewModel(source);
        }

        @Override
        public PlacementViewModel[] newArray(int size) {
            return new PlacementViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    public ArrayList<Placement> getPalcementList() {
        return PalcementList;
    }

    public void setPalcementList(ArrayList<Placement> palcementList) {
        PalcementList = palcementList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(PalcementList);
    }
}
