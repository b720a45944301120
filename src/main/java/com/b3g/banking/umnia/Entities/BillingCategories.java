/*
 * Groups bill creditors (ListCreance items) under a category label, sortable by that label and
 * passable between Android components as a Parcelable. Writing and reading use the same field
 * order, category then the typed list, and the two sides must stay in step.
 */
package com.b3g.banking.umnia.Entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.PayementFactures.ListCreance;

import java.util.ArrayList;

public class BillingCategories implements Parcelable, Comparable<BillingCategories> {

    private String category;
    private ArrayList<ListCreance> creances;

    @Override
    public int compareTo(BillingCategories billingCategories){
        return this.getCategory().compareTo(billingCategories.getCategory());
    }

    public BillingCategories(){

    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show here.
     */
    public BillingCategories(String category, ArrayList<ListCreance> creances){
        this.category = category;
        this.creances = creances;
    }


    public BillingCategories(Parcel in) {
        category = in.readString();
        // Needs ListCreance.CREATOR to rebuild each element written by writeTypedList; a null list
        // written there reads back as null.
        creances = in.createTypedArrayList(ListCreance.CREATOR);
    }

    public static final Creator<BillingCategories> CREATOR = new Creator<BillingCategories>() {
        @Override
        public BillingCategories createFromParcel(Parcel in) {
            return new BillingCategories(in);
        }

        @Override
        public BillingCategories[] newArray(int size) {
            return new BillingCategories[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<ListCreance> getCreances() {
        return creances;
    }

    public void setCreances(ArrayList<ListCreance> creances) {
        this.creances = creances;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(category);
        parcel.writeTypedList(creances);
    }

}
