/*
 * Turns integer notification codes into localized, human-readable message strings for display or
 * logging. The codes are public int constants on one class, and the single static method
 * getTranslation looks a code up in a switch and reads the matching string resource through the
 * Context it is given. A null Context gives an empty string, and a code with no case gives the
 * code's signed decimal text, so the method never returns null. No state is kept between calls, so
 * the method may be called at any point without setup or a required order of calls.
 */
package com.ralnevio.documentreader.api.enums;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.ralnevio.documentreader.api.R;

/**
 * Holds constants and one static lookup method and has no fields of its own. Callers compare or
 * switch on these raw int values directly, for example against a code that came with a parsing
 * result. Because the constants are public static final ints, they are compile-time constants that
 * other code may inline. Changing a value therefore only takes effect in other classes once those
 * classes are recompiled. Adding a new code means adding a constant here, a string resource and a
 * case in getTranslation, or the new code will only ever print as a number.
 */
public class eLDS_ParsingNotificationCodes {
    /**
     * One declaration statement lists many constants, all public static final int, separated by
     * commas; a new entry must keep the comma and the final semicolon in place. Entries are
     * grouped roughly by name, not by value, so neighbouring lines can have widely separated
     * values. Any hex literal at or above 0x80000000 is a negative Java int. For example
     * 0x90000001 is 2415919105 as an unsigned number, and 2415919105 minus 4294967296 gives
     * -1879048191. The entries written as 0x00022xxx are small positive ints.
     */
    public static final int NTF_LDS_ASN_CERTIFICATE_INCORRECT_VERSION = 0x90000001,
            NTF_LDS_ASN_CERTIFICATE_NON_MATCHING_SIGNATURE_ALGORITHM = 0x90000002,
            NTF_LDS_ASN_CERTIFICATE_INCORRECT_TIME_CODING = 0x90000003,
            NTF_LDS_ASN_CERTIFICATE_INCORRECT_USE_OF_GENERALIZED_TIME = 0x90000004,
            NTF_LDS_ASN_CERTIFICATE_EMPTY_ISSUER = 0x90000005,
            NTF_LDS_ASN_CERTIFICATE_EMPTY_SUBJECT = 0x90000006,
            NTF_LDS_ASN_CERTIFICATE_UNSUPPORTED_CRITICAL_EXTENSION = 0x90000008,
            NTF_LDS_ASN_CERTIFICATE_DUPLICATING_EXTENSIONS = 0x90000017,
            NTF_LDS_ASN_CERTIFICATE_FORCED_DEFAULT_CSCA_ROLE = 0x9000000E,
            NTF_LDS_ASN_CERTIFICATE_FORCED_DEFAULT_DS_ROLE = 0x9000000F,
            NTF_LDS_ASN_CERTIFICATE_INCORRECT_ISSUER_SUBJECT_DS = 0x90000010,
            NTF_LDS_ASN_SIGNED_DATA_CONTENT_OID_INCORRECT = 0x900001A1,
            NTF_LDS_ASN_SIGNED_DATA_OID_INCORRECT = 0x90000100,
            NTF_LDS_ASN_SIGNED_DATA_VERSION_INCORRECT = 0x900001A0,
            NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_DATA = 0x90000111,
            NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_MISSING = 0x90000110,
            NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_VALUE = 0x90000112,
            NTF_LDS_ASN_SIGNER_INFO_LIST_CONTENT_DESCRIPTION_ATTR_DATA = 0x9000011F,
            NTF_LDS_ASN_SIGNER_INFO_LIST_CONTENT_DESCRIPTION_ATTR_MISSING = 0x9000011E,
            NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_DATA = 0x9000010E,
            NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_MISSING = 0x9000010D,
            NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_Value = 0x9000010F,
            NTF_LDS_ASN_SIGNER_INFO_SID_DIGEST_ALGORITHM_NOT_LISTED = 0x9000010C,
            NTF_LDS_ASN_SIGNER_INFO_SID_INCORRECT_CHOICE = 0x9000010B,
            NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_DATA = 0x9000011C,
            NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_MISSING = 0x9000011B,
            NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_VALUE = 0x9000011D,
            NTF_LDS_ASN_SIGNER_INFO_VERSION_INCORRECT = 0x9000010A,
            NTF_LDS_BIOMETRICS_BDB_DATA_GENDER = 0x90100000,
            NTF_LDS_BIOMETRICS_BDB_DATA_EYE_COLOR = 0x90110000,
            NTF_LDS_BIOMETRICS_BDB_DATA_HAIR_COLOR = 0x90120000,
            NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_YAW = 0x90130000,
            NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_PITCH = 0x90140000,
            NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_ROLL = 0x90150000,
            NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_YAW = 0x90160000,
            NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_PITCH = 0x90170000,
            NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_ROLL = 0x90180000,
            NTF_LDS_BIOMETRICS_BDB_DATA_FACE_IMAGE_TYPE = 0x90190000,
            NTF_LDS_BIOMETRICS_BDB_DATA_IMAGE_DATA_TYPE = 0x901A0000,
            NTF_LDS_BIOMETRICS_BDB_DATA_LENGTH_INCORRECT = 0x900B0000,
            NTF_LDS_BIOMETRICS_BDB_FORMAT_ID_INCORRECT = 0x90090000,
            NTF_LDS_BIOMETRICS_BDB_IMAGE_MISSING = 0x90080000,
            NTF_LDS_BIOMETRICS_BDB_VERSION_INCORRECT = 0x900A0000,
            NTF_LDS_BIOMETRICS_FORMAT_OWNER_INCORRECT = 0x90020000,
            NTF_LDS_BIOMETRICS_FORMAT_OWNER_MISSING = 0x90010000,
            NTF_LDS_BIOMETRICS_FORMAT_TYPE_INCORRECT = 0x90040000,
            NTF_LDS_BIOMETRICS_FORMAT_TYPE_MISSING = 0x90030000,
            NTF_LDS_BIOMETRICS_TYPE_INCORRECT = 0x90050000,
            NTF_LDS_BIOMETRICS_SUB_TYPE_INCORRECT = 0x90070000,
            NTF_LDS_BIOMETRICS_SUB_TYPE_MISSING = 0x90060000,
            NTF_LDS_BSI_BLACK_LIST_VERSION_INCORRECT = 0x900001D8,
            NTF_LDS_BSI_DEFECT_LIST_VERSION_INCORRECT = 0x900001D0,
            NTF_LDS_CV_CERTIFICATE_NON_CV_CA_DOMAIN_PARAMETERS = 0x91000203,
            NTF_LDS_CV_CERTIFICATE_PRIVATE_KEY_INCORRECT_VERSION = 0x91000204,
            NTF_LDS_CV_CERTIFICATE_PROFILE_INCORRECT_VERSION = 0x91000201,
            NTF_LDS_CV_CERTIFICATE_VALIDITY = 0x91000202,
            NTF_LDS_ICAO_APPLICATION_LDS_VERSION_INCONSISTENT = 0x90000032,
            NTF_LDS_ICAO_APPLICATION_LDS_VERSION_UNSUPPORTED = 0x90000030,
            NTF_LDS_ICAO_APPLICATION_UNICODE_VERSION_INCONSISTENT = 0x90000033,
            NTF_LDS_ICAO_APPLICATION_UNICODE_VERSION_UNSUPPORTED = 0x90000031,
            NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_INCORRECT_DATA = 0x9000021C,
            NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_KEY_ID_MISSED = 0x9000021D,
            NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_MISSED = 0x9000021B,
            NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_DATA = 0x90000215,
            NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_USAGE1 = 0x90000212,
            NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_USAGE2 = 0x90000213,
            NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_MISSED = 0x90000211,
            NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_NOT_CRITICAL = 0x90000214,
            NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_PATH_LEN_C_INCORRECT = 0x90000217,
            NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_PATH_LEN_C_MISSED = 0x90000216,
            NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_EMPTY = 0x9000023B,
            NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_INCORRECT_DATA = 0x9000023A,
            NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_POLICY_ID_MISSED = 0x9000023C,
            NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_EMPTY = 0x9000023F,
            NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_INCORRECT_DATA = 0x9000023E,
            NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_MISSED = 0x9000023D,
            NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_POINT_MISSED = 0x90000240,
            NTF_LDS_ICAO_CERTIFICATE_EXT_CSCA_ALT_NAMES_NON_MATCHING = 0x90000247,
            NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_CRITICAL = 0x9000024C,
            NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_DOC_TYPES = 0x90000238,
            NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_DOC_TYPES_EMPTY = 0x90000239,
            NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_INCORRECT_DATA = 0x90000236,
            NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_MISSED = 0x90000235,
            NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_NON_COMPLIANT = 0x9000024B,
            NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_VERSION = 0x90000237,
            NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_INCORRECT_DATA = 0x9000021A,
            NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_INCORRECT_USAGE = 0x90000219,
            NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_NOT_CRITICAL = 0x90000218,
            NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_CRITICAL = 0x90000231,
            NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_EMPTY = 0x90000232,
            NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_INCORRECT = 0x90000233,
            NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_NON_COMPLIANT = 0x90000234,
            NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_EMPTY = 0x9000022E,
            NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_INCORRECT_DATA = 0x9000022D,
            NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_MISSED = 0x9000022C,
            NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_NON_COMPLIANT = 0x9000022F,
            NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_INCORRECT_DATA = 0x90000210,
            NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_MISSED = 0x9000020E,
            NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_NOT_CRITICAL = 0x9000020F,
            NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_CRITICAL = 0x9000024A,
            NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_INCORRECT_DATA = 0x90000248,
            NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_NON_COMPLIANT = 0x90000249,
            NTF_LDS_ICAO_CERTIFICATE_EXT_OPTIONAL_CRITICAL = 0x9000024D,
            NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_EMPTY = 0x90000222,
            NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_INCORRECT_DATA = 0x90000221,
            NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_MISSED = 0x90000220,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_CRITICAL = 0x90000228,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_EMPTY = 0x90000229,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_INCORRECT = 0x9000022A,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_NON_COMPLIANT = 0x9000022B,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_EMPTY = 0x90000225,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_INCORRECT_DATA = 0x90000224,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_MISSED = 0x90000223,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_NON_COMPLIANT = 0x90000226,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_KEY_ID_INCORRECT_DATA = 0x9000021F,
            NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_KEY_ID_MISSED = 0x9000021E,
            NTF_LDS_ICAO_CERTIFICATE_EXT_USING_NON_COMPLIANT_DATA = 0x9000020D,
            NTF_LDS_ICAO_CERTIFICATE_ISSUER_ATTRIBUTE_NON_COMPLIANT = 0x90000244,
            NTF_LDS_ICAO_CERTIFICATE_ISSUER_COMMON_NAME_MISSED = 0x90000203,
            NTF_LDS_ICAO_CERTIFICATE_ISSUER_COUNTRY_MISSED = 0x90000202,
            NTF_LDS_ICAO_CERTIFICATE_ISSUER_COUNTRY_NON_COMPLIANT = 0x90000204,
            NTF_LDS_ICAO_CERTIFICATE_ISSUER_SN_NON_COMPLIANT = 0x90000242,
            NTF_LDS_ICAO_CERTIFICATE_ISSUER_SUBJECT_COUNTRY_NON_MATCHING = 0x90000246,
            NTF_LDS_ICAO_CERTIFICATE_MISSED_EXTENSIONS = 0x9000020B,
            NTF_LDS_ICAO_CERTIFICATE_SN_NON_COMPLIANT = 0x90000241,
            NTF_LDS_ICAO_CERTIFICATE_SUBJECT_ATTRIBUTE_NON_COMPLIANT = 0x90000245,
            NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COMMON_NAME_MISSED = 0x90000206,
            NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COMMON_NAME_NON_COMPLIANT = 0x9000024F,
            NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COUNTRY_MISSED = 0x90000205,
            NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COUNTRY_NON_COMPLIANT = 0x90000207,
            NTF_LDS_ICAO_CERTIFICATE_SUBJECT_NON_COMPLIANT = 0x9000024E,
            NTF_LDS_ICAO_CERTIFICATE_SUBJECT_SN_NON_COMPLIANT = 0x90000243,
            NTF_LDS_ICAO_CERTIFICATE_UNSUPPORTED_PUBLIC_KEY_ALGORITHM = 0x9000020A,
            NTF_LDS_ICAO_CERTIFICATE_UNSUPPORTED_SIGNATURE_ALGORITHM = 0x90000209,
            NTF_LDS_ICAO_CERTIFICATE_USING_NON_COMPLIANT_DATA = 0x90000208,
            NTF_LDS_ICAO_CERTIFICATE_VALIDITY = 0x9000020C,
            NTF_LDS_ICAO_CERTIFICATE_VERSION_INCORRECT = 0x90000201,
            NTF_LDS_ICAO_CERTIFICATE_VERSION_MISSED = 0x90000200,
            NTF_LDS_ICAO_COM_DGPM_INCORRECT = 0x90000024,
            NTF_LDS_ICAO_COM_DGPM_MISSING = 0x90000025,
            NTF_LDS_ICAO_COM_DGPM_UNEXPECTED = 0x90000026,
            NTF_LDS_ICAO_COM_LDS_VERSION_INCORRECT = 0x90000020,
            NTF_LDS_ICAO_COM_LDS_VERSION_MISSING = 0x90000021,
            NTF_LDS_ICAO_COM_UNICODE_VERSION_INCORRECT = 0x90000022,
            NTF_LDS_ICAO_COM_UNICODE_VERSION_MISSING = 0x90000023,
            NTF_LDS_ICAO_DEVIATION_LIST_VERSION_INCORRECT = 0x900001C8,
            NTF_LDS_ICAO_LDS_OBJECT_DG_HASH_EXTRA = 0x90000107,
            NTF_LDS_ICAO_LDS_OBJECT_DG_HASH_MISSING = 0x90000106,
            NTF_LDS_ICAO_LDS_OBJECT_DG_NUMBER_INCORRECT = 0x90000105,
            NTF_LDS_ICAO_LDS_OBJECT_INCORRECT_CONTENT_OID = 0x90000104,
            NTF_LDS_ICAO_LDS_OBJECT_VERSION_INCORRECT = 0x90000108,
            NTF_LDS_ICAO_MASTER_LIST_VERSION_INCORRECT = 0x900001C0,
            NTF_LDS_ICAO_SIGNED_DATA_CERTIFICATES_EMPTY = 0x900001B1,
            NTF_LDS_ICAO_SIGNED_DATA_CERTIFICATES_MISSED = 0x900001B0,
            NTF_LDS_ICAO_SIGNED_DATA_CRLS_INCORRECT_USAGE = 0x900001B2,
            NTF_LDS_ICAO_SIGNED_DATA_DIGEST_ALGORITHMS_EMPTY = 0x90000102,
            NTF_LDS_ICAO_SIGNED_DATA_DIGEST_ALGORITHMS_UNSUPPORTED = 0x90000103,
            NTF_LDS_ICAO_SIGNED_DATA_SIGNER_INFOS_MULTIPLE_ENTRIES = 0x90000109,
            NTF_LDS_ICAO_SIGNED_DATA_VERSION_INCORRECT = 0x90000101,
            NTF_LDS_MRZ_DOB_ERROR = 0x00022010,
            NTF_LDS_MRZ_DOB_INCORRECT_CHECKSUM = 0x00022011,
            NTF_LDS_MRZ_DOB_SYNTAX_ERROR = 0x0002200F,
            NTF_LDS_MRZ_DOCUMENT_TYPE_UNKNOWN = 0x00022008,
            NTF_LDS_MRZ_DOE_ERROR = 0x00022014,
            NTF_LDS_MRZ_DOE_INCORRECT_CHECKSUM = 0x00022015,
            NTF_LDS_MRZ_DOE_SYNTAX_ERROR = 0x00022013,
            NTF_LDS_MRZ_INCORRECT = 0x00022018,
            NTF_LDS_MRZ_INCORRECT_CHECKSUM = 0x00022017,
            NTF_LDS_MRZ_ISSUING_STATE_SYNTAX_ERROR = 0x00022009,
            NTF_LDS_MRZ_NAME_IS_VOID = 0x0002200A,
            NTF_LDS_MRZ_NATIONALITY_SYNTAX_ERROR = 0x0002200E,
            NTF_LDS_MRZ_NUMBER_INCORRECT_CHECKSUM = 0x0002200D,
            NTF_LDS_MRZ_OPTIONAL_DATA_INCORRECT_CHECKSUM = 0x00022016,
            NTF_LDS_MRZ_SEX_INCORRECT = 0x00022012,
            NTF_LDS_SI_AA_INFO_INCONSISTENT_ALGORITHM_REFERENCE = 0x9100000E,
            NTF_LDS_SI_AA_INFO_INCORRECT_VERSION = 0x9100000C,
            NTF_LDS_SI_AA_INFO_UNSUPPORTED_ALGORITHM = 0x9100000D,
            NTF_LDS_SI_CA_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM = 0x91000006,
            NTF_LDS_SI_CA_INFO_INCORRECT_VERSION = 0x91000004,
            NTF_LDS_SI_CA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM = 0x91000005,
            NTF_LDS_SI_EID_SECURITY_UNSUPPORTED_DIGEST_ALGORITHM = 0x91000009,
            NTF_LDS_SI_PACE_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM = 0x91000003,
            NTF_LDS_SI_PACE_DOMAIN_PARAMS_USING_STD_REF = 0x91000002,
            NTF_LDS_SI_PACE_INFO_DEPRECATED_VERSION = 0x91000001,
            NTF_LDS_SI_PACE_INFO_UNSUPPORTED_STD_PARAMETERS = 0x91000000,
            NTF_LDS_SI_RI_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM = 0x9100000B,
            NTF_LDS_SI_RI_INFO_INCORRECT_VERSION = 0x9100000A,
            NTF_LDS_SI_STORAGE_CARD_INFO_LOCATOR_MULTIPLE_ENTRIES = 0x9100010B,
            NTF_LDS_SI_STORAGE_CA_ANONYMOUS_INFOS = 0x91000106,
            NTF_LDS_SI_STORAGE_CA_DOMAIN_PARAMS_NOT_AVAILABLE = 0x91000105,
            NTF_LDS_SI_STORAGE_CA_DOMAIN_PARAMS_NO_REQUIRED_OPTION = 0x91000104,
            NTF_LDS_SI_STORAGE_CA_INCORRECT_INFOS_QUANTITY = 0x91000109,
            NTF_LDS_SI_STORAGE_CA_INFO_NOT_AVAILABLE = 0x91000103,
            NTF_LDS_SI_STORAGE_CA_INFO_NO_MATCHING_DOMAIN_PARAMS = 0x91000107,
            NTF_LDS_SI_STORAGE_CA_INFO_NO_MATCHING_PUBLIC_KEY = 0x91000108,
            NTF_LDS_SI_STORAGE_EID_SECURITY_INFO_MULTIPLE_ENTRIES = 0x9100010C,
            NTF_LDS_SI_STORAGE_PACE_INFOS_NON_CONSISTANT = 0x91000110,
            NTF_LDS_SI_STORAGE_PACE_INFO_NOT_AVAILABLE = 0x91000100,
            NTF_LDS_SI_STORAGE_PACE_INFO_NO_MATCHING_DOMAIN_PARAMS = 0x91000102,
            NTF_LDS_SI_STORAGE_PACE_INFO_NO_STD_PARAMETERS = 0x91000101,
            NTF_LDS_SI_STORAGE_PRIVILEGED_TI_INCORRECT_USAGE = 0x9100010E,
            NTF_LDS_SI_STORAGE_PRIVILEGED_TI_MULTIPLE_ENTRIES = 0x9100010D,
            NTF_LDS_SI_STORAGE_RI_DOMAIN_PARAMS_MULTIPLE_ENTRIES = 0x9100010F,
            NTF_LDS_SI_STORAGE_TA_INFO_NOT_AVAILABLE = 0x9100010A,
            NTF_LDS_SI_TA_INFO_FILE_ID_FOR_VERSION2 = 0x91000008,
            NTF_LDS_SI_TA_INFO_INCORRECT_VERSION = 0x91000007,
            NTF_LDS_TA_PACE_STATIC_BINDING_USED = 0x91000300;
    /**
     * From here on each constant has its own declaration statement, but the type and modifiers are
     * the same as in the list above, so they behave identically. The five constants starting here
     * each have a case near the end of the switch in getTranslation, listed separately from their
     * ML counterparts. Their values fall between the signer-info message-digest and signing-time
     * values in the list above, so a new code in that range must be checked against both places to
     * stay unique.
     */
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_CANT_FIND_CSCA = 0x90000117;
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_REVOKED = 0x90000118;
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_ROOT_IS_NOT_TRUSTED = 0x90000116;
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_SIGNATURE_INVALID = 0x90000119;
    public static final int NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_VALIDITY = 0x90000115;
    /**
     * Each of these five ML constants equals the constant with the same suffix above plus
     * 0x02000000. For example 0x92000117 minus 0x90000117 is 0x02000000, and the same difference
     * holds for the REVOKED, ROOT_IS_NOT_TRUSTED, SIGNATURE_INVALID and VALIDITY pairs. A code
     * must keep a value distinct from every other constant that appears in the switch, because two
     * case labels with equal values do not compile. Keeping this fixed offset lets each pair be
     * read side by side.
     */
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_CANT_FIND_CSCA = 0x92000117;
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_REVOKED = 0x92000118;
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_ROOT_IS_NOT_TRUSTED = 0x92000116;
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_SIGNATURE_INVALID = 0x92000119;
    public static final int NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_VALIDITY = 0x92000115;
    /**
     * The value 0x9000011A sits numerically between 0x90000119 and 0x9000011B, both of which are
     * used by constants above. Any new code placed near this range must be checked against all
     * three to avoid a clash. A clash would only be reported by the compiler if both constants are
     * used as case labels in getTranslation. A constant left out of the switch could silently
     * share a value with another, and it would then print the other constant's message.
     */
    public static final int NTF_LDS_UNSUPPORTED_IMAGE_FORMAT = 0x9000011A;

