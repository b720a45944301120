/*
 * Turns integer result codes from document parsing and authentication steps into user-facing text.
 * The class declares one public int constant per outcome, grouped under the stage names they carry
 * (ASN structure, signed data, LDS object, certificates, signer info, PACE, CA, CV certificates,
 * TA, AA, VDS, RI, BAP). It has one static method, getTranslation, that switches on a code and
 * fetches the matching string resource through a supplied Context. Nothing is stored between
 * calls, so there is no setup or call order to follow beyond passing a Context. A code that
 * matches no case comes back as its decimal text instead of a message.
 */
package com.ralnevio.documentreader.api.enums;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.ralnevio.documentreader.api.R;

/**
 * Holds only static members, the constants and getTranslation, so callers use it through the class
 * name. An instance would carry no state of its own.
 */
public class eLDS_ParsingErrorCodes {
    /**
     * The success code and the only constant equal to 1. getTranslation(context, 1) returns the
     * errLDS_Ok text. Zero matches no case and comes back as the text "0", so zero must not be
     * passed to mean success when a message is wanted.
     */
    public static final int ERR_LDS_OK = 1;

    // ASN errors
    public static final int RR_LDS_ASN_NOT_ENOUGH_DATA = -2147483646;
    /**
     * Every constant in this class is also a case label in getTranslation, so all values must stay
     * distinct. Giving a new code a value already used here makes the switch fail to compile with
     * a duplicate case label. Declaration order carries no meaning: this constant is declared
     * after the not-enough-data code yet has the lower value.
     */
    public static final int ERR_LDS_ASN_INCORRECT_DATA = -2147483647;
    public static final int ERR_LDS_ASN_CONTENTS_UNEXPECTED_DATA = -2147483645;

    // Auth errors
    public static final int ERR_LDS_AUTH_ERROR = -2147483568;
    /**
     * The Auth codes count up by one from ERR_LDS_AUTH_ERROR through
     * ERR_LDS_AUTH_SIGNATURE_CHECK_FAILED, eleven consecutive values. A new Auth code has to be
     * checked against every other group before it takes a value, because the groups are not kept
     * in separate numeric blocks.
     */
    public static final int ERR_LDS_AUTH_UNSUPPORTED_SIGNATURE_ALGORITHM = -2147483567;
    public static final int ERR_LDS_AUTH_UNSUPPORTED_PUBLIC_KEY_ALGORITHM = -2147483566;
    public static final int ERR_LDS_AUTH_MESSED_ALGORITHMS = -2147483565;
    public static final int ERR_LDS_AUTH_PUBLIC_KEY_DATA_INVALID = -2147483564;
    public static final int ERR_LDS_AUTH_ALGORITHM_PARAMETERS_DATA_INVALID = -2147483563;
    public static final int ERR_LDS_AUTH_SIGNATURE_DATA_INVALID = -2147483562;
    public static final int ERR_LDS_AUTH_UNSUPPORTED_DIGEST_ALGORITHM = -2147483561;
    public static final int ERR_LDS_AUTH_SIGNATURE_DATA_INCORRECT = -2147483560;
    public static final int ERR_LDS_AUTH_ALGORITHM_PARAMETERS_NOT_DEFINED = -2147483559;
    public static final int ERR_LDS_AUTH_SIGNATURE_CHECK_FAILED = -2147483558;

    // DG errors
    public static final int ERR_LDS_DG_WRONG_TAH = -2147483536;
    /**
     * The two DG codes are the highest of the values declared before the PACE group. Everything
     * from ERR_LDS_PACE_INFO_NOT_AVAILABLE onward, along with the BAP code, lies in a separate and
     * much higher range of negative values.
     */
    public static final int ERR_LDS_DG_CONTENTS_UNEXPECTED_DATA = -2147483535;

    // ICAO errors
    public static final int ERR_LDS_ICAO_SIGNED_DATA_SIGNER_INFOS_EMPTY = -2147483599;
    /**
     * This code is declared after SIGNER_INFOS_EMPTY but is one lower in value, so the ICAO run is
     * not in numeric order. The value between MESSAGE_DIGEST_ERROR and SIGNED_ATTRS_MISSED is held
     * by ERR_LDS_AUTH_SIGNER_INFO_CANT_FIND_CERTIFICATE, so that slot is not free for a new ICAO
     * code.
     */
    public static final int ERR_LDS_ICAO_LDS_OBJECT_UNSUPPORTED_DIGEST_ALGORITHM = -2147483600;
    public static final int ERR_LDS_ICAO_SIGNER_INFO_UNSUPPORTED_DIGEST_ALGORITHM = -2147483598;
    public static final int ERR_LDS_ICAO_SIGNER_INFO_UNSUPPORTED_SIGNATURE_ALGORITHM = -2147483597;
    public static final int ERR_LDS_ICAO_SIGNER_INFO_MESSAGE_DIGEST_ERROR = -2147483596;
    public static final int ERR_LDS_ICAO_SIGNER_INFO_SIGNED_ATTRS_MISSED = -2147483594;

    // Authenticity Check errors
    public static final int ERR_LDS_AUTH_SIGNER_INFO_CANT_FIND_CERTIFICATE = -2147483595;

