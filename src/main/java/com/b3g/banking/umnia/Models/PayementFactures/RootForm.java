/*
 * Pairs a status string with a list of ResultServiceForm entries, and can be parcelled or loaded
 * as defaults from the asset Jsons/PF/forms.json. It mirrors RootCreance except for the element
 * type and the asset it reads.
 */
package com.b3g.banking.umnia.Models.PayementFactures;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RootForm implements Parcelable{
    private String status;
    private ArrayList<ResultServiceForm> result;

    public RootForm() {
    }

    public RootForm(Parcel in) {
        // Reads the list first and then the status, matching the write order in writeToParcel.
        result = in.createTypedArrayList(ResultServiceForm.CREATOR);
        status = in.readString();
    }

    public static final Creator<RootForm> CREATOR = new Creator<RootForm>() {
        @Override
        public RootForm createFromParcel(Parcel in) {
            return new RootForm(in);
        }

        @Override
        public RootForm[] newArray(int size) {
            return new RootForm[size];
        }
    };

    public ArrayList<ResultServiceForm> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setResult(ArrayList<ResultServiceForm> result) {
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
     * Returns the Gson mapping of the forms asset, whose top-level keys must be status and result.
     * It returns null when reading or parsing fails.
     */
    public static RootForm getDefaultData(Context context) {
        RootForm dataForm = null;
        try {
            String dataFile = AppTools.loadJSONFromAsset(context, "Jsons/PF/forms.json");
            Gson gson = new Gson();
            dataForm = gson.fromJson(dataFile, RootForm.class);
        } catch (Exception e) {

        }
        return dataForm;
    }
}
