/*
 * Wraps a status and a list of ResultUnpaid entries for parcelling. getDefaultData can build a
 * default instance from the bundled asset Jsons/PF/unpaid.json.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RootUnpaid implements Parcelable{
    private String status;
    private ArrayList<ResultUnpaid> result;

    public RootUnpaid() {
    }

    public RootUnpaid(Parcel in) {
        // This reads ResultUnpaid.CREATOR for each element, so the element layout is defined by
        // ResultUnpaid.writeToParcel.
        result = in.createTypedArrayList(ResultUnpaid.CREATOR);
        status = in.readString();
    }

    public static final Creator<RootUnpaid> CREATOR = new Creator<RootUnpaid>() {
        @Override
        public RootUnpaid createFromParcel(Parcel in) {
            return new RootUnpaid(in);
        }

        @Override
        public RootUnpaid[] newArray(int size) {
            return new RootUnpaid[size];
        }
    };

    public ArrayList<ResultUnpaid> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(ArrayList<ResultUnpaid> result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(result);
        parcel.writeString(status);
    }
    /**
     * Gson fills status and result, including each ResultUnpaid with its capitalised keys. Any
     * exception during loading or parsing is discarded and null is returned.
     */
    public static RootUnpaid getDefaultData(Context context) {
        RootUnpaid data = null;
        try {
            String dataFile = AppTools.loadJSONFromAsset(context, "Jsons/PF/unpaid.json");
            Gson gson = new Gson();
            data = gson.fromJson(dataFile, RootUnpaid.class);
        } catch (Exception e) {

        }
        return data;
    }
}