    // Signed data errors
    public static final int ERR_LDS_ASN_SIGNED_DATA_INCORRECT_DATA = -2147483640;
    /**
     * The signed-data codes run -2147483640, -2147483639 and -2147483638, then jump to -2147483631
     * for digest algorithms. No constant in this class uses the values in that gap.
     */
    public static final int ERR_LDS_ASN_SIGNED_DATA_ENCAP_CONTENTS_INCORRECT_DATA = -2147483639;
    public static final int ERR_LDS_ASN_SIGNED_DATA_VERSION_INCORRECT_DATA = -2147483638;
    public static final int ERR_LDS_ASN_SIGNED_DATA_DIGEST_ALGORITHMS_INCORRECT_DATA = -2147483631;

    // LDS object errors
    public static final int ERR_LDS_ASN_LDS_OBJECT_INCORRECT_DATA = -2147483629;
    /**
     * This code is declared second but holds the lowest value of the LDS object group, one below
     * ERR_LDS_ASN_LDS_OBJECT_INCORRECT_DATA. Its value directly follows the signed-data
     * digest-algorithms code.
     */
    public static final int ERR_LDS_ASN_LDS_OBJECT_VERSION_INFO_INCORRECT_DATA = -2147483630;
    public static final int ERR_LDS_ASN_LDS_OBJECT_VERSION_INCORRECT_DATA = -2147483628;
    public static final int ERR_LDS_ASN_LDS_OBJECT_DIGEST_ALGORITHM_INCORRECT_DATA = -2147483627;
    public static final int ERR_LDS_ASN_LDS_OBJECT_DG_HASHES_INCORRECT_DATA = -2147483626;

    // Certificate errors
    public static final int ERR_LDS_ASN_CERTIFICATE_INCORRECT_DATA = -2147483625;
    /**
     * The LDS object, certificate and signer info groups together form one unbroken run of values
     * from -2147483630 up to -2147483609. Inserting a code anywhere inside that run would collide
     * with an existing constant.
     */
    public static final int ERR_LDS_ASN_CERTIFICATE_VERSION_INCORRECT_DATA = -2147483624;
    public static final int ERR_LDS_ASN_CERTIFICATE_SN_INCORRECT_DATA = -2147483623;
    public static final int ERR_LDS_ASN_CERTIFICATE_SIGNATURE_INCORRECT_DATA = -2147483622;
    public static final int ERR_LDS_ASN_CERTIFICATE_ISSUER_INCORRECT_DATA = -2147483621;
    public static final int ERR_LDS_ASN_CERTIFICATE_VALIDITY_INCORRECT_DATA = -2147483620;
    public static final int ERR_LDS_ASN_CERTIFICATE_SUBJECT_INCORRECT_DATA = -2147483619;
    public static final int ERR_LDS_ASN_CERTIFICATE_SUBJECT_PK_INCORRECT_DATA = -2147483618;
    public static final int ERR_LDS_ASN_CERTIFICATE_EXTENSIONS_INCORRECT_DATA = -2147483617;

    // Signer info errors
    public static final int ERR_LDS_ASN_SIGNER_INFO_INCORRECT_DATA = -2147483616;
    public static final int ERR_LDS_ASN_SIGNER_INFO_VERSION_INCORRECT_DATA = -2147483615;
    public static final int ERR_LDS_ASN_SIGNER_INFO_SID_INCORRECT_DATA = -2147483614;
    public static final int ERR_LDS_ASN_SIGNER_INFO_DIGEST_ALG_INCORRECT_DATA = -2147483613;
    public static final int ERR_LDS_ASN_SIGNER_INFO_SIGNED_ATTRS_INCORRECT_DATA = -2147483612;
    public static final int ERR_LDS_ASN_SIGNER_INFO_SIGN_ALG_INCORRECT_DATA = -2147483611;
    public static final int ERR_LDS_ASN_SIGNER_INFO_SIGNATURE_INCORRECT_DATA = -2147483610;
    /**
     * This closes the signer info group and with it the unbroken run that began at the LDS object
     * codes.
     */
    public static final int ERR_LDS_ASN_SIGNER_INFO_UNSIGNED_ATTRS_INCORRECT_DATA = -2147483609;

