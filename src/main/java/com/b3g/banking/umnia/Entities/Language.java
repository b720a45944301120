/*
 * Mutable pair of a display name and a language code, with a static helper that fills a caller's
 * list with the two supported entries.
 */
package com.b3g.banking.umnia.Entities;

import android.content.Context;

import com.b3g.banking.umnia.R;

import java.util.ArrayList;

/**
 * A language the user can pick: its name as shown ({@code lang}) and its code ({@code type},
 * "fr" or "ar").
 */
public class Language {

    private String lang;
    private String type;

    public Language(String lang, String type) {
        this.lang = lang;
        this.type = type;
    }

    /** The languages of the pickers, French first then Arabic (the pickers rely on this order). */
    public static void defaultData(Context context, ArrayList<Language> languages) {
        // Clears the list first, so calling this again on the same list leaves exactly two entries
        // instead of adding duplicates. The names come from string resources and follow the
        // current locale; the codes are fixed.
        languages.clear();
        languages.add(new Language(context.getString(R.string.language_french), "fr"));
        languages.add(new Language(context.getString(R.string.language_arabic), "ar"));
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
