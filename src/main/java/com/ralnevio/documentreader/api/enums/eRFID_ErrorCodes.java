/*
 * A single static lookup whose context argument is unused; every int is accepted, including
 * negatives.
 */
package com.ralnevio.documentreader.api.enums;

import android.content.Context;

/**
 * Codes of the core's RFID codes; no names are shipped for them, so a code reads as its number.
 */
public class eRFID_ErrorCodes {

    public static String getTranslation(Context context, int value) {
        // String.valueOf gives decimal text: 7 becomes "7" and -1 becomes "-1".
        return String.valueOf(value);
    }
}
