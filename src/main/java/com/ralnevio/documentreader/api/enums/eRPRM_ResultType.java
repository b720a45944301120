/*
 * Defines integer codes for result types and gathers them under one source-only annotation, so
 * lint can flag an int parameter or field that takes a value outside the set. The values are not
 * contiguous and are not declared in numeric order, so neither position nor range can be used to
 * derive or check a code.
 */
package com.ralnevio.documentreader.api.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every field is a public static final int, so it is a compile-time constant that gets inlined
 * into callers; changing a value here needs those callers recompiled.
 */
public class eRPRM_ResultType {

    /**
     * Low codes start at 0 and leave gaps, such as 4, 11 to 14 and 21 to 22, so a new code must be
     * checked against every declared value to avoid reusing one.
     */
    public static final int RPRM_RESULT_TYPE_EMPTY = 0;
    public static final int RPRM_RESULT_TYPE_RAW_IMAGE = 1;
    public static final int RPRM_RESULT_TYPE_FILE_IMAGE = 2;
    public static final int RPRM_RESULT_TYPE_MRZ_OCR_EXTENDED = 3;
    public static final int RPRM_RESULT_TYPE_GRAPHICS = 6;
    public static final int RPRM_RESULT_TYPE_MRZ_TEST_QUALITY = 7;
    public static final int RPRM_RESULT_TYPE_DOCUMENT_TYPES_CANDIDATES = 8;
    public static final int RPRM_RESULT_TYPE_CHOSEN_DOCUMENT_TYPE_CANDIDATE = 9;
    public static final int RPRM_RESULT_TYPE_DOCUMENTS_INFO_LIST = 10;
    public static final int RPRM_RESULT_TYPE_OCR_LEXICAL_ANALYZE = 15;
    public static final int RPRM_RESULT_TYPE_RAW_UNCROPPED_IMAGE = 16;
    public static final int RPRM_RESULT_TYPE_VISUAL_OCR_EXTENDED = 17;
    public static final int RPRM_RESULT_TYPE_BAR_CODES_TEXT_DATA = 18;
    public static final int RPRM_RESULT_TYPE_BAR_CODES_IMAGE_DATA = 19;
    public static final int RPRM_RESULT_TYPE_AUTHENTICITY = 20;
    public static final int RPRM_RESULT_TYPE_EOS_IMAGE = 23;
    public static final int RPRM_RESULT_TYPE_BAYER_IMAGE = 24;
    public static final int RPRM_RESULT_TYPE_MAGNETIC_STRIPE = 25;
    public static final int RPRM_RESULT_TYPE_MAGNETIC_STRIPE_TEXT_DATA = 26;
    public static final int RPRM_RESULT_TYPE_STATUS = 33;
    public static final int RPRM_RESULT_TYPE_IMAGES = 37;
    /**
     * Declared after 37 but equal to 5, which puts it in the low block between MRZ_OCR_EXTENDED
     * (3) and GRAPHICS (6); declaration order carries no meaning.
     */
    public static final int RPRM_RESULT_TYPE_BARCODES = 5;
    public static final int RPRM_RESULT_TYPE_HOLO_PARAMS = 47;
    public static final int RPRM_RESULT_TYPE_INTERNAL_RFID_SESSION = 48;
    public static final int RPRM_RESULT_TYPE_INTERNAL_ENCRYPTED_RCL = 49;          // internal
    public static final int RPRM_RESULT_TYPE_FIELD_FILE_IMAGE = 27;
    public static final int RPRM_RESULT_TYPE_FINGERPRINT_TEMPLATE_ISO = 29;
    public static final int RPRM_RESULT_TYPE_INPUT_IMAGE_QUALITY = 30;
    public static final int RPRM_RESULT_TYPE_MRZ_POSITION = 61;
    public static final int RPRM_RESULT_TYPE_BARCODE_POSITION = 62;
    public static final int RPRM_RESULT_TYPE_DOCUMENT_POSITION = 85;
    public static final int RPRM_RESULT_TYPE_INTERNAL_LICENSE = 50;

    /**
     * 100 is above every RPRM code declared here, the highest being 85, and sits directly below
     * the RFID block.
     */
    public static final int RPRM_RESULT_TYPE_CUSTOM = 100;

