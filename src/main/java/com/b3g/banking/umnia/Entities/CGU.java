/*
 * Represents one titled section of text and loads lists of these from JSON assets chosen by the
 * current app language. Both loaders read an array of objects with title and description keys,
 * then replace the caller's list. The class is also a Parcelable that writes title, then
 * description.
 */
package com.b3g.banking.umnia.Entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import org.json.JSONArray;

public class CGU implements Parcelable {

    private String title;
    private String description;

    public CGU() {
    }

    /**
     * Reads Jsons/about_<language>.json, where the language part comes from
     * AppConstants.getLanguage. The list is cleared only after the whole asset parses as a JSON
     * array, so a missing or malformed file leaves it untouched. An error inside the loop is
     * caught as well, leaving the entries added so far.
     */
    public static void defaultAboutData(Context context, ArrayList<CGU> cgus) {
        JSONArray jsonArray;

        try {
            jsonArray = new JSONArray(AppTools.loadJSONFromAsset(context, "Jsons/about_" + AppConstants.getLanguage(context) + ".json"));
            cgus.clear();

            CGU cgu;
            for (int i = 0; i < jsonArray.length(); i++) {
                cgu = new CGU();
                cgu.setTitle(AppTools.getStringJsonValue(jsonArray.getJSONObject(i), "title"));
                cgu.setDescription(AppTools.getStringJsonValue(jsonArray.getJSONObject(i), "description"));
                cgus.add(cgu);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same steps as defaultAboutData, but on the condition_generale_<language>.json asset, with
     * the same clear-after-parse behaviour.
     */
    public static void defaultData(Context context, ArrayList<CGU> cgus) {
        JSONArray jsonArray;

        try {
            jsonArray = new JSONArray(AppTools.loadJSONFromAsset(context, "Jsons/condition_generale_" + AppConstants.getLanguage(context) + ".json"));
            cgus.clear();

            CGU cgu;
            for (int i = 0; i < jsonArray.length(); i++) {
                cgu = new CGU();
                cgu.setTitle(AppTools.getStringJsonValue(jsonArray.getJSONObject(i), "title"));
                cgu.setDescription(AppTools.getStringJsonValue(jsonArray.getJSONObject(i), "description"));
                cgus.add(cgu);
            }
        } catch (Exception e) {
        }
    }

    public static final Creator<CGU> CREATOR = new Creator<CGU>() {
        @Override
        public CGU createFromParcel(Parcel in) {
            return new CGU(in);
        }

        @Override
        public CGU[] newArray(int size) {
            return new CGU[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(description);
    }

    /**
     * Reads in the order writeToParcel writes: title, then description.
     */
    public CGU(Parcel in) {
        title = in.readString();
        description = in.readString();
    }
}
