/*
 * Holds a reply whose Result is a list of ListCreance items, along with StatusCode, a Validation
 * list and Label, and can be parcelled or built from a bundled JSON asset. getDefaultData reads
 * the asset Jsons/PF/creances.json and lets Gson fill the fields; because there are no
 * SerializedName annotations, Gson matches JSON keys to the field names exactly, so the keys must
 * be Result, StatusCode, validation and Label. writeToParcel and the Parcel constructor share one
 * fixed field order.
 */
package com.b3g.banking.umnia.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.PayementFactures.ListCreance;
import com.b3g.banking.umnia.Tools.AppTools;
import com.google.gson.Gson;

import java.util.ArrayList;

public class B3GResponseListListCreance implements Parcelable {

    private String StatusCode = null;
    private ArrayList<Validation> validation = null;
    private String Label = null;
    private ArrayList<ListCreance> Result = null;

    public B3GResponseListListCreance() {
    }

    /**
     * Returns null instead of throwing when the asset cannot be read or parsed, so callers must
     * check the result before use.
     */
    public static B3GResponseListListCreance getDefaultData(Context context) {
        B3GResponseListListCreance listCreance = null;
        try {
            String jsonString = AppTools.loadJSONFromAsset(context, "Jsons/PF/creances.json");
            // Gson fills the private fields by reflection rather than through the setters, and a
            // key whose case differs from the field name is simply left null.
            listCreance = new Gson().fromJson(jsonString, B3GResponseListListCreance.class);
        } catch (Exception e) {

        }
        // Stays null if anything in the try block throws, because the catch block is empty and the
        // initial null is never replaced.
        return listCreance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Result or validation is written as a null marker and restored as null on the
        // other side.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.validation);
        dest.writeString(this.Label);
    }

    /**
     * Read order must match writeToParcel: result list, status code, validation list, label.
     */
    public B3GResponseListListCreance(Parcel in) {
        // ListCreance.CREATOR rebuilds each item, so ListCreance must be Parcelable with
        // consistent write and read order.
        this.Result = in.createTypedArrayList(ListCreance.CREATOR);
        this.StatusCode = in.readString();
        this.validation = in.createTypedArrayList(Validation.CREATOR);
        this.Label = in.readString();
    }

    /**
     * Unparcelling looks up this field by name, so it must remain public, static and called
     * CREATOR.
     */
    public static final Parcelable.Creator<B3GResponseListListCreance> CREATOR = new Parcelable.Creator<B3GResponseListListCreance>() {
        @Override
        public B3GResponseListListCreance createFromParcel(Parcel source) {
            return new B3GResponseListListCreance(source);
        }

        @Override
        public B3GResponseListListCreance[] newArray(int size) {
            return new B3GResponseListListCreance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return this.Label;
    }

    public ArrayList<ListCreance> getResult() {
        return this.Result;
    }

    public String getStatusCode() {
        return this.StatusCode;
    }

    public ArrayList<Validation> getValidation() {
        return this.validation;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public void setResult(ArrayList<ListCreance> result) {
        this.Result = result;
    }

    public void setStatusCode(String statusCode) {
        this.StatusCode = statusCode;
    }

    public void setValidation(ArrayList<Validation> validation) {
        this.validation = validation;
    }
}