    /**
     * The PACE codes start at -2130706400 and count up by one through all sixteen PACE entries.
     * The numbering then continues straight into the CA entries, which end at -2130706376.
     */
    public static final int ERR_LDS_PACE_INFO_NOT_AVAILABLE = -2130706400;
    public static final int ERR_LDS_PACE_SYMMETRIC_CYPHER_CANT_INITIALIZE = -2130706399;
    public static final int ERR_LDS_PACE_KEY_AGREEMENT_CANT_INITIALIZE = -2130706398;
    public static final int ERR_LDS_PACE_EPHEMERAL_KEYS_CANT_CREATE = -2130706397;
    public static final int ERR_LDS_PACE_MAPPING_CANT_DECODE_NONCE = -2130706396;
    public static final int ERR_LDS_PACE_SHARED_SECRET_CANT_CREATE = -2130706395;
    public static final int ERR_LDS_PACE_DOMAIN_PARAMS_UNSUPPORTED_FORMAT = -2130706394;
    public static final int ERR_LDS_PACE_EPHEMERAL_KEYS_INCORRECT = -2130706393;
    public static final int ERR_LDS_PACE_MAPPING_EPHEMERAL_KEYS_INCORRECT = -2130706392;
    public static final int ERR_LDS_PACE_MAPPING_CANT_PERFORM = -2130706391;
    public static final int ERR_LDS_PACE_NON_MATCHING_AUTH_TOKENS = -2130706390;
    public static final int ERR_LDS_PACE_CAM_DATA_INCORRECT = -2130706389;
    public static final int ERR_LDS_PACE_CAM_DATA_CANT_VERIFY = -2130706388;
    public static final int ERR_LDS_PACE_CAM_DATA_NON_MATCHING = -2130706387;
    public static final int ERR_LDS_PACE_IM_SCHEME_INCORRECT = -2130706386;
    public static final int ERR_LDS_PACE_IM_RANDOM_MAPPING_FAILED = -2130706385;
    /**
     * The CA numbering begins one above ERR_LDS_PACE_IM_RANDOM_MAPPING_FAILED. The PACE group
     * therefore cannot gain a code at the next value without taking one already used by CA.
     */
    public static final int ERR_LDS_CA_CANT_FIND_PUBLIC_KEY = -2130706384;
    public static final int ERR_LDS_CA_CANT_FIND_INFO = -2130706383;
    public static final int ERR_LDS_CA_INCORRECT_VERSION = -2130706382;
    public static final int ERR_LDS_CA_CANT_FIND_DOMAIN_PARAMETERS = -2130706381;
    public static final int ERR_LDS_CA_KEY_AGREEMENT_CANT_INITIALIZE = -2130706380;
    public static final int ERR_LDS_CA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM = -2130706379;
    public static final int ERR_LDS_CA_EPHEMERAL_KEYS_CANT_CREATE = -2130706378;
    public static final int ERR_LDS_CA_SHARED_SECRET_CANT_CREATE = -2130706377;
    public static final int ERR_LDS_CA_NON_MATCHING_AUTH_TOKENS = -2130706376;

    /**
     * The CV certificate codes from here to PRIVATE_KEY_MISSING are eleven consecutive values
     * ending at -2130706070. The remaining CV constants sit elsewhere in value. Each is matched by
     * name in getTranslation, so where a constant sits in this list does not affect lookup.
     */
    public static final int ERR_LDS_CV_CERTIFICATE_INCORRECT_DATA = -2130706080;
    public static final int ERR_LDS_CV_CERTIFICATE_CPI_INCORRECT_DATA = -2130706079;
    public static final int ERR_LDS_CV_CERTIFICATE_CAR_INCORRECT_DATA = -2130706078;
    public static final int ERR_LDS_CV_CERTIFICATE_PUBLIC_KEY_INCORRECT_DATA = -2130706077;
    public static final int ERR_LDS_CV_CERTIFICATE_CHR_INCORRECT_DATA = -2130706076;
    public static final int ERR_LDS_CV_CERTIFICATE_CHAT_INCORRECT_DATA = -2130706075;
    public static final int ERR_LDS_CV_CERTIFICATE_VALID_FROM_INCORRECT_DATA = -2130706074;
    public static final int ERR_LDS_CV_CERTIFICATE_VALID_TO_INCORRECT_DATA = -2130706073;
    public static final int ERR_LDS_CV_CERTIFICATE_EXTENSIONS_INCORRECT_DATA = -2130706072;
    public static final int ERR_LDS_CV_CERTIFICATE_PRIVATE_KEY_INCORRECT_DATA = -2130706071;
    public static final int ERR_LDS_CV_CERTIFICATE_PRIVATE_KEY_MISSING = -2130706070;
    /**
     * Besides ERR_LDS_OK, this is the only positive constant. A caller that sorts codes by their
     * sign has to handle this value on its own. getTranslation still matches it by its own label
     * like any other code.
     */
    public static final int ERR_LDS_CV_CERTIFICATE_PRIVATE_KEY_UNSUPPORTED = 135266310;
    /**
     * This code is declared among the CV codes but valued near other groups. It lies between the
     * end of the AA run (-2130706345) and the start of the RI run (-2130706320).
     * ERR_LDS_CV_CERTIFICATE_PRIVATE_KEY_INVALID_PARAMS and the two CV codes just below also fall
     * in that same gap.
     */
    public static final int ERR_LDS_CV_CERTIFICATE_MISSING_MANDATORY_DATA_PK = -2130706336;
    public static final int ERR_LDS_CV_CERTIFICATE_PRIVATE_KEY_INVALID_PARAMS = -2130706331;

    /**
     * Together with the two constants around it, this fills part of the gap between the AA and RI
     * runs: -2130706336, -2130706334, -2130706333 and -2130706331 are all CV codes. Any new code
     * placed in that gap must avoid those four values.
     */
    public static final int ERR_LDS_CV_CERTIFICATE_PUBLIC_KEY_UNSUPPORTED = -2130706334;
    public static final int ERR_LDS_CV_CERTIFICATE_CHAT_UNSUPPORTED_TERMINAL_TYPE = -2130706333;

