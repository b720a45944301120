/*
 * Holds a response envelope whose Result is a list of BillerForms, with a status code, a
 * Validation list and a label, and passes it between Android components as a Parcelable. Instances
 * come either from Gson parsing bundled JSON assets through the two getDefaultData methods or from
 * a Parcel through CREATOR. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order.
 */
package com.b3g.banking.umnia.Models.PFSwagger;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Models.PayementFactures.BillerForms;
import com.b3g.banking.umnia.Models.Validation;
import com.google.gson.Gson;

import java.util.ArrayList;

public class B3GResponseListBillerForms implements Parcelable {

    private ArrayList<BillerForms> Result = null;

    private String StatusCode = null;

    private ArrayList<Validation> Validation = null;

    private String Label = null;

    public B3GResponseListBillerForms() {

    }

    /**
     * Loads the asset Jsons/PF/forms.json and parses it with Gson, which skips the static CREATOR
     * field. Any exception thrown while loading or parsing is caught and null is returned, so
     * callers must check for null.
     */
    public static B3GResponseListBillerForms getDefaultData(Context context) {
        B3GResponseListBillerForms item = null;
        try {
            String jsonFileString = com.b3g.banking.umnia.Tools.AppTools.loadJSONFromAsset(context, "Jsons/PF/forms.json");
            Gson gson = new Gson();
            item = gson.fromJson(jsonFileString, B3GResponseListBillerForms.class);
        } catch (Exception ex) {
        }
        return item;
    }

    /**
     * Same flow as getDefaultData, reading Jsons/PF/forms2.json instead.
     */
    public static B3GResponseListBillerForms getDefaultData2(Context context) {
        B3GResponseListBillerForms item = null;
        try {
            String jsonFileString = com.b3g.banking.umnia.Tools.AppTools.loadJSONFromAsset(context, "Jsons/PF/forms2.json");
            Gson gson = new Gson();
            item = gson.fromJson(jsonFileString, B3GResponseListBillerForms.class);
        } catch (Exception ex) {
        }
        return item;
    }


    public String getLabel() {
        return Label;
    }

    public ArrayList<BillerForms> getResult() {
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

    public void setResult(ArrayList<BillerForms> result) {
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1, which createTypedArrayList reads back as null,
        // so a null list survives the round trip.
        dest.writeTypedList(this.Result);
        dest.writeString(this.StatusCode);
        dest.writeTypedList(this.Validation);
        dest.writeString(this.Label);
    }

    public B3GResponseListBillerForms(Parcel in) {
        this.Result = in.createTypedArrayList(BillerForms.CREATOR);
        this.StatusCode = in.readString();
        this.Validation = in.createTypedArrayList(com.b3g.banking.umnia.Models.Validation.CREATOR);
        this.Label = in.readString();
    }

    public static final Parcelable.Creator<B3GResponseListBillerForms> CREATOR = new Parcelable.Creator<B3GResponseListBillerForms>() {
        @Override
        public B3GResponseListBillerForms createFromParcel(Parcel source) {
            return new B3GResponseListBillerForms(source);
        }

        @Override
        public B3GResponseListBillerForms[] newArray(int size) {
            return new B3GResponseListBillerForms[size];
        }
    };
}
