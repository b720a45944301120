/*
 * Integer action codes, plus a source-only IntDef that lets lint flag arbitrary ints passed where
 * DocReaderActionResult is expected.
 */
package com.ralnevio.documentreader.api.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DocReaderAction {

    public static final int PROCESS = 0;
    public static final int COMPLETE = 1;
    public static final int CANCEL = 2;
    public static final int ERROR = 3;
    /**
     * Codes run from 0 to 11, but 4 is not defined. A new code must also be added to the IntDef
     * list, or lint will reject it.
     */
    public static final int NOTIFICATION = 5;
    public static final int PROCESS_WHITE_UV_IMAGES = 6;
    public static final int PROCESS_WHITE_FLASHLIGHT = 7;
    public static final int MORE_PAGES_AVAILABLE = 8;
    public static final int PROCESS_IR_FRAME = 9;
    public static final int TIMEOUT = 10;
    public static final int PROCESSING_ON_SERVICE = 11;


    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {PROCESS, COMPLETE, CANCEL, ERROR,
            NOTIFICATION, PROCESS_WHITE_UV_IMAGES, PROCESS_WHITE_FLASHLIGHT,
            MORE_PAGES_AVAILABLE, PROCESS_IR_FRAME, TIMEOUT, PROCESSING_ON_SERVICE})
    public @interface DocReaderActionResult {

    }
}