    /**
     * The TA codes are six consecutive values from -2130706368 to -2130706363. No constant here
     * uses the values between the end of the CA run and the start of TA.
     */
    public static final int ERR_LDS_TA_INCORRECT_VERSION = -2130706368;
    public static final int ERR_LDS_TA_CANT_BUILD_CERTIFICATE_CHAIN = -2130706367;
    public static final int ERR_LDS_TA_CANT_FIND_IS_PRIVATE_KEY = -2130706366;
    public static final int ERR_LDS_TA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM = -2130706365;
    public static final int ERR_LDS_TA_SIGNATURE_BUILDING_ERROR = -2130706364;
    public static final int ERR_LDS_TA_INVALID_KEY_ALGORITHM_PARAMETERS = -2130706363;

    /**
     * The AA codes are eight consecutive values from -2130706352 to -2130706345. They come after
     * TA numerically and before the CV codes that occupy the gap leading up to RI.
     */
    public static final int ERR_LDS_AA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM = -2130706352;
    public static final int ERR_LDS_AA_PUBLIC_KEY_INCORRECT_DATA = -2130706351;
    public static final int ERR_LDS_AA_PUBLIC_KEY_INCORRECT_PARAMETERS = -2130706350;
    public static final int ERR_LDS_AA_PUBLIC_KEY_UNDEFINED_PARAMETERS = -2130706349;
    public static final int ERR_LDS_AA_SIGNATURE_INCORRECT_DATA = -2130706348;
    public static final int ERR_LDS_AA_UNSUPPORTED_RECOVERY_SCHEME = -2130706347;
    public static final int ERR_LDS_AA_INCORRECT_TRAILER = -2130706346;
    public static final int ERR_LDS_AA_UNSUPPORTED_DIGEST_ALGORITHM = -2130706345;

    /**
     * The VDS codes begin at -2130705920, the start of the highest run of negative values in the
     * class. The NC subgroup further down uses its own run starting at -2130705664.
     */
    public static final int ERR_LDS_VDS_UNSUPPORTED_VERSION = -2130705920;
    public static final int ERR_LDS_VDS_ISSUING_COUNTRY_SIZE = -2130705919;
    public static final int ERR_LDS_VDS_ISSUING_COUNTRY_INCORRECT_DATA = -2130705918;
    /**
     * This code is declared before SIGNER_CERTIFICATE_SIZE but is one above it in value. Because
     * the switch matches by name, this declaration order has no effect on which message a value
     * gets.
     */
    public static final int ERR_LDS_VDS_SIGNER_CERTIFICATE_DATA = -2130705916;
    public static final int ERR_LDS_VDS_SIGNER_CERTIFICATE_SIZE = -2130705917;
    public static final int ERR_LDS_VDS_SIGNATURE_INCORRECT_DATA = -2130705915;
    /**
     * The NC codes are eleven consecutive values from -2130705664 to -2130705654. Adding one after
     * SIG_VALUE takes the next value only if no other constant already holds it.
     */
    public static final int ERR_LDS_VDS_NC_INCORRECT_DATA = -2130705664;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_DATA = -2130705663;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_HEADER = -2130705662;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_TYPE = -2130705661;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_VERSION = -2130705660;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_ISSUING_COUNTRY = -2130705659;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_MESSAGE = -2130705658;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_SIGNATURE = -2130705657;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_SIG_ALGORITHM = -2130705656;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_CERTIFICATE = -2130705655;
    public static final int ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_SIG_VALUE = -2130705654;

    /**
     * The RI codes are three consecutive values starting at -2130706320. They are the only RI
     * codes the switch knows.
     */
    public static final int ERR_LDS_RI_SECTOR_KEY_CANT_FIND = -2130706320;
    public static final int ERR_LDS_RI_SECTOR_KEY_INCORRECT_DATA = -2130706319;
    public static final int ERR_LDS_RI_SECTOR_KEY_INCOMPLETE_DATA = -2130706318;

    /**
     * The single BAP code is the lowest value in the higher negative range, fifteen below
     * ERR_LDS_PACE_INFO_NOT_AVAILABLE. getTranslation gives it its own message.
     */
    public static final int ERR_LDS_BAP_SYMMETRIC_CYPHER_CANT_INITIALIZE = -2130706415;

