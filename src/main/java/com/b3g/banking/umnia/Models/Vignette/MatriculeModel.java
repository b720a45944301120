/*
 * Groups an int id, a list of Matricule pairs and a list of date strings into one Parcelable
 * object. writeToParcel writes id, then the pair list through each Matricule's own writeToParcel,
 * then the dates. The Parcel constructor reads them back in that order, using Matricule.CREATOR to
 * rebuild each pair.
 */
package com.b3g.banking.umnia.Models.Vignette;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MatriculeModel implements Parcelable {
    private int id;
    private ArrayList<Matricule> mat ;
    private ArrayList<String> dates ;
    public static final Creator<MatriculeModel> CREATOR = new Creator<MatriculeModel>() {
        @Override
        public MatriculeModel createFromParcel(Parcel in) {
            return new MatriculeModel(in);
        }

        @Override
        public MatriculeModel[] newArray(int size) {
            return new MatriculeModel[size];
        }
    };

    /**
     * Reached through CREATOR. A null list written by writeTypedList or writeStringList comes back
     * as null rather than as an empty list.
     */
    public MatriculeModel(Parcel in) {
        id = in.readInt();
        mat = in.createTypedArrayList(Matricule.CREATOR);
        dates = in.createStringArrayList();
    }

    /**
     * Leaves id at 0 and both lists null, so callers must set the lists before iterating them.
     */
    public MatriculeModel() {
    }

    public ArrayList<String> getDates() {
        return dates;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Matricule> getMat() {
        return mat;
    }

    public void setDates(ArrayList<String> dates) {
        this.dates = dates;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMat(ArrayList<Matricule> mat) {
        this.mat = mat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Each element is written with Matricule.writeToParcel, so Matricule's field order also
        // shapes this object's Parcel layout.
        dest.writeTypedList(mat);
        dest.writeStringList(dates);
    }
}
