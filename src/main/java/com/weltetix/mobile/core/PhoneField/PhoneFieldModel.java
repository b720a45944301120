/*
 * Gson data class whose private field names must match the JSON keys, including dial_code, so
 * renaming them breaks parsing. getJsonData parses the whole asset into a wrapper and returns the
 * wrapper's list.
 */
package com.weltetix.mobile.core.PhoneField;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * One country of the phone field's list: its name, dialling prefix and ISO code (which names its
 * flag_&lt;code&gt; drawable). The list is read from assets/countries.json.
 */
public class PhoneFieldModel {
    private String name;
    private String dial_code;
    private String code;

    public String getName() {
        return name;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getCode() {
        return code;
    }

    /** Every country of assets/countries.json ({"countries": [...]}), empty when it can't be read. */
    public static ArrayList<PhoneFieldModel> getJsonData(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("countries.json"), StandardCharsets.UTF_8)) {
            PhoneFieldAllModels all = new Gson().fromJson(reader, PhoneFieldAllModels.class);
            // A file with no countries key leaves the wrapper's list null, which is replaced by an
            // empty list.
            return all.getCountries() == null ? new ArrayList<>() : all.getCountries();
        } catch (IOException e) {
            // A missing or unreadable asset gives an empty list instead of an exception.
            return new ArrayList<>();
        }
    }
}
