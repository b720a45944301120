/*
 * Reads the stored session language and tests it for Arabic, accepting a null context.
 */
package com.b3g.banking.umnia.Constants;

import android.content.Context;

import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

public class AppUtils {

    /**
     * @return the current app language or null
     */
    public static String appLanguage(Context context) {
        // A null context gives null instead of building a Session.
        if (context == null)
            return null;

        return new Session(context).getLanguage();
    }

    /**
     * @return check if the current language is arabic or not
     */
    public static boolean appRunWithArabicLanguage(Context context) {
        String lang = appLanguage(context);
        // When no language is known, the app counts as not Arabic.
        if (lang == null)
            return false;

        return lang.equals(Enums.LANGUAGE.ARABIC.toString());
    }

}
