/*
 * Wraps a list of Pack objects so the whole package list can be parcelled in one go. Each Pack is
 * written through its own writeToParcel and rebuilt through Pack.CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PackageViewModel implements Parcelable {

    /**
     *list of packages
     */
    private ArrayList<Pack> LstPack = null;

    public PackageViewModel() {
    }

    public PackageViewModel(Parcel source) {
        // createTypedArrayList pairs with writeTypedList below and calls Pack.CREATOR for each
        // element; a list written as null comes back null.
        LstPack = source.createTypedArrayList(Pack.CREATOR);
    }

    public static final Creator<PackageViewModel> CREATOR = new Creator<PackageViewModel>() {
        @Override
        public PackageViewModel createFromParcel(Parcel source) {
            return new PackageViewModel(source);
        }

        @Override
        public PackageViewModel[] newArray(int size) {
            return new PackageViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<Pack> getLstPack() {
        return LstPack;
    }

    public void setLstPack(ArrayList<Pack> lstPack) {
        LstPack = lstPack;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(LstPack);
    }
}
