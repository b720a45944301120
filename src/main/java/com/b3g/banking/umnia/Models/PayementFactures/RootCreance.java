/*
 * Wraps a status string and a list of ResultService entries for parcelling between screens.
 * getDefaultData can also build an instance from the bundled asset Jsons/PF/creances.json.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RootCreance implements Parcelable{
    private String status;
    private ArrayList<ResultService> result;

    public RootCreance() {
    }

    public RootCreance(Parcel in) {
        // The list comes before the status because writeToParcel writes them in that order;
        // changing only one side would misread the parcel.
        result = in.createTypedArrayList(ResultService.CREATOR);
        status = in.readString();
    }

    public static final Creator<RootCreance> CREATOR = new Creator<RootCreance>() {
        @Override
        public RootCreance createFromParcel(Parcel in) {
            return new RootCreance(in);
        }

        @Override
        public RootCreance[] newArray(int size) {
            return new RootCreance[size];
        }
    };

    public ArrayList<ResultService> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(ArrayList<ResultService> result) {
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
     * Loads the asset as text through AppTools and maps it with Gson onto the fields status and
     * result. If loading or parsing throws, the exception is swallowed and null is returned, so
     * callers must check for null.
     */
    public static RootCreance getDefaultData(Context context) {
        RootCreance dataCreance = null;
        try {
            String dataFile = AppTools.loadJSONFromAsset(context, "Jsons/PF/creances.json");
            Gson gson = new Gson();
            dataCreance = gson.fromJson(dataFile, RootCreance.class);
        } catch (Exception e) {

        }
        return dataCreance;
    }
}