    @NonNull
    public static String getTranslation(Context context, int errorCode) {
        // The empty result tells a caller nothing about errorCode. A caller that needs the code
        // shown without a Context must format it itself, because the numeric fallback at the end
        // is reached only when a non-null context was given.
        if (context == null) {
            return "";
        }
        // Resources are fetched once before the switch, so each case is a single getString call.
        // getString resolves the string for the locale and configuration of this Context, so the
        // same code can yield different text through different Contexts.
        Resources resources = context.getResources();
        // A switch on an int selects by value, so the order of the cases has no effect on which
        // branch runs. Each case returns at once. The only shared branch is the pair of labels for
        // the signer-infos-empty message. Every constant declared in the class has a case here.
        switch (errorCode) {
            // For example, errorCode -2147483647 equals ERR_LDS_ASN_INCORRECT_DATA, so this branch
            // returns the errLDS_ASN_IncorrectData text. The value -2147483646 reaches the next
            // case instead.
            case ERR_LDS_ASN_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_IncorrectData);
            // This label uses the constant named RR_LDS_ASN_NOT_ENOUGH_DATA. Renaming that
            // constant means updating this label as well, or the file stops compiling.
            case RR_LDS_ASN_NOT_ENOUGH_DATA:
                return resources.getString(R.string.errLDS_ASN_NotEnoughData);
            case ERR_LDS_ASN_CONTENTS_UNEXPECTED_DATA:
                return resources.getString(R.string.errLDS_ASN_Contents_UnexpectedData);
            // The four signed-data codes each map to a string resource whose name follows the
            // constant name. A new code needs a constant, a case here and a string resource;
            // without a case it still translates, but only to its number.
            case ERR_LDS_ASN_SIGNED_DATA_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignedData_IncorrectData);
            case ERR_LDS_ASN_SIGNED_DATA_ENCAP_CONTENTS_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignedData_EncapContents_IncorrectData);
            case ERR_LDS_ASN_SIGNED_DATA_VERSION_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignedData_Version_IncorrectData);
            case ERR_LDS_ASN_SIGNED_DATA_DIGEST_ALGORITHMS_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignedData_DigestAlgorithms_IncorrectData);
            // The LDS object cases are listed version-info first, matching the order of the
            // declarations rather than the order of the values.
            case ERR_LDS_ASN_LDS_OBJECT_VERSION_INFO_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_LDSObject_VersionInfo_IncorrectData);
            case ERR_LDS_ASN_LDS_OBJECT_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_LDSObject_IncorrectData);
            case ERR_LDS_ASN_LDS_OBJECT_VERSION_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_LDSObject_Version_IncorrectData);
            case ERR_LDS_ASN_LDS_OBJECT_DIGEST_ALGORITHM_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_LDSObject_DigestAlgorithm_IncorrectData);
            case ERR_LDS_ASN_LDS_OBJECT_DG_HASHES_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_LDSObject_DGHashes_IncorrectData);
            // The nine certificate cases map one-to-one onto certificate string resources,
            // covering the whole run from -2147483625 to -2147483617.
            case ERR_LDS_ASN_CERTIFICATE_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_Certificate_IncorrectData);
            case ERR_LDS_ASN_CERTIFICATE_VERSION_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_Certificate_Version_IncorrectData);
            case ERR_LDS_ASN_CERTIFICATE_SN_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_Certificate_SN_IncorrectData);
            case ERR_LDS_ASN_CERTIFICATE_SIGNATURE_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_Certificate_Signature_IncorrectData);
            case ERR_LDS_ASN_CERTIFICATE_ISSUER_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_Certificate_Issuer_IncorrectData);
            case ERR_LDS_ASN_CERTIFICATE_VALIDITY_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_Certificate_Validity_IncorrectData);
            case ERR_LDS_ASN_CERTIFICATE_SUBJECT_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_Certificate_Subject_IncorrectData);
            case ERR_LDS_ASN_CERTIFICATE_SUBJECT_PK_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_Certificate_SubjectPK_IncorrectData);
            case ERR_LDS_ASN_CERTIFICATE_EXTENSIONS_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_Certificate_Extensions_IncorrectData);
            // The eight signer info cases finish the ASN-related part of the switch. Each returns
            // its own resource, and no two of these labels share a branch.
            case ERR_LDS_ASN_SIGNER_INFO_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignerInfo_IncorrectData);
            case ERR_LDS_ASN_SIGNER_INFO_VERSION_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignerInfo_Version_IncorrectData);
            case ERR_LDS_ASN_SIGNER_INFO_SID_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignerInfo_SID_IncorrectData);
            case ERR_LDS_ASN_SIGNER_INFO_DIGEST_ALG_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignerInfo_DigestAlg_IncorrectData);
            case ERR_LDS_ASN_SIGNER_INFO_SIGNED_ATTRS_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignerInfo_SignedAttrs_IncorrectData);
            case ERR_LDS_ASN_SIGNER_INFO_SIGN_ALG_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignerInfo_SignAlg_IncorrectData);
            case ERR_LDS_ASN_SIGNER_INFO_SIGNATURE_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignerInfo_Signature_IncorrectData);
            case ERR_LDS_ASN_SIGNER_INFO_UNSIGNED_ATTRS_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_ASN_SignerInfo_UnsignedAttrs_IncorrectData);
            // The ICAO cases follow. Their numeric order differs from the order shown here, which
            // has no effect on lookup.
            case ERR_LDS_ICAO_LDS_OBJECT_UNSUPPORTED_DIGEST_ALGORITHM:
                return resources.getString(R.string.errLDS_ICAO_LDSObject_UnsupportedDigestAlgorithm);
            // Two labels share this branch: the constant and the literal both return
            // errLDS_ICAO_SignedData_SignerInfos_Empty. So getTranslation(ctx, -2147483599) and
            // getTranslation(ctx, 2147483599) give the same text. The literal is still an ordinary
            // label, so no constant may take the value 2147483599 without a duplicate-label
            // compile error. No other code has a matching positive label: getTranslation(ctx,
            // 2147483646) returns "2147483646".
            case ERR_LDS_ICAO_SIGNED_DATA_SIGNER_INFOS_EMPTY:
            // positive form of ERR_LDS_ICAO_SIGNED_DATA_SIGNER_INFOS_EMPTY
            case 2147483599:
                return resources.getString(R.string.errLDS_ICAO_SignedData_SignerInfos_Empty);
            case ERR_LDS_ICAO_SIGNER_INFO_UNSUPPORTED_DIGEST_ALGORITHM:
                return resources.getString(R.string.errLDS_ICAO_SignerInfo_UnsupportedDigestAlgorithm);
            case ERR_LDS_ICAO_SIGNER_INFO_UNSUPPORTED_SIGNATURE_ALGORITHM:
                return resources.getString(R.string.errLDS_ICAO_SignerInfo_UnsupportedSignatureAlgorithm);
            case ERR_LDS_ICAO_SIGNER_INFO_MESSAGE_DIGEST_ERROR:
                return resources.getString(R.string.errLDS_ICAO_SignerInfo_MessageDigestError);
            // This Auth code sits among the ICAO cases, just as its value sits between two ICAO
            // values. Moving it elsewhere in the switch would change nothing.
            case ERR_LDS_AUTH_SIGNER_INFO_CANT_FIND_CERTIFICATE:
                return resources.getString(R.string.errLDS_Auth_SignerInfo_CantFindCertificate);
            case ERR_LDS_ICAO_SIGNER_INFO_SIGNED_ATTRS_MISSED:
                return resources.getString(R.string.errLDS_ICAO_SignerInfo_SignedAttrs_Missed);
            // These are the eleven Auth cases, one per consecutive value from ERR_LDS_AUTH_ERROR
            // upward. Each returns a distinct resource.
            case ERR_LDS_AUTH_ERROR:
                return resources.getString(R.string.errLDS_Auth_Error);
            case ERR_LDS_AUTH_UNSUPPORTED_SIGNATURE_ALGORITHM:
                return resources.getString(R.string.errLDS_Auth_UnsupportedSignatureAlgorithm);
            case ERR_LDS_AUTH_UNSUPPORTED_PUBLIC_KEY_ALGORITHM:
                return resources.getString(R.string.errLDS_Auth_UnsupportedPublicKeyAlgorithm);
            case ERR_LDS_AUTH_MESSED_ALGORITHMS:
                return resources.getString(R.string.errLDS_Auth_MessedAlgorithms);
            case ERR_LDS_AUTH_PUBLIC_KEY_DATA_INVALID:
                return resources.getString(R.string.errLDS_Auth_PublicKeyDataInvalid);
            case ERR_LDS_AUTH_ALGORITHM_PARAMETERS_DATA_INVALID:
                return resources.getString(R.string.errLDS_Auth_AlgorithmParametersDataInvalid);
            case ERR_LDS_AUTH_SIGNATURE_DATA_INVALID:
                return resources.getString(R.string.errLDS_Auth_SignatureDataInvalid);
            case ERR_LDS_AUTH_UNSUPPORTED_DIGEST_ALGORITHM:
                return resources.getString(R.string.errLDS_Auth_UnsupportedDigestAlgorithm);
            case ERR_LDS_AUTH_SIGNATURE_DATA_INCORRECT:
                return resources.getString(R.string.errLDS_Auth_SignatureDataIncorrect);
            case ERR_LDS_AUTH_ALGORITHM_PARAMETERS_NOT_DEFINED:
                return resources.getString(R.string.errLDS_Auth_AlgorithmParametersNotDefined);
            case ERR_LDS_AUTH_SIGNATURE_CHECK_FAILED:
                return resources.getString(R.string.errLDS_Auth_SignatureCheckFailed);
            // This maps the wrong-tag DG constant, as it is named, to the errLDS_DG_WrongTag
            // resource.
            case ERR_LDS_DG_WRONG_TAH:
                return resources.getString(R.string.errLDS_DG_WrongTag);
            case ERR_LDS_DG_CONTENTS_UNEXPECTED_DATA:
                return resources.getString(R.string.errLDS_DG_Contents_UnexpectedData);
            // The BAP case comes before the PACE cases in the text. Only its value, not its place,
            // decides when this branch runs.
            case ERR_LDS_BAP_SYMMETRIC_CYPHER_CANT_INITIALIZE:
                return resources.getString(R.string.errLDS_BAP_SymmetricCypher_CantInitialize);
            // These are the sixteen PACE cases, one for each constant in the PACE run.
            case ERR_LDS_PACE_INFO_NOT_AVAILABLE:
                return resources.getString(R.string.errLDS_PACE_Info_NotAvailable);
            case ERR_LDS_PACE_SYMMETRIC_CYPHER_CANT_INITIALIZE:
                return resources.getString(R.string.errLDS_PACE_SymmetricCypher_CantInitialize);
            case ERR_LDS_PACE_KEY_AGREEMENT_CANT_INITIALIZE:
                return resources.getString(R.string.errLDS_PACE_KeyAgreement_CantInitialize);
            case ERR_LDS_PACE_EPHEMERAL_KEYS_CANT_CREATE:
                return resources.getString(R.string.errLDS_PACE_EphemeralKeys_CantCreate);
            case ERR_LDS_PACE_MAPPING_CANT_DECODE_NONCE:
                return resources.getString(R.string.errLDS_PACE_Mapping_CantDecodeNonce);
            case ERR_LDS_PACE_SHARED_SECRET_CANT_CREATE:
                return resources.getString(R.string.errLDS_PACE_SharedSecret_CantCreate);
            case ERR_LDS_PACE_DOMAIN_PARAMS_UNSUPPORTED_FORMAT:
                return resources.getString(R.string.errLDS_PACE_DomainParams_UnsupportedFormat);
            case ERR_LDS_PACE_EPHEMERAL_KEYS_INCORRECT:
                return resources.getString(R.string.errLDS_PACE_EphemeralKeys_Incorrect);
            case ERR_LDS_PACE_MAPPING_EPHEMERAL_KEYS_INCORRECT:
                return resources.getString(R.string.errLDS_PACE_Mapping_EphemeralKeys_Incorrect);
            case ERR_LDS_PACE_MAPPING_CANT_PERFORM:
                return resources.getString(R.string.errLDS_PACE_Mapping_CantPerform);
            case ERR_LDS_PACE_NON_MATCHING_AUTH_TOKENS:
                return resources.getString(R.string.errLDS_PACE_NonMatchingAuthTokens);
            case ERR_LDS_PACE_CAM_DATA_INCORRECT:
                return resources.getString(R.string.errLDS_PACE_CAM_Data_Incorrect);
            case ERR_LDS_PACE_CAM_DATA_CANT_VERIFY:
                return resources.getString(R.string.errLDS_PACE_CAM_Data_CantVerify);
            case ERR_LDS_PACE_CAM_DATA_NON_MATCHING:
                return resources.getString(R.string.errLDS_PACE_CAM_Data_NonMatching);
            case ERR_LDS_PACE_IM_SCHEME_INCORRECT:
                return resources.getString(R.string.errLDS_PACE_IM_Scheme_Incorrect);
            case ERR_LDS_PACE_IM_RANDOM_MAPPING_FAILED:
                return resources.getString(R.string.errLDS_PACE_IM_RandomMapping_Failed);
            // These are the nine CA cases. They complete the run of values that began with the
            // PACE codes.
            case ERR_LDS_CA_CANT_FIND_PUBLIC_KEY:
                return resources.getString(R.string.errLDS_CA_CantFindPublicKey);
            case ERR_LDS_CA_CANT_FIND_INFO:
                return resources.getString(R.string.errLDS_CA_CantFindInfo);
            case ERR_LDS_CA_INCORRECT_VERSION:
                return resources.getString(R.string.errLDS_CA_IncorrectVersion);
            case ERR_LDS_CA_CANT_FIND_DOMAIN_PARAMETERS:
                return resources.getString(R.string.errLDS_CA_CantFindDomainParameters);
            case ERR_LDS_CA_KEY_AGREEMENT_CANT_INITIALIZE:
                return resources.getString(R.string.errLDS_CA_KeyAgreement_CantInitialize);
            case ERR_LDS_CA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM:
                return resources.getString(R.string.errLDS_CA_PublicKey_UnsupportedAlgorithm);
            case ERR_LDS_CA_EPHEMERAL_KEYS_CANT_CREATE:
                return resources.getString(R.string.errLDS_CA_EphemeralKeys_CantCreate);
            case ERR_LDS_CA_SHARED_SECRET_CANT_CREATE:
                return resources.getString(R.string.errLDS_CA_SharedSecret_CantCreate);
            case ERR_LDS_CA_NON_MATCHING_AUTH_TOKENS:
                return resources.getString(R.string.errLDS_CA_NonMatchingAuthTokens);
            // These two CV codes and the three RI codes after them are placed before the other CV
            // certificate cases. Placement in the switch has no effect on which branch a value
            // selects.
            case ERR_LDS_CV_CERTIFICATE_MISSING_MANDATORY_DATA_PK:
                return resources.getString(R.string.errLDS_CV_Certificate_MissingMandatoryData_PK);
            case ERR_LDS_CV_CERTIFICATE_PRIVATE_KEY_INVALID_PARAMS:
                return resources.getString(R.string.errLDS_CV_Certificate_PrivateKey_InvalidParams);
            case ERR_LDS_RI_SECTOR_KEY_CANT_FIND:
                return resources.getString(R.string.errLDS_RI_SectorKey_CantFind);
            case ERR_LDS_RI_SECTOR_KEY_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_RI_SectorKey_IncorrectData);
            case ERR_LDS_RI_SECTOR_KEY_INCOMPLETE_DATA:
                return resources.getString(R.string.errLDS_RI_SectorKey_IncompleteData);
            // These are the eleven consecutive CV certificate cases, from INCORRECT_DATA through
            // PRIVATE_KEY_MISSING.
            case ERR_LDS_CV_CERTIFICATE_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_CPI_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_CPI_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_CAR_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_CAR_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_PUBLIC_KEY_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_PublicKey_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_CHR_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_CHR_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_CHAT_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_CHAT_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_VALID_FROM_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_ValidFrom_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_VALID_TO_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_ValidTo_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_EXTENSIONS_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_Extensions_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_PRIVATE_KEY_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_CV_Certificate_PrivateKey_IncorrectData);
            case ERR_LDS_CV_CERTIFICATE_PRIVATE_KEY_MISSING:
                return resources.getString(R.string.errLDS_CV_Certificate_PrivateKey_Missing);
            // These are the six VDS cases that precede the NC subgroup. The signer-certificate
            // pair is matched by name, so their swapped numeric order does not matter.
            case ERR_LDS_VDS_UNSUPPORTED_VERSION:
                return resources.getString(R.string.errLDS_VDS_UnsupportedVersion);
            case ERR_LDS_VDS_ISSUING_COUNTRY_SIZE:
                return resources.getString(R.string.errLDS_VDS_Issuing_Country_Size);
            case ERR_LDS_VDS_ISSUING_COUNTRY_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_VDS_Issuing_Country_IncorrectData);
            case ERR_LDS_VDS_SIGNER_CERTIFICATE_DATA:
                return resources.getString(R.string.errLDS_VDS_Signer_Certificate_Data);
            case ERR_LDS_VDS_SIGNER_CERTIFICATE_SIZE:
                return resources.getString(R.string.errLDS_VDS_Signer_Certificate_Size);
            case ERR_LDS_VDS_SIGNATURE_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_VDS_Signature_IncorrectData);
            // These are the eleven NC cases, one for each constant in the NC run.
            case ERR_LDS_VDS_NC_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_VDS_NC_IncorrectData);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_Data);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_HEADER:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_Header);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_TYPE:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_Type);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_VERSION:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_Version);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_ISSUING_COUNTRY:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_IssuingCountry);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_MESSAGE:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_Message);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_SIGNATURE:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_Signature);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_SIG_ALGORITHM:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_SigAlgorithm);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_CERTIFICATE:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_Certificate);
            case ERR_LDS_VDS_NC_MISSING_OR_INCORRECT_SIG_VALUE:
                return resources.getString(R.string.errLDS_VDS_NC_MissingOrIncorrect_SigValue);
            // ERR_LDS_OK also goes through the resource lookup, so a success result gets its own
            // message rather than an empty string or the text "1".
            case ERR_LDS_OK:
                return resources.getString(R.string.errLDS_Ok);
            // This label is matched like any other even though its value is positive.
            // getTranslation(ctx, 135266310) returns the private-key-unsupported message, not the
            // numeric fallback.
            case ERR_LDS_CV_CERTIFICATE_PRIVATE_KEY_UNSUPPORTED:
                return resources.getString(R.string.errLDS_CV_Certificate_PrivateKey_Unsupported);
            // These are the six TA cases.
            case ERR_LDS_TA_INCORRECT_VERSION:
                return resources.getString(R.string.errLDS_TA_IncorrectVersion);
            case ERR_LDS_TA_CANT_BUILD_CERTIFICATE_CHAIN:
                return resources.getString(R.string.errLDS_TA_CantBuildCertificateChain);
            case ERR_LDS_TA_CANT_FIND_IS_PRIVATE_KEY:
                return resources.getString(R.string.errLDS_TA_CantFindISPrivateKey);
            case ERR_LDS_TA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM:
                return resources.getString(R.string.errLDS_TA_PublicKey_UnsupportedAlgorithm);
            case ERR_LDS_TA_SIGNATURE_BUILDING_ERROR:
                return resources.getString(R.string.errLDS_TA_SignatureBuildingError);
            case ERR_LDS_TA_INVALID_KEY_ALGORITHM_PARAMETERS:
                return resources.getString(R.string.errLDS_TA_InvalidKeyAlgorithmParameters);
            // These are the eight AA cases, one for each constant in the AA run.
            case ERR_LDS_AA_PUBLIC_KEY_UNSUPPORTED_ALGORITHM:
                return resources.getString(R.string.errLDS_AA_PublicKey_UnsupportedAlgorithm);
            case ERR_LDS_AA_PUBLIC_KEY_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_AA_PublicKey_IncorrectData);
            case ERR_LDS_AA_PUBLIC_KEY_INCORRECT_PARAMETERS:
                return resources.getString(R.string.errLDS_AA_PublicKey_IncorrectParameters);
            case ERR_LDS_AA_PUBLIC_KEY_UNDEFINED_PARAMETERS:
                return resources.getString(R.string.errLDS_AA_PublicKey_UndefinedParameters);
            case ERR_LDS_AA_SIGNATURE_INCORRECT_DATA:
                return resources.getString(R.string.errLDS_AA_Signature_IncorrectData);
            case ERR_LDS_AA_UNSUPPORTED_RECOVERY_SCHEME:
                return resources.getString(R.string.errLDS_AA_UnsupportedRecoveryScheme);
            case ERR_LDS_AA_INCORRECT_TRAILER:
                return resources.getString(R.string.errLDS_AA_IncorrectTrailer);
            case ERR_LDS_AA_UNSUPPORTED_DIGEST_ALGORITHM:
                return resources.getString(R.string.errLDS_AA_UnsupportedDigestAlgorithm);
            // The last two CV codes close the list of labels. With the CV cases above, every CV
            // constant has a branch.
            case ERR_LDS_CV_CERTIFICATE_PUBLIC_KEY_UNSUPPORTED:
                return resources.getString(R.string.errLDS_CV_Certificate_PublicKey_Unsupported);
            case ERR_LDS_CV_CERTIFICATE_CHAT_UNSUPPORTED_TERMINAL_TYPE:
                return resources.getString(R.string.errLDS_CV_Certificate_CHAT_UnsupportedTerminalType);
            // This is reached for any int that matches no label. That includes 0, every positive
            // number except 1, 2147483599 and 135266310, and any value near the declared codes
            // that no constant uses. The break leaves the switch so the method ends at the numeric
            // fallback.
            default:
                break;
        }

        // String.valueOf gives the plain decimal form, with a leading minus for negatives. For
        // example, -2130706000, which no constant uses, comes back as "-2130706000", so the caller
        // still sees the raw code when no message exists.
        return String.valueOf(errorCode);
    }
}