    /**
     * The RFID codes take the five consecutive values 101 to 105.
     */
    public static final int RFID_RESULT_TYPE_RFID_RAW_DATA = 101;

    public static final int RFID_RESULT_TYPE_RFID_TEXT_DATA = 102;
    public static final int RFID_RESULT_TYPE_RFID_IMAGE_DATA = 103;
    public static final int RFID_RESULT_TYPE_RFID_BINARY_DATA = 104;
    public static final int RFID_RESULT_TYPE_RFID_ORIGINAL_GRAPHICS = 105;

    /**
     * Declared last but valued 28, between FIELD_FILE_IMAGE (27) and FINGERPRINT_TEMPLATE_ISO
     * (29).
     */
    public static final int RPRM_RESULT_TYPE_DATABASE_CHECK = 28;


    /**
     * -1 is the only negative code, so it cannot collide with any result type above and can mark
     * the absence of one.
     */
    public static final int NONE = -1;

    /**
     * SOURCE retention keeps the annotation out of class files, so the check runs only at build
     * time through lint, and an annotated int still accepts any value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Every constant declared above is listed here, though in a different order; a new
            // constant must be added to this list as well, or lint flags it where the annotation
            // applies.
            RPRM_RESULT_TYPE_EMPTY,
            RPRM_RESULT_TYPE_RAW_IMAGE,
            RPRM_RESULT_TYPE_FILE_IMAGE,
            RPRM_RESULT_TYPE_MRZ_OCR_EXTENDED,
            RPRM_RESULT_TYPE_GRAPHICS,
            RPRM_RESULT_TYPE_MRZ_TEST_QUALITY,
            RPRM_RESULT_TYPE_DOCUMENT_TYPES_CANDIDATES,
            RPRM_RESULT_TYPE_CHOSEN_DOCUMENT_TYPE_CANDIDATE,
            RPRM_RESULT_TYPE_DOCUMENTS_INFO_LIST,
            RPRM_RESULT_TYPE_OCR_LEXICAL_ANALYZE,
            RPRM_RESULT_TYPE_RAW_UNCROPPED_IMAGE,
            RPRM_RESULT_TYPE_VISUAL_OCR_EXTENDED,
            RPRM_RESULT_TYPE_BAR_CODES_TEXT_DATA,
            RPRM_RESULT_TYPE_BAR_CODES_IMAGE_DATA,
            RPRM_RESULT_TYPE_AUTHENTICITY,
            RPRM_RESULT_TYPE_EOS_IMAGE,
            RPRM_RESULT_TYPE_DATABASE_CHECK,
            RPRM_RESULT_TYPE_INTERNAL_ENCRYPTED_RCL,
            RPRM_RESULT_TYPE_BAYER_IMAGE,
            RPRM_RESULT_TYPE_MAGNETIC_STRIPE,
            RPRM_RESULT_TYPE_MAGNETIC_STRIPE_TEXT_DATA,
            RPRM_RESULT_TYPE_STATUS,
            RPRM_RESULT_TYPE_FIELD_FILE_IMAGE,
            RPRM_RESULT_TYPE_FINGERPRINT_TEMPLATE_ISO,
            RPRM_RESULT_TYPE_INPUT_IMAGE_QUALITY,
            RPRM_RESULT_TYPE_IMAGES,
            RPRM_RESULT_TYPE_HOLO_PARAMS,
            RPRM_RESULT_TYPE_INTERNAL_RFID_SESSION,
            RPRM_RESULT_TYPE_BARCODES,
            RPRM_RESULT_TYPE_INTERNAL_LICENSE,
            RPRM_RESULT_TYPE_MRZ_POSITION,
            RPRM_RESULT_TYPE_BARCODE_POSITION,
            RPRM_RESULT_TYPE_DOCUMENT_POSITION,

            RPRM_RESULT_TYPE_CUSTOM,

            RFID_RESULT_TYPE_RFID_RAW_DATA,
            RFID_RESULT_TYPE_RFID_TEXT_DATA,
            RFID_RESULT_TYPE_RFID_IMAGE_DATA,
            RFID_RESULT_TYPE_RFID_BINARY_DATA,
            RFID_RESULT_TYPE_RFID_ORIGINAL_GRAPHICS,

            NONE})
    public @interface ResultTypeValues {
    }

}