    /**
     * Gets the message for a notification code in three ways. A null Context returns an empty
     * string at once. A code that matches a case returns the string resource read from the
     * Context's own Resources, so the Context's configuration, such as its locale, decides the
     * language; Android falls back to the default resources when no localized version exists. Any
     * other code returns the code as signed decimal text. Resources are looked up again on every
     * call, and nothing is cached, so repeated calls for the same code cost one resource read
     * each.
     */
    @NonNull
    public static String getTranslation(Context context, int notificationCode) {

        // The variable starts as null only so it is definitely assigned before the branch runs.
        // The else branch returns early, so every statement after the if/else runs with res taken
        // from a non-null Context. Callers that pass null get an empty string rather than the code
        // number. They therefore cannot tell a missing Context from a code whose message text
        // happens to be empty, and should check the Context themselves if that difference matters.
        Resources res = null;
        if (context != null)
            res = context.getResources();
        else
            return "";

        // Every case returns immediately, so no case falls through to the next one, and the order
        // of the case groups has no effect on the result. Each label must be a distinct constant
        // value; adding a case with a value already used elsewhere in this switch is a compile
        // error. The blank lines only group related codes for reading. The default branch at the
        // end catches every value that has no label here, including values that no declared
        // constant holds.
        switch (notificationCode) {
            // This group starts at 0x90000001 and also includes values up to 0x90000017. Not every
            // value in that range has a constant or a case; for example nothing here uses
            // 0x90000007. A code like that goes to the default branch, which returns its decimal
            // form, -1879048185, instead of a localized message. The resource names here follow
            // the pattern ntfLDS_ASN_Certificate_ plus a camel-case suffix. The pattern is kept
            // only by hand, so each new pair must be written out explicitly rather than derived
            // from the constant name.
            case NTF_LDS_ASN_CERTIFICATE_INCORRECT_VERSION:
                return res.getString(R.string.ntfLDS_ASN_Certificate_IncorrectVersion);
            case NTF_LDS_ASN_CERTIFICATE_NON_MATCHING_SIGNATURE_ALGORITHM:
                return res.getString(R.string.ntfLDS_ASN_Certificate_NonMatchingSignatureAlgorithm);
            case NTF_LDS_ASN_CERTIFICATE_INCORRECT_TIME_CODING:
                return res.getString(R.string.ntfLDS_ASN_Certificate_IncorrectTimeCoding);
            case NTF_LDS_ASN_CERTIFICATE_INCORRECT_USE_OF_GENERALIZED_TIME:
                return res.getString(R.string.ntfLDS_ASN_Certificate_IncorrectUseOfGeneralizedTime);
            case NTF_LDS_ASN_CERTIFICATE_EMPTY_ISSUER:
                return res.getString(R.string.ntfLDS_ASN_Certificate_EmptyIssuer);
            case NTF_LDS_ASN_CERTIFICATE_EMPTY_SUBJECT:
                return res.getString(R.string.ntfLDS_ASN_Certificate_EmptySubject);
            case NTF_LDS_ASN_CERTIFICATE_UNSUPPORTED_CRITICAL_EXTENSION:
                return res.getString(R.string.ntfLDS_ASN_Certificate_UnsupportedCriticalExtension);
            case NTF_LDS_ASN_CERTIFICATE_DUPLICATING_EXTENSIONS:
                return res.getString(R.string.ntfLDS_ASN_Certificate_DuplicatingExtensions);
            case NTF_LDS_ASN_CERTIFICATE_FORCED_DEFAULT_CSCA_ROLE:
                return res.getString(R.string.ntfLDS_ASN_Certificate_ForcedDefaultCSCARole);
            case NTF_LDS_ASN_CERTIFICATE_FORCED_DEFAULT_DS_ROLE:
                return res.getString(R.string.ntfLDS_ASN_Certificate_ForcedDefaultDSRole);
            case NTF_LDS_ASN_CERTIFICATE_INCORRECT_ISSUER_SUBJECT_DS:
                return res.getString(R.string.ntfLDS_ASN_Certificate_IncorrectIssuerSubjectDS);

            // These four list-version codes use the values 0x900001C0, 0x900001C8, 0x900001D0 and
            // 0x900001D8, which are eight apart. Their cases are placed together here even though
            // the constants sit in different parts of the declaration list above. That is because
            // the list above is ordered by name while these cases are grouped by kind. When
            // looking for a code, search by constant name; neither the declaration list nor the
            // switch is sorted by numeric value.
            case NTF_LDS_ICAO_MASTER_LIST_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_MasterList_Version_Incorrect);
            case NTF_LDS_ICAO_DEVIATION_LIST_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_DeviationList_Version_Incorrect);
            case NTF_LDS_BSI_DEFECT_LIST_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_BSI_DefectList_Version_Incorrect);
            case NTF_LDS_BSI_BLACK_LIST_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_BSI_BlackList_Version_Incorrect);

            // The largest group, covering values from 0x90000200 up to 0x9000024F. Issuer and
            // subject checks mostly come in matching pairs, for example ISSUER_COUNTRY_MISSED at
            // 0x90000202 and SUBJECT_COUNTRY_MISSED at 0x90000205. When one side of such a pair is
            // added or renamed, the other side usually needs the same treatment. Each constant
            // maps to exactly one string resource; a misspelled R.string name fails the build, but
            // pointing a case at the wrong resource compiles and simply shows the wrong text.
            case NTF_LDS_ICAO_CERTIFICATE_VERSION_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Version_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Version_Incorrect);
            case NTF_LDS_ICAO_CERTIFICATE_ISSUER_COUNTRY_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Issuer_Country_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_ISSUER_COMMON_NAME_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Issuer_CommonName_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_ISSUER_COUNTRY_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Issuer_CountryNonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COUNTRY_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Subject_Country_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COMMON_NAME_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Subject_CommonName_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COUNTRY_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Subject_CountryNonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_USING_NON_COMPLIANT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_UsingNonCompliantData);
            case NTF_LDS_ICAO_CERTIFICATE_UNSUPPORTED_SIGNATURE_ALGORITHM:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_UnsupportedSignatureAlgorithm);
            case NTF_LDS_ICAO_CERTIFICATE_UNSUPPORTED_PUBLIC_KEY_ALGORITHM:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_UnsupportedPublicKeyAlgorithm);
            case NTF_LDS_ICAO_CERTIFICATE_MISSED_EXTENSIONS:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_MissedExtensions);
            case NTF_LDS_ICAO_CERTIFICATE_VALIDITY:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Validity);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_USING_NON_COMPLIANT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_UsingNonCompliantData);
            // The extension codes that follow come in small runs for each extension, usually
            // MISSED, then INCORRECT_DATA, then EMPTY or another variant. The numeric values
            // inside a run are not always in the same order as the cases. For example
            // KEY_USAGE_MISSED is 0x9000020E, NOT_CRITICAL is 0x9000020F and INCORRECT_DATA is
            // 0x90000210, while the cases list NOT_CRITICAL before INCORRECT_DATA by meaning. Case
            // order is free, so keep a run together when adding to it rather than sorting it by
            // value.
            case NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_KeyUsage_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_NOT_CRITICAL:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_KeyUsage_NotCritical);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_KEY_USAGE_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_KeyUsage_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_USAGE1:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_IncorrectUsage1);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_USAGE2:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_IncorrectUsage2);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_NOT_CRITICAL:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_NotCritical);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_PATH_LEN_C_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_PathLenC_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_BASIC_C_PATH_LEN_C_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_BasicC_PathLenC_Incorrect);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_NOT_CRITICAL:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_ExtKeyUsage_NotCritical);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_INCORRECT_USAGE:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_ExtKeyUsage_IncorrectUsage);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_EXT_KEY_USAGE_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_ExtKeyUsage_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_AuthKeyID_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_AuthKeyID_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_AUTH_KEY_ID_KEY_ID_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_AuthKeyID_KeyID_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_KEY_ID_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectKeyID_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_KEY_ID_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectKeyID_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_PrivateKeyUP_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_PrivateKeyUP_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_PRIVATE_KEY_UP_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_PrivateKeyUP_Empty);
            // Subject and issuer alternative-name cases mirror each other. Each side has MISSED,
            // INCORRECT_DATA, EMPTY, NON_COMPLIANT, CRITICAL and three DN variants, and each maps
            // to its own resource, so the issuer and subject messages can be translated
            // separately. The subject values run from 0x90000223 to 0x9000022B and the issuer
            // values from 0x9000022C to 0x90000234. Between them, 0x90000227 and 0x90000230 have
            // no constant and would reach the default branch.
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_Empty);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_CRITICAL:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_Critical);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_DN_Empty);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_DN_Incorrect);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_SUBJECT_ALT_NAME_DN_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_SubjectAltName_DN_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_Empty);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_CRITICAL:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_Critical);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_DN_Empty);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_DN_Incorrect);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_ISSUER_ALT_NAME_DN_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_IssuerAltName_DN_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_VERSION:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_Version);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_DOC_TYPES:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_DocTypes);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_DOC_TYPES_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_DocTypes_Empty);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_CertPolicies_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_CertPolicies_Empty);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_CERT_POLICIES_POLICY_ID_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_CertPolicies_PolicyID_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_CRLDistPoint_Missed);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_CRLDistPoint_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_CRLDistPoint_Empty);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_CRL_DIST_POINT_POINT_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_CRLDistPoint_PointMissed);
            // The serial-number, attribute, country-matching and name-change cases below use
            // values from 0x90000241 upward. They are listed after the extension cases, although
            // the CSCA alternative-names code 0x90000247 is mixed in among them. The last two
            // cases in this block, SUBJECT_NON_COMPLIANT at 0x9000024E and
            // SUBJECT_COMMON_NAME_NON_COMPLIANT at 0x9000024F, are the highest values in this
            // certificate group.
            case NTF_LDS_ICAO_CERTIFICATE_SN_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_SN_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_ISSUER_SN_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Issuer_SN_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_SUBJECT_SN_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Subject_SN_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_ISSUER_ATTRIBUTE_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Issuer_AttributeNonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_SUBJECT_ATTRIBUTE_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Subject_AttributeNonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_ISSUER_SUBJECT_COUNTRY_NON_MATCHING:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_IssuerSubject_Country_NonMatching);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_CSCA_ALT_NAMES_NON_MATCHING:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_CSCA_AltNames_NonMatching);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_INCORRECT_DATA:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_NameChange_IncorrectData);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_NameChange_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_NAME_CHANGE_CRITICAL:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_NameChange_Critical);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_DOC_TYPE_LIST_CRITICAL:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_DocTypeList_Critical);
            case NTF_LDS_ICAO_CERTIFICATE_EXT_OPTIONAL_CRITICAL:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Ext_Optional_Critical);
            case NTF_LDS_ICAO_CERTIFICATE_SUBJECT_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Subject_NonCompliant);
            case NTF_LDS_ICAO_CERTIFICATE_SUBJECT_COMMON_NAME_NON_COMPLIANT:
                return res.getString(R.string.ntfLDS_ICAO_Certificate_Subject_CommonNameNonCompliant);

            // Biometric codes step by 0x00010000 instead of by one. For example
            // FORMAT_OWNER_MISSING is 0x90010000 and FORMAT_OWNER_INCORRECT is 0x90020000, while
            // the BDB data codes start at 0x90100000 for GENDER and reach 0x901A0000 for
            // IMAGE_DATA_TYPE. The lookup compares the whole int, so a code carrying extra bits in
            // its low half, such as 0x90100005, matches no case here. It falls through to the
            // default branch and prints as a number.
            case NTF_LDS_BIOMETRICS_FORMAT_OWNER_MISSING:
                return res.getString(R.string.ntfLDS_Biometrics_FormatOwner_Missing);
            case NTF_LDS_BIOMETRICS_FORMAT_OWNER_INCORRECT:
                return res.getString(R.string.ntfLDS_Biometrics_FormatOwner_Incorrect);
            case NTF_LDS_BIOMETRICS_FORMAT_TYPE_MISSING:
                return res.getString(R.string.ntfLDS_Biometrics_FormatType_Missing);
            case NTF_LDS_BIOMETRICS_FORMAT_TYPE_INCORRECT:
                return res.getString(R.string.ntfLDS_Biometrics_FormatType_Incorrect);
            case NTF_LDS_BIOMETRICS_TYPE_INCORRECT:
                return res.getString(R.string.ntfLDS_Biometrics_Type_Incorrect);
            case NTF_LDS_BIOMETRICS_SUB_TYPE_MISSING:
                return res.getString(R.string.ntfLDS_Biometrics_SubType_Missing);
            case NTF_LDS_BIOMETRICS_SUB_TYPE_INCORRECT:
                return res.getString(R.string.ntfLDS_Biometrics_SubType_Incorrect);
            case NTF_LDS_BIOMETRICS_BDB_IMAGE_MISSING:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Image_Missing);
            case NTF_LDS_BIOMETRICS_BDB_FORMAT_ID_INCORRECT:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_FormatID_Incorrect);
            case NTF_LDS_BIOMETRICS_BDB_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Version_Incorrect);
            case NTF_LDS_BIOMETRICS_BDB_DATA_LENGTH_INCORRECT:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_DataLength_Incorrect);
            case NTF_LDS_BIOMETRICS_BDB_DATA_GENDER:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_Gender);
            case NTF_LDS_BIOMETRICS_BDB_DATA_EYE_COLOR:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_EyeColor);
            case NTF_LDS_BIOMETRICS_BDB_DATA_HAIR_COLOR:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_HairColor);
            case NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_YAW:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_PoseAngle_Yaw);
            case NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_PITCH:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_PoseAngle_Pitch);
            case NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_ROLL:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_PoseAngle_Roll);
            case NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_YAW:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_PoseAngleU_Yaw);
            case NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_PITCH:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_PoseAngleU_Pitch);
            case NTF_LDS_BIOMETRICS_BDB_DATA_POSE_ANGLE_U_ROLL:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_PoseAngleU_Roll);
            case NTF_LDS_BIOMETRICS_BDB_DATA_FACE_IMAGE_TYPE:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_FaceImageType);
            case NTF_LDS_BIOMETRICS_BDB_DATA_IMAGE_DATA_TYPE:
                return res.getString(R.string.ntfLDS_Biometrics_BDB_Data_ImageDataType);

            // These cases cover the 0x91000000 range. Values 0x91000000 to 0x9100000E are
            // single-info checks and 0x91000100 to 0x91000110 are storage-level checks. Every
            // value here is negative as an int, for example 0x91000000 is -1862270976. Any code
            // that logs these values must not assume they are positive, and a range check written
            // with signed comparisons must keep in mind that larger hex values here are larger
            // signed ints only within the same sign.
            case NTF_LDS_SI_PACE_INFO_UNSUPPORTED_STD_PARAMETERS:
                return res.getString(R.string.ntfLDS_SI_PACE_Info_UnsupportedStdParameters);
            case NTF_LDS_SI_PACE_INFO_DEPRECATED_VERSION:
                return res.getString(R.string.ntfLDS_SI_PACE_Info_DeprecatedVersion);
            case NTF_LDS_SI_PACE_DOMAIN_PARAMS_USING_STD_REF:
                return res.getString(R.string.ntfLDS_SI_PACE_DomainParams_UsingStdRef);
            case NTF_LDS_SI_PACE_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM:
                return res.getString(R.string.ntfLDS_SI_PACE_DomainParams_UnsupportedAlgorithm);
            case NTF_LDS_SI_CA_INFO_INCORRECT_VERSION:
                return res.getString(R.string.ntfLDS_SI_CA_Info_IncorrectVersion);
            case NTF_LDS_SI_CA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM:
                return res.getString(R.string.ntfLDS_SI_CA_PublicKey_UnsupportedAlgorithm);
            case NTF_LDS_SI_CA_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM:
                return res.getString(R.string.ntfLDS_SI_CA_DomainParams_UnsupportedAlgorithm);
            case NTF_LDS_SI_TA_INFO_INCORRECT_VERSION:
                return res.getString(R.string.ntfLDS_SI_TA_Info_IncorrectVersion);
            case NTF_LDS_SI_TA_INFO_FILE_ID_FOR_VERSION2:
                return res.getString(R.string.ntfLDS_SI_TA_Info_FileIDForVersion2);
            case NTF_LDS_SI_EID_SECURITY_UNSUPPORTED_DIGEST_ALGORITHM:
                return res.getString(R.string.ntfLDS_SI_eIDSecurity_UnsupportedDigestAlgorithm);
            case NTF_LDS_SI_RI_INFO_INCORRECT_VERSION:
                return res.getString(R.string.ntfLDS_SI_RI_Info_IncorrectVersion);
            case NTF_LDS_SI_RI_DOMAIN_PARAMS_UNSUPPORTED_ALGORITHM:
                return res.getString(R.string.ntfLDS_SI_RI_DomainParams_UnsupportedAlgorithm);
            case NTF_LDS_SI_AA_INFO_INCORRECT_VERSION:
                return res.getString(R.string.ntfLDS_SI_AA_Info_IncorrectVersion);
            case NTF_LDS_SI_AA_INFO_UNSUPPORTED_ALGORITHM:
                return res.getString(R.string.ntfLDS_SI_AA_Info_UnsupportedAlgorithm);
            case NTF_LDS_SI_AA_INFO_INCONSISTENT_ALGORITHM_REFERENCE:
                return res.getString(R.string.ntfLDS_SI_AA_Info_InconsistentAlgorithmReference);
            // The storage cases follow the same group but are not in numeric order.
            // CARD_INFO_LOCATOR_MULTIPLE_ENTRIES is 0x9100010B, yet it comes after
            // TA_INFO_NOT_AVAILABLE at 0x9100010A and after the CA cases up to 0x91000109.
            // PACE_INFOS_NON_CONSISTANT, at 0x91000110, closes the group, and the constant name
            // must be used exactly as it is spelled. Since case order is free, place a new storage
            // case next to its related codes.
            case NTF_LDS_SI_STORAGE_PACE_INFO_NOT_AVAILABLE:
                return res.getString(R.string.ntfLDS_SI_Storage_PACE_Info_NotAvailable);
            case NTF_LDS_SI_STORAGE_PACE_INFO_NO_STD_PARAMETERS:
                return res.getString(R.string.ntfLDS_SI_Storage_PACE_Info_NoStdParameters);
            case NTF_LDS_SI_STORAGE_PACE_INFO_NO_MATCHING_DOMAIN_PARAMS:
                return res.getString(R.string.ntfLDS_SI_Storage_PACE_Info_NoMatchingDomainParams);
            case NTF_LDS_SI_STORAGE_CA_INFO_NOT_AVAILABLE:
                return res.getString(R.string.ntfLDS_SI_Storage_CA_Info_NotAvailable);
            case NTF_LDS_SI_STORAGE_CA_DOMAIN_PARAMS_NO_REQUIRED_OPTION:
                return res.getString(R.string.ntfLDS_SI_Storage_CA_DomainParams_NoRequiredOption);
            case NTF_LDS_SI_STORAGE_CA_DOMAIN_PARAMS_NOT_AVAILABLE:
                return res.getString(R.string.ntfLDS_SI_Storage_CA_DomainParams_NotAvailable);
            case NTF_LDS_SI_STORAGE_CA_ANONYMOUS_INFOS:
                return res.getString(R.string.ntfLDS_SI_Storage_CA_AnonymousInfos);
            case NTF_LDS_SI_STORAGE_CA_INFO_NO_MATCHING_DOMAIN_PARAMS:
                return res.getString(R.string.ntfLDS_SI_Storage_CA_Info_NoMatchingDomainParams);
            case NTF_LDS_SI_STORAGE_CA_INFO_NO_MATCHING_PUBLIC_KEY:
                return res.getString(R.string.ntfLDS_SI_Storage_CA_Info_NoMatchingPublicKey);
            case NTF_LDS_SI_STORAGE_CA_INCORRECT_INFOS_QUANTITY:
                return res.getString(R.string.ntfLDS_SI_Storage_CA_IncorrectInfosQuantity);
            case NTF_LDS_SI_STORAGE_TA_INFO_NOT_AVAILABLE:
                return res.getString(R.string.ntfLDS_SI_Storage_TA_Info_NotAvailable);
            case NTF_LDS_SI_STORAGE_CARD_INFO_LOCATOR_MULTIPLE_ENTRIES:
                return res.getString(R.string.ntfLDS_SI_Storage_CardInfoLocator_MultipleEntries);
            case NTF_LDS_SI_STORAGE_EID_SECURITY_INFO_MULTIPLE_ENTRIES:
                return res.getString(R.string.ntfLDS_SI_Storage_eIDSecurityInfo_MultipleEntries);
            case NTF_LDS_SI_STORAGE_PRIVILEGED_TI_MULTIPLE_ENTRIES:
                return res.getString(R.string.ntfLDS_SI_Storage_PrivilegedTI_MultipleEntries);
            case NTF_LDS_SI_STORAGE_PRIVILEGED_TI_INCORRECT_USAGE:
                return res.getString(R.string.ntfLDS_SI_Storage_PrivilegedTI_IncorrectUsage);
            case NTF_LDS_SI_STORAGE_RI_DOMAIN_PARAMS_MULTIPLE_ENTRIES:
                return res.getString(R.string.ntfLDS_SI_Storage_RI_DomainParams_MultipleEntries);
            case NTF_LDS_SI_STORAGE_PACE_INFOS_NON_CONSISTANT:
                return res.getString(R.string.ntfLDS_SI_Storage_PACEInfos_NonConsistant);

            // The CV certificate codes use 0x91000201 to 0x91000204. Their resource names do not
            // share one prefix: three use ntfLDS_CVCertificate_ and one uses
            // ntfLDS_CV_Certificate_. A new case here needs the exact resource name from the
            // string resources rather than one built from a pattern. A wrong name fails the build,
            // because R.string has no such field.
            case NTF_LDS_CV_CERTIFICATE_PROFILE_INCORRECT_VERSION:
                return res.getString(R.string.ntfLDS_CVCertificate_Profile_IncorrectVersion);
            case NTF_LDS_CV_CERTIFICATE_VALIDITY:
                return res.getString(R.string.ntfLDS_CVCertificate_Validity);
            case NTF_LDS_CV_CERTIFICATE_NON_CV_CA_DOMAIN_PARAMETERS:
                return res.getString(R.string.ntfLDS_CVCertificate_NonCVCADomainParameters);
            case NTF_LDS_CV_CERTIFICATE_PRIVATE_KEY_INCORRECT_VERSION:
                return res.getString(R.string.ntfLDS_CV_Certificate_PrivateKey_IncorrectVersion);

            // A single code, 0x91000300, with its own case and resource. No other constant shares
            // its 0x910003xx range. A value close to it, such as 0x91000301, would not match this
            // case and would fall through to the default branch.
            case NTF_LDS_TA_PACE_STATIC_BINDING_USED:
                return res.getString(R.string.ntfLDS_TA_PACEStaticBindingUsed);

            // The ML signer-certificate cases are grouped here, away from the non-ML cases that
            // use the same suffixes further down. Each ML case reads an ntfLDS_Auth_MLSignerInfo_
            // resource, while the non-ML cases read ntfLDS_Auth_SignerInfo_ resources, so the two
            // families can show different text for the same kind of failure. Swapping the two
            // prefixes would still compile and would only show up as wrong wording at run time.
            case NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_CANT_FIND_CSCA:
                return res.getString(R.string.ntfLDS_Auth_MLSignerInfo_Certificate_CantFindCSCA);
            case NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_REVOKED:
                return res.getString(R.string.ntfLDS_Auth_MLSignerInfo_Certificate_Revoked);
            case NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_SIGNATURE_INVALID:
                return res.getString(R.string.ntfLDS_Auth_MLSignerInfo_Certificate_SignatureInvalid);
            case NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_ROOT_IS_NOT_TRUSTED:
                return res.getString(R.string.ntfLDS_Auth_MLSignerInfo_Certificate_RootIsNotTrusted);
            case NTF_LDS_AUTH_ML_SIGNER_INFO_CERTIFICATE_VALIDITY:
                return res.getString(R.string.ntfLDS_Auth_MLSignerInfo_Certificate_Validity);

            // MRZ codes are the only positive values in the switch. DOB_ERROR, for example, is
            // 0x00022010, which is 139280 in decimal. Unused values in this range go to the
            // default branch; 0x00022007 has no constant, so it returns the text 139271. Values
            // 0x0002200B and 0x0002200C also have no constant here. The cases are listed by field
            // and not strictly by value, so DOB_SYNTAX_ERROR at 0x0002200F comes before DOB_ERROR
            // at 0x00022010.
            case NTF_LDS_MRZ_DOCUMENT_TYPE_UNKNOWN:
                return res.getString(R.string.ntfLDS_MRZ_DocumentType_Unknown);
            case NTF_LDS_MRZ_ISSUING_STATE_SYNTAX_ERROR:
                return res.getString(R.string.ntfLDS_MRZ_IssuingState_SyntaxError);
            case NTF_LDS_MRZ_NAME_IS_VOID:
                return res.getString(R.string.ntfLDS_MRZ_Name_IsVoid);
            case NTF_LDS_MRZ_NUMBER_INCORRECT_CHECKSUM:
                return res.getString(R.string.ntfLDS_MRZ_Number_IncorrectChecksum);
            case NTF_LDS_MRZ_NATIONALITY_SYNTAX_ERROR:
                return res.getString(R.string.ntfLDS_MRZ_Nationality_SyntaxError);
            case NTF_LDS_MRZ_DOB_SYNTAX_ERROR:
                return res.getString(R.string.ntfLDS_MRZ_DOB_SyntaxError);
            case NTF_LDS_MRZ_DOB_ERROR:
                return res.getString(R.string.ntfLDS_MRZ_DOB_Error);
            case NTF_LDS_MRZ_DOB_INCORRECT_CHECKSUM:
                return res.getString(R.string.ntfLDS_MRZ_DOB_IncorrectChecksum);
            case NTF_LDS_MRZ_SEX_INCORRECT:
                return res.getString(R.string.ntfLDS_MRZ_Sex_Incorrect);
            case NTF_LDS_MRZ_DOE_SYNTAX_ERROR:
                return res.getString(R.string.ntfLDS_MRZ_DOE_SyntaxError);
            case NTF_LDS_MRZ_DOE_ERROR:
                return res.getString(R.string.ntfLDS_MRZ_DOE_Error);
            case NTF_LDS_MRZ_DOE_INCORRECT_CHECKSUM:
                return res.getString(R.string.ntfLDS_MRZ_DOE_IncorrectChecksum);
            case NTF_LDS_MRZ_OPTIONAL_DATA_INCORRECT_CHECKSUM:
                return res.getString(R.string.ntfLDS_MRZ_OptionalData_IncorrectChecksum);
            case NTF_LDS_MRZ_INCORRECT_CHECKSUM:
                return res.getString(R.string.ntfLDS_MRZ_IncorrectChecksum);
            case NTF_LDS_MRZ_INCORRECT:
                return res.getString(R.string.ntfLDS_MRZ_Incorrect);

            // These codes use 0x90000020 to 0x90000026. Each of the version and data-group items
            // gets separate INCORRECT and MISSING messages, and the DGPM item adds an UNEXPECTED
            // one at 0x90000026. Note that INCORRECT has the lower value for the versions, for
            // example LDS_VERSION_INCORRECT is 0x90000020 and LDS_VERSION_MISSING is 0x90000021,
            // while for DGPM the INCORRECT value 0x90000024 is also the lowest of its three.
            case NTF_LDS_ICAO_COM_LDS_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_COM_LDS_Version_Incorrect);
            case NTF_LDS_ICAO_COM_LDS_VERSION_MISSING:
                return res.getString(R.string.ntfLDS_ICAO_COM_LDS_Version_Missing);
            case NTF_LDS_ICAO_COM_UNICODE_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_COM_Unicode_Version_Incorrect);
            case NTF_LDS_ICAO_COM_UNICODE_VERSION_MISSING:
                return res.getString(R.string.ntfLDS_ICAO_COM_Unicode_Version_Missing);
            case NTF_LDS_ICAO_COM_DGPM_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_COM_DGPM_Incorrect);
            case NTF_LDS_ICAO_COM_DGPM_MISSING:
                return res.getString(R.string.ntfLDS_ICAO_COM_DGPM_Missing);
            case NTF_LDS_ICAO_COM_DGPM_UNEXPECTED:
                return res.getString(R.string.ntfLDS_ICAO_COM_DGPM_Unexpected);

            // These four codes use 0x90000030 to 0x90000033. Each of LDS version and Unicode
            // version has an UNSUPPORTED and an INCONSISTENT case. The UNSUPPORTED values
            // 0x90000030 and 0x90000031 come first, then the INCONSISTENT values 0x90000032 and
            // 0x90000033. The case order here alternates between the two version kinds instead,
            // which has no effect on the lookup.
            case NTF_LDS_ICAO_APPLICATION_LDS_VERSION_UNSUPPORTED:
                return res.getString(R.string.ntfLDS_ICAO_Application_LDSVersion_Unsupported);
            case NTF_LDS_ICAO_APPLICATION_UNICODE_VERSION_UNSUPPORTED:
                return res.getString(R.string.ntfLDS_ICAO_Application_UnicodeVersion_Unsupported);
            case NTF_LDS_ICAO_APPLICATION_LDS_VERSION_INCONSISTENT:
                return res.getString(R.string.ntfLDS_ICAO_Application_LDSVersion_Inconsistent);
            case NTF_LDS_ICAO_APPLICATION_UNICODE_VERSION_INCONSISTENT:
                return res.getString(R.string.ntfLDS_ICAO_Application_UnicodeVersion_Inconsistent);

            // Signed-data, LDS-object and signer-info cases mix ASN and ICAO prefixes and span
            // 0x90000100 to 0x900001B2. Two ASN values, 0x900001A0 and 0x900001A1, sit far above
            // the signer-info values around 0x9000010A to 0x9000011F. Search by constant name
            // rather than by value when editing this group, and check the resource name each time,
            // because the ASN and ICAO prefixes also appear in the resource names.
            case NTF_LDS_ASN_SIGNED_DATA_OID_INCORRECT:
                return res.getString(R.string.ntfLDS_ASN_SignedData_OID_Incorrect);
            case NTF_LDS_ASN_SIGNED_DATA_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_ASN_SignedData_Version_Incorrect);
            case NTF_LDS_ASN_SIGNED_DATA_CONTENT_OID_INCORRECT:
                return res.getString(R.string.ntfLDS_ASN_SignedData_ContentOID_Incorrect);
            case NTF_LDS_ICAO_SIGNED_DATA_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_SignedData_Version_Incorrect);
            case NTF_LDS_ICAO_SIGNED_DATA_DIGEST_ALGORITHMS_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_SignedData_DigestAlgorithms_Empty);
            case NTF_LDS_ICAO_SIGNED_DATA_DIGEST_ALGORITHMS_UNSUPPORTED:
                return res.getString(R.string.ntfLDS_ICAO_SignedData_DigestAlgorithms_Unsupported);
            case NTF_LDS_ICAO_SIGNED_DATA_CERTIFICATES_MISSED:
                return res.getString(R.string.ntfLDS_ICAO_SignedData_Certificates_Missed);
            case NTF_LDS_ICAO_SIGNED_DATA_CERTIFICATES_EMPTY:
                return res.getString(R.string.ntfLDS_ICAO_SignedData_Certificates_Empty);
            case NTF_LDS_ICAO_SIGNED_DATA_CRLS_INCORRECT_USAGE:
                return res.getString(R.string.ntfLDS_ICAO_SignedData_CRLs_IncorrectUsage);
            case NTF_LDS_ICAO_LDS_OBJECT_INCORRECT_CONTENT_OID:
                return res.getString(R.string.ntfLDS_ICAO_LDSObject_IncorrectContentOID);
            case NTF_LDS_ICAO_LDS_OBJECT_DG_NUMBER_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_LDSObject_DGNumber_Incorrect);
            case NTF_LDS_ICAO_LDS_OBJECT_DG_HASH_MISSING:
                return res.getString(R.string.ntfLDS_ICAO_LDSObject_DGHash_Missing);
            case NTF_LDS_ICAO_LDS_OBJECT_DG_HASH_EXTRA:
                return res.getString(R.string.ntfLDS_ICAO_LDSObject_DGHash_Extra);
            case NTF_LDS_ICAO_LDS_OBJECT_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_ICAO_LDSObject_Version_Incorrect);
            case NTF_LDS_ICAO_SIGNED_DATA_SIGNER_INFOS_MULTIPLE_ENTRIES:
                return res.getString(R.string.ntfLDS_ICAO_SignedData_SignerInfos_MultipleEntries);
            // Signer-info attribute checks come in threes for each attribute: MISSING, DATA and
            // VALUE. For example the message-digest attribute uses 0x9000010D, 0x9000010E and
            // 0x9000010F. The list-content-description attribute has only MISSING at 0x9000011E
            // and DATA at 0x9000011F. A VALUE code for it would need a new constant, a new
            // resource and a new case, or it would reach the default branch and print as a number.
            case NTF_LDS_ASN_SIGNER_INFO_VERSION_INCORRECT:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_Version_Incorrect);
            case NTF_LDS_ASN_SIGNER_INFO_SID_INCORRECT_CHOICE:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_SID_IncorrectChoice);
            case NTF_LDS_ASN_SIGNER_INFO_SID_DIGEST_ALGORITHM_NOT_LISTED:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_SID_DigestAlgorithmNotListed);
            case NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_MISSING:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_MessageDigestAttr_Missing);
            case NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_DATA:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_MessageDigestAttr_Data);
            case NTF_LDS_ASN_SIGNER_INFO_MESSAGE_DIGEST_ATTR_Value:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_MessageDigestAttr_Value);
            case NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_MISSING:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_ContentTypeAttr_Missing);
            case NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_DATA:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_ContentTypeAttr_Data);
            case NTF_LDS_ASN_SIGNER_INFO_CONTENT_TYPE_ATTR_VALUE:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_ContentTypeAttr_Value);
            case NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_MISSING:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_SigningTimeAttr_Missing);
            case NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_DATA:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_SigningTimeAttr_Data);
            case NTF_LDS_ASN_SIGNER_INFO_SIGNING_TIME_ATTR_VALUE:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_SigningTimeAttr_Value);
            case NTF_LDS_ASN_SIGNER_INFO_LIST_CONTENT_DESCRIPTION_ATTR_MISSING:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_ListContentDescriptionAttr_Missing);
            case NTF_LDS_ASN_SIGNER_INFO_LIST_CONTENT_DESCRIPTION_ATTR_DATA:
                return res.getString(R.string.ntfLDS_ASN_SignerInfo_ListContentDescriptionAttr_Data);

            // The non-ML counterparts of the cases at the ML group above. Their values are the ML
            // values minus 0x02000000, from 0x90000115 to 0x90000119. Their resources all start
            // with ntfLDS_Auth_SignerInfo_. These two families must stay in step: a new failure
            // kind added to one family needs a matching constant, resource and case in the other,
            // or only one family will show a translated message for it.
            case NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_CANT_FIND_CSCA:
                return res.getString(R.string.ntfLDS_Auth_SignerInfo_Certificate_CantFindCSCA);
            case NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_REVOKED:
                return res.getString(R.string.ntfLDS_Auth_SignerInfo_Certificate_Revoked);
            case NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_SIGNATURE_INVALID:
                return res.getString(R.string.ntfLDS_Auth_SignerInfo_Certificate_SignatureInvalid);
            case NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_ROOT_IS_NOT_TRUSTED:
                return res.getString(R.string.ntfLDS_Auth_SignerInfo_Certificate_RootIsNotTrusted);
            case NTF_LDS_AUTH_SIGNER_INFO_CERTIFICATE_VALIDITY:
                return res.getString(R.string.ntfLDS_Auth_SignerInfo_Certificate_Validity);

            // The only image-format code, 0x9000011A, read from a resource whose name has no group
            // prefix. If more image codes are added, each needs its own constant, resource and
            // case here. Otherwise they go to the default branch and print as a number.
            case NTF_LDS_UNSUPPORTED_IMAGE_FORMAT:
                return res.getString(R.string.ntfLDS_UnsupportedImageFormat);

            // Any code without a label lands here, including codes from newer sources that this
            // class has no constant for. For example 0x90000007, which has no constant, returns
            // "-1879048185". 0x00022007 returns "139271". The method therefore never fails on an
            // unknown code; the caller just gets a number instead of text.
            default:
                // String.valueOf(int) writes the value in signed decimal, so codes at or above
                // 0x80000000 come out with a minus sign. A caller that compares this text with the
                // hex literals above must first convert it back, for example with Integer.parseInt
                // followed by Integer.toHexString, which prints the two's-complement bits as an
                // unsigned hex string such as 90000007.
                return String.valueOf(notificationCode);
        }
    }

}
