/*
 * Maps nine image quality check codes to and from string keys: valueOf turns a code into its key,
 * and fromValue turns a key back into its code, giving null for anything unknown. The two switches
 * mirror each other, so a new check needs a constant, a case in each switch and an IntDef entry.
 */
package com.ralnevio.documentreader.api.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class eImageQualityCheckType {

    public static final int IQC_IMAGE_GLARES = 0;
    public static final int IQC_IMAGE_FOCUS = 1;
    public static final int IQC_IMAGE_RESOLUTION = 2;
    public static final int IQC_IMAGE_COLORNESS = 3;
    public static final int IQC_PERSPECTIVE = 4;
    public static final int IQC_BOUNDS = 5;
    public static final int IQC_SCREEN_CAPTURE = 6;
    public static final int IQC_PORTRAIT = 7;
    public static final int IQC_HANDWRITTEN = 8;


    public static String valueOf(int mode) {
        switch (mode) {
            case IQC_IMAGE_GLARES:
                return "glaresCheck";
            case IQC_IMAGE_FOCUS:
                return "focusCheck";
            case IQC_IMAGE_RESOLUTION:
                return "dpiThreshold";
            case IQC_IMAGE_COLORNESS:
                return "colornessCheck";
            case IQC_PERSPECTIVE:
                return "IQC_Perspective";
            case IQC_BOUNDS:
                return "documentPosition";
            case IQC_SCREEN_CAPTURE:
                return "moireCheck";
            case IQC_PORTRAIT:
                return "IQC_Portrait";
            case IQC_HANDWRITTEN:
                return "IQC_Handwritten";
        }
        // Any int outside 0 to 8 lands here, so callers must handle null; for example, valueOf(9)
        // returns null.
        return null;
    }

    /**
     * Matching is exact and case-sensitive: fromValue("dpiThreshold") returns 2, while
     * "DpiThreshold" returns null. A null argument throws NullPointerException, because switching
     * on a String dereferences it.
     */
    public static Integer fromValue(String mode) {
        switch (mode) {
            case "glaresCheck":
                return IQC_IMAGE_GLARES;
            case "focusCheck":
                return IQC_IMAGE_FOCUS;
            case "dpiThreshold":
                return IQC_IMAGE_RESOLUTION;
            case "colornessCheck":
                return IQC_IMAGE_COLORNESS;
            case "IQC_Perspective":
                return IQC_PERSPECTIVE;
            case "documentPosition":
                return IQC_BOUNDS;
            case "moireCheck":
                return IQC_SCREEN_CAPTURE;
            case "IQC_Portrait":
                return IQC_PORTRAIT;
            case "IQC_Handwritten":
                return IQC_HANDWRITTEN;
        }
        // The result is a boxed Integer so that null can signal an unknown key; unboxing that null
        // into an int would throw.
        return null;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            IQC_IMAGE_GLARES,
            IQC_IMAGE_FOCUS,
            IQC_IMAGE_RESOLUTION,
            IQC_IMAGE_COLORNESS,
            IQC_PERSPECTIVE,
            IQC_BOUNDS,
            IQC_SCREEN_CAPTURE,
            IQC_PORTRAIT,
            IQC_HANDWRITTEN
    })
    public @interface ImageQualityCheckType {
    }

}
