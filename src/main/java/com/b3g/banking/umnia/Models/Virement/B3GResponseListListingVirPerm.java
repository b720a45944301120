/*
 * Carries a server reply made of a list of ListingVirPerm entries, a status code, a label and a
 * list of Validation items, and makes it Parcelable. writeToParcel and the Parcel constructor must
 * keep one field order (Result, StatusCode, Validation, Label), because a Parcel is read back
 * strictly in sequence.
 */
package com.b3g.banking.umnia.Models.Virement;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.Validation;

import java.util.ArrayList;

public class B3GResponseListListingVirPerm implements Parcelable
{
    private ArrayList<ListingVirPerm> Result;
    private String StatusCode ;
    private String Label ;
    private ArrayList<Validation> Validation;

    public B3GResponseListListingVirPerm(){}

    public static final Creator<B3GResponseListListingVirPerm> CREATOR = new Creator<B3GResponseListListingVirPerm>()
    {
        @Override
        public B3GResponseListListingVirPerm createFromParcel(Parcel in)
        {
            return new B3GResponseListListingVirPerm(in);
        }

        @Override
        public B3GResponseListListingVirPerm[] newArray(int size)
        {
            return new B3GResponseListListingVirPerm[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Validation is written before Label, unlike the field declarations. The Parcel
        // constructor reads in this same order, so a new field must go at the same position in
        // both methods.
        dest.writeTypedList(Result);
        dest.writeString(StatusCode);
        dest.writeTypedList(Validation);
        dest.writeString(Label);
    }

    public B3GResponseListListingVirPerm(Parcel in)
    {
        // Each list comes back as a new ArrayList built by its element type's CREATOR. A null list
        // written by writeTypedList reads back as null.
        Result = in.createTypedArrayList(ListingVirPerm.CREATOR);
        StatusCode = in.readString();
        // The type name is fully qualified because the field named Validation obscures the class:
        // a bare Validation.CREATOR would resolve to the ArrayList field, not the type.
        Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        Label = in.readString();
    }

    public String getLabel()
    {
        return Label;
    }

    public ArrayList<ListingVirPerm> getResult()
    {
        return Result;
    }

    public String getStatusCode()
    {
        return StatusCode;
    }

    public ArrayList<Validation> getValidation() {
        return Validation;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setResult(ArrayList<ListingVirPerm> result) {
        Result = result;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation)
    {
        Validation = validation;
    }

}
