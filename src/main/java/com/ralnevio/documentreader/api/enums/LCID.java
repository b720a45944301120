/*
 * Maps a few locale IDs to display names: four fixed cases, and any other number returned as its
 * decimal text.
 */
package com.ralnevio.documentreader.api.enums;

import android.content.Context;

import java.util.Locale;

/**
 * Windows locale IDs of the text fields (0 the latin default, 1036 French, 1025 Arabic, ...).
 */
public class LCID {

    /** The language of the locale ID in the device's language, or its number when unknown. */
    public static String getTranslation(Context context, int lcid) {
        // The context is not used. Names come from Locale in the default locale's language, so
        // 1036 gives "French" under English; 0 gives the fixed word "Latin".
        switch (lcid) {
            case 0:
                return "Latin";
            case 1025:
                return new Locale("ar").getDisplayLanguage();
            case 1033:
                return Locale.ENGLISH.getDisplayLanguage();
            case 1036:
                return Locale.FRENCH.getDisplayLanguage();
            default:
                return String.valueOf(lcid);
        }
    }
}
