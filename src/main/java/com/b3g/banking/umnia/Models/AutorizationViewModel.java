/*
 * Wraps one Autorization plus a list of them and parcels both: the single element goes with its
 * class name, and the list is written as a typed list that is rebuilt through
 * Autorization.CREATOR.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AutorizationViewModel implements Parcelable {
    private Autorization AutorizationElement= null;

    private ArrayList<Autorization> AutorizationList= null;


    public  AutorizationViewModel(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the content, which is why the constructor
        // passes Autorization's class loader to readParcelable so it can resolve that name.
        dest.writeParcelable(AutorizationElement,flags);
        // writeTypedList writes a null list as a count of -1, and createTypedArrayList turns that
        // back into null, so a missing list is still null after the round trip.
        dest.writeTypedList(AutorizationList);
    }

    public AutorizationViewModel(Parcel parcel) {
        this.AutorizationElement =                    parcel.readParcelable(Autorization.class.getClassLoader());
        this.AutorizationList =                       parcel.createTypedArrayList(Autorization.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutorizationViewModel> CREATOR
            = new Creator<AutorizationViewModel>() {
        @Override
        public AutorizationViewModel createFromParcel(Parcel source) {
            return new AutorizationViewModel(source);
        }

        @Override
        public AutorizationViewModel[] newArray(int size) {
            return new AutorizationViewModel[size];
        }
    };

    public Autorization getAutorizationElement() {
        return AutorizationElement;
    }

    public ArrayList<Autorization> getAutorizationList() {
        return AutorizationList;
    }

    public void setAutorizationElement(Autorization autorizationElement) {
        AutorizationElement = autorizationElement;
    }

    public void setAutorizationList(ArrayList<Autorization> autorizationList) {
        AutorizationList = autorizationList;
    }
}
