/*
 * Holds a response envelope whose Result is a single ResultUnpaid, plus a status code, a
 * Validation list and a label, and moves it between Android components as a Parcelable. Instances
 * come from Gson parsing one of two bundled JSON assets through the getDefaultData methods, or
 * from a Parcel through CREATOR. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.b3g.banking.umnia.Models.PFSwagger;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.PayementFactures.ResultUnpaid;
import com.b3g.banking.umnia.Models.Validation;
import com.google.gson.Gson;

import java.util.ArrayList;

public class B3GResponseResultUnpaid implements Parcelable {

    private ResultUnpaid Result = null;

    private String StatusCode = null;

    private ArrayList<Validation> Validation = null;

    private String Label = null;

    public B3GResponseResultUnpaid() {

    }

    public static B3GResponseResultUnpaid getDefaultData(Context context) {
        B3GResponseResultUnpaid item = null;
        try {
            String jsonFileString = com.b3g.banking.umnia.Tools.AppTools.loadJSONFromAsset(context, "Jsons/PF/unpaid.json");
            Gson gson = new Gson();
            item = gson.fromJson(jsonFileString, B3GResponseResultUnpaid.class);
        } catch (Exception ex) {
        }
        return item;
    }

    /**
     * Identical flow to getDefaultData, reading Jsons/PF/unpaid2.json instead.
     */
    public static B3GResponseResultUnpaid getDefaultData2(Context context) {
        B3GResponseResultUnpaid item = null;
        try {
            String jsonFileString = com.b3g.banking.umnia.Tools.AppTools.loadJSONFromAsset(context, "Jsons/PF/unpaid2.json");
            Gson gson = new Gson();
            item = gson.fromJson(jsonFileString, B3GResponseResultUnpaid.class);
        } catch (Exception ex) {
        }
        return item;
    }


    public String getLabel() {
        return Label;
    }

    public ResultUnpaid getResult() {
        return Result;
    }

    public String getStatusCode() {
        return StatusCode;
    }


    public ArrayList<com.b3g.banking.umnia.Models.Validation> getValidation() {
        return Validation;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setResult(ResultUnpaid result) {
        Result = result;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public void setValidation(ArrayList<com.b3g.banking.umnia.Models.Validation> validation) {
        Validation = validation;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Result, flags);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.Validation);
        dest.writeString(this.Label);
    }

    /**
     * The read order must mirror writeToParcel: Result, StatusCode, Validation, Label. Swapping
     * any two would make each read consume bytes meant for another field. ResultUnpaid's own class
     * loader is passed so readParcelable can find that class.
     */
    public B3GResponseResultUnpaid(Parcel in) {
        this.Result = in.readParcelable(ResultUnpaid.class.getClassLoader());
        this.StatusCode = in.readString();
        this.Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        this.Label = in.readString();
    }

    public static final Parcelable.Creator<B3GResponseResultUnpaid> CREATOR = new Parcelable.Creator<B3GResponseResultUnpaid>() {
        @Override
        public B3GResponseResultUnpaid createFromParcel(Parcel source) {
            return new B3GResponseResultUnpaid(source);
        }

        @Override
        public B3GResponseResultUnpaid[] newArray(int size) {
            return new B3GResponseResultUnpaid[size];
        }
    };
}
