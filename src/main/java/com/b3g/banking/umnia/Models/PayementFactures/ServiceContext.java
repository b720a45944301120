/*
 * Holds a list of Item entries that forms the context part of a request (see RootRequestUnpaid).
 * It can be parcelled or loaded as defaults from Jsons/PF/service_context.json.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ServiceContext implements Parcelable {
    private ArrayList<Item> items;

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
     */
    public ServiceContext(ArrayList<Item> items) {
        this.items = items;
    }

    public ServiceContext() {
    }

    public ServiceContext(Parcel in) {
        items = in.createTypedArrayList(Item.CREATOR);
    }

    public static final Creator<ServiceContext> CREATOR = new Creator<ServiceContext>() {
        @Override
        public ServiceContext createFromParcel(Parcel in) {
            return new ServiceContext(in);
        }

        @Override
        public ServiceContext[] newArray(int size) {
            return new ServiceContext[size];
        }
    };

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(items);
    }

    /**
     * Maps the asset's items array onto this class with Gson. It returns null if loading or
     * parsing throws, so callers need a null check before calling getItems.
     */
    public static ServiceContext getDefaultData(Context context) {
        ServiceContext dataForm = null;
        try {
            String dataFile = AppTools.loadJSONFromAsset(context, "Jsons/PF/service_context.json");
            Gson gson = new Gson();
            dataForm = gson.fromJson(dataFile, ServiceContext.class);
        } catch (Exception e) {

        }
        return dataForm;
    }
}
