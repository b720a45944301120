/*
 * A static lookup that formats any int, negatives included, and never reads the context.
 */
package com.ralnevio.documentreader.api.enums;

import android.content.Context;

/**
 * Codes of the core's text fields; no names are shipped for them, so a code reads as its number.
 */
public class eVisualFieldType {

    public static String getTranslation(Context context, int value) {
        // String.valueOf gives decimal text: 100 becomes "100" and -5 becomes "-5".
        return String.valueOf(value);
    }
}
