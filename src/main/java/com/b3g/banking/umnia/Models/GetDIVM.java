/*
 * Bundles a status code, a label and a list of DIModel entries, and parcels them in that order
 * through writeToParcel and the matching Parcel constructor.
 */
package com.b3g.banking.umnia.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetDIVM implements Parcelable {
    private String StatusCode;
    private String Label;
    private ArrayList<DIModel> DI;

    public static final Creator<GetDIVM> CREATOR = new Creator<GetDIVM>() {
        @Override
        public GetDIVM createFromParcel(Parcel in) {
            return new GetDIVM(in);
        }

        @Override
        public GetDIVM[] newArray(int size) {
            return new GetDIVM[size];
        }
    };

    public GetDIVM() {
    }

    public void setStatusCode(String StatusCode){
        this.StatusCode = StatusCode;
    }
    public String getStatusCode(){
        return this.StatusCode;
    }
    public void setLabel(String Label){
        this.Label = Label;
    }
    public String getLabel(){
        return this.Label;
    }
    public void setDI(ArrayList<DIModel> DI){
        this.DI = DI;
    }
    public ArrayList<DIModel> getDI(){
        return this.DI;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StatusCode);
        dest.writeString(Label);
        // The list is written as a count plus each element's contents, so DIModel must itself be
        // Parcelable with a CREATOR, which the constructor below passes to createTypedArrayList.
        dest.writeTypedList(DI);
    }

    public GetDIVM(Parcel in) {
        StatusCode = in.readString();
        Label = in.readString();
        // A null DI list round-trips as null, while an empty one comes back as an empty ArrayList.
        DI = in.createTypedArrayList(DIModel.CREATOR);
    }
}
