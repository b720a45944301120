/*
 * Wraps an LCN availability-check reply (result, status code, Validation list, label) so it can be
 * sent through a Parcel. No accessors are declared, so within this class only the Parcel
 * constructor assigns the fields.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class B3GResponseAvailabilityCheckLcnViewModel  implements Parcelable {

    /**
     * Null unless set by the Parcel constructor; readParcelable returns null when null was
     * written.
     */
    private AvailabilityCheckLcnViewModel Result = null;

    private String StatusCode = null;

    private ArrayList<Validation> Validation = null;

    private String Label = null;

    public B3GResponseAvailabilityCheckLcnViewModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the reads in the constructor, since values are matched
        // by position only.
        dest.writeParcelable(Result, flags);
        dest.writeString(StatusCode);
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }

    public B3GResponseAvailabilityCheckLcnViewModel(Parcel in) {
        Result = in.readParcelable(AvailabilityCheckLcnViewModel.class.getClassLoader());
        StatusCode = in.readString();
        // the field shadows the class name, so the creator is referenced by its full name
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }


    /**
     * Required by Parcelable under exactly this name; it delegates to the Parcel constructor.
     */
    public static final Creator<B3GResponseAvailabilityCheckLcnViewModel> CREATOR = new Creator<B3GResponseAvailabilityCheckLcnViewModel>() {
        @Override
        public B3GResponseAvailabilityCheckLcnViewModel createFromParcel(Parcel m) {
            return new B3GResponseAvailabilityCheckLcnViewModel(m);
        }

        @Override
        public B3GResponseAvailabilityCheckLcnViewModel[] newArray(int size) {
            return new B3GResponseAvailabilityCheckLcnViewModel[size];
        }
    };
}
