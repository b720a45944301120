/*
 * Integer identifiers for RFID data file types, grouped into families by value range, plus
 * getTranslation, which turns an identifier into a display label. Most passport, ID, DL and PACE
 * types get labels from Android string resources, and several other types get the constant's own
 * name as a literal. A null Context, or any value without a case, yields an empty string. The
 * IntDef lists every constant, so lint can flag raw ints passed where DataFileTypeValues is
 * expected.
 */
package com.ralnevio.documentreader.api.enums;

import android.content.Context;

import androidx.annotation.IntDef;

import com.ralnevio.documentreader.api.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class eRFID_DataFile_Type {

    /**
     * Zero is a named type: getTranslation returns the literal "DFT_UNSPECIFIED" for it, so an
     * empty label never comes from this value.
     */
    public static final int DFT_UNSPECIFIED = 0x00;

    /**
     * The ID family is the consecutive run 0x65 to 0x79, decimal 101 to 121, one value each for
     * DG1 to DG21.
     */
    public static final int DFT_ID_DG1 = 0x65;
    public static final int DFT_ID_DG2 = 0x66;
    public static final int DFT_ID_DG3 = 0x67;
    public static final int DFT_ID_DG4 = 0x68;
    public static final int DFT_ID_DG5 = 0x69;
    public static final int DFT_ID_DG6 = 0x6A;
    public static final int DFT_ID_DG7 = 0x6B;
    public static final int DFT_ID_DG8 = 0x6C;
    public static final int DFT_ID_DG9 = 0x6D;
    public static final int DFT_ID_DG10 = 0x6E;
    public static final int DFT_ID_DG11 = 0x6F;
    public static final int DFT_ID_DG12 = 0x70;
    public static final int DFT_ID_DG13 = 0x71;
    public static final int DFT_ID_DG14 = 0x72;
    public static final int DFT_ID_DG15 = 0x73;
    public static final int DFT_ID_DG16 = 0x74;
    public static final int DFT_ID_DG17 = 0x75;
    public static final int DFT_ID_DG18 = 0x76;
    public static final int DFT_ID_DG19 = 0x77;
    public static final int DFT_ID_DG20 = 0x78;
    public static final int DFT_ID_DG21 = 0x79;


    /**
     * The DL family runs from 0x96 to 0xA7, decimal 150 to 167: COM first, then DG1 to DG14, SOD,
     * CE and CVCA.
     */
    public static final int DFT_DL_COM = 0x96;
    public static final int DFT_DL_DG1 = 0x97;
    public static final int DFT_DL_DG2 = 0x98;
    public static final int DFT_DL_DG3 = 0x99;
    public static final int DFT_DL_DG4 = 0x9A;
    public static final int DFT_DL_DG5 = 0x9B;
    public static final int DFT_DL_DG6 = 0x9C;
    public static final int DFT_DL_DG7 = 0x9D;
    public static final int DFT_DL_DG8 = 0x9E;
    public static final int DFT_DL_DG9 = 0x9F;
    public static final int DFT_DL_DG10 = 0xA0;
    public static final int DFT_DL_DG11 = 0xA1;
    public static final int DFT_DL_DG12 = 0xA2;
    public static final int DFT_DL_DG13 = 0xA3;
    public static final int DFT_DL_DG14 = 0xA4;
    public static final int DFT_DL_SOD = 0xA5;
    public static final int DFT_DL_CE = 0xA6;
    public static final int DFT_DL_CVCA = 0xA7;


    /**
     * These are 0x12C to 0x12E, decimal 300 to 302. DFT_AUTHENTICITYV2 has no case in
     * getTranslation, so its label is "".
     */
    public static final int DFT_MIFARE_DATA = 0x12C;
    public static final int DFT_MIFARE_VALIDITY = 0x12D;
    public static final int DFT_AUTHENTICITYV2 = 0x12E;

    /**
     * The passport family starts at 1 and is consecutive: DG1 to DG20 are 1 to 20, then SOD is 21,
     * CVCA 22 and COM 23. These small values do not overlap the ID family, which starts at 101, so
     * both DG1 variants can appear as separate cases in one switch.
     */
    public static final int DFT_PASSPORT_DG1 = 0x1;
    public static final int DFT_PASSPORT_DG2 = 0x2;
    public static final int DFT_PASSPORT_DG3 = 0x3;
    public static final int DFT_PASSPORT_DG4 = 0x4;
    public static final int DFT_PASSPORT_DG5 = 0x5;
    public static final int DFT_PASSPORT_DG6 = 0x6;
    public static final int DFT_PASSPORT_DG7 = 0x7;
    public static final int DFT_PASSPORT_DG8 = 0x8;
    public static final int DFT_PASSPORT_DG9 = 0x9;
    public static final int DFT_PASSPORT_DG10 = 0xA;
    public static final int DFT_PASSPORT_DG11 = 0xB;
    public static final int DFT_PASSPORT_DG12 = 0xC;
    public static final int DFT_PASSPORT_DG13 = 0xD;
    public static final int DFT_PASSPORT_DG14 = 0xE;
    public static final int DFT_PASSPORT_DG15 = 0xF;
    public static final int DFT_PASSPORT_DG16 = 0x10;
    public static final int DFT_PASSPORT_DG17 = 0x11;
    public static final int DFT_PASSPORT_DG18 = 0x12;
    public static final int DFT_PASSPORT_DG19 = 0x13;
    public static final int DFT_PASSPORT_DG20 = 0x14;
    public static final int DFT_PASSPORT_SOD = 0x15;
    public static final int DFT_PASSPORT_CVCA = 0x16;
    public static final int DFT_PASSPORT_COM = 0x17;


    /**
     * Decimal 200 to 202, each with its own string resource label.
     */
    public static final int DFT_PACE_CARDACCESS = 0xC8;
    public static final int DFT_PACE_CARDSECURITY = 0xC9;
    public static final int DFT_PACE_CHIPSECURITY = 0xCA;

    public static final int DFT_ATR = 0x190;
    /**
     * These values are not declared in order of size: DFT_MASTERLIST is 0x259 (601), DEFECTLIST is
     * 0x25A (602), DEVIATIONLIST is 0x25B (603), and DFT_CERTIFICATE further down is 0x258 (600).
     */
    public static final int DFT_DEFECTLIST = 0x25A;
    public static final int DFT_DEVIATIONLIST = 0x25B;
    public static final int DFT_MASTERLIST = 0x259;

    /**
     * Decimal 500 and 501; both labels are the literal constant names.
     */
    public static final int DFT_ESIGN_PK = 0x1F4;
    public static final int DFT_ESIGN_SIGNEDDATA = 0x1F5;

    /**
     * 0x2BC to 0x2BF are decimal 700 to 703. Only DFT_APP_DIRECTORY gets a resource label; the
     * other three return their literal names.
     */
    public static final int DFT_APP_DIRECTORY = 0x2BC;
    public static final int DFT_SESSION = 0x2BD;
    public static final int DFT_LOGDATA = 0x2BE;
    public static final int DFT_CHIP_PROPERTIES = 0x2BF;
    public static final int DFT_CERTIFICATE = 0x258;

    /**
     * Decimal 900 and 901. Neither has a case in getTranslation, so both yield "".
     */
    public static final int DFT_VDS = 0x384;
    public static final int DFT_VDSNC = 0x385;

    /**
     * Decimal 800 and 832, since 0x340 minus 0x320 is 0x20, or 32. Both are listed in the IntDef
     * but not in getTranslation.
     */
    public static final int DFT_SAM_DATA = 0x320;
    public static final int DFT_SAM_DATA_MAX = 0x340;

    /**
     * Decimal 1000, the highest value declared here.
     */
    public static final int DFT_USERDEFINED = 0x3E8;


    /**
     * Resolves a label for a type code. The null check comes first, so a null Context returns ""
     * without looking at the type. Otherwise each case loads a string resource, builds a label by
     * appending a DG suffix, or returns a fixed literal. Anything without a case falls to default
     * and also returns "", so callers cannot tell a null Context from an unlisted code.
     */
    public static String getTranslation(Context context, int type) {
        if (context == null) return "";
        switch (type) {
            case DFT_UNSPECIFIED:
                return "DFT_UNSPECIFIED";
            // Passport and ID cases are interleaved by DG number. For example, type 0xA (10) hits
            // DFT_PASSPORT_DG10 and returns the strDG10 resource, while 0x6E (110) hits
            // DFT_ID_DG10 and returns the strNationality resource followed by " (DG10)".
            case DFT_PASSPORT_DG1:
                return context.getString(R.string.strDG1);
            case DFT_ID_DG1:
                // ID labels join a resource string with a literal suffix, so the suffix stays the
                // same in every locale.
                return (context.getString(R.string.strRecognizedDocumentType) + " (DG1)");
            case DFT_PASSPORT_DG2:
                return context.getString(R.string.strDG2);
            case DFT_ID_DG2:
                return (context.getString(R.string.strIssuingStateName) + " (DG2)");
            case DFT_PASSPORT_DG3:
                return context.getString(R.string.strDG3);
            case DFT_ID_DG3:
                return (context.getString(R.string.strDateofExpiry) + " (DG3)");
            case DFT_PASSPORT_DG4:
                return context.getString(R.string.strDG4);
            case DFT_ID_DG4:
                return (context.getString(R.string.strGivenNames) + " (DG4)");
            case DFT_PASSPORT_DG5:
                return context.getString(R.string.strDG5);
            case DFT_ID_DG5:
                return (context.getString(R.string.strFamilyName) + " (DG5)");
            case DFT_PASSPORT_DG6:
                return context.getString(R.string.strDG6);
            case DFT_ID_DG6:
                return (context.getString(R.string.strArtisticName) + " (DG6)");
            case DFT_PASSPORT_DG7:
                return context.getString(R.string.strDG7);
            case DFT_ID_DG7:
                return (context.getString(R.string.strAcademicTitle) + " (DG7)");
            case DFT_PASSPORT_DG8:
                return context.getString(R.string.strDG8);
            case DFT_ID_DG8:
                return (context.getString(R.string.strDateofBirth) + " (DG8)");
            case DFT_PASSPORT_DG9:
                return context.getString(R.string.strDG9);
            case DFT_ID_DG9:
                return (context.getString(R.string.strPlaceofBirth) + " (DG9)");
            case DFT_PASSPORT_DG10:
                return context.getString(R.string.strDG10);
            case DFT_ID_DG10:
                return (context.getString(R.string.strNationality) + " (DG10)");
            case DFT_PASSPORT_DG11:
                return context.getString(R.string.strDG11);
            case DFT_ID_DG11:
                return (context.getString(R.string.strSex) + " (DG11)");
            case DFT_PASSPORT_DG12:
                return context.getString(R.string.strDG12);
            case DFT_ID_DG12:
                return (context.getString(R.string.strOptionalDetails) + " (DG12)");
            case DFT_PASSPORT_DG13:
                return context.getString(R.string.strDG13);
            // ID DG13 to DG16 all use the strNotDefined resource, so only their suffixes tell them
            // apart.
            case DFT_ID_DG13:
                return (context.getString(R.string.strNotDefined) + " (DG13)");
            case DFT_PASSPORT_DG14:
                return context.getString(R.string.strDG14);
            case DFT_ID_DG14:
                return (context.getString(R.string.strNotDefined) + " (DG14)");
            case DFT_PASSPORT_DG15:
                return context.getString(R.string.strDG15);
            case DFT_ID_DG15:
                return (context.getString(R.string.strNotDefined) + " (DG15)");
            case DFT_PASSPORT_DG16:
                return context.getString(R.string.strDG16);
            case DFT_ID_DG16:
                return (context.getString(R.string.strNotDefined) + " (DG16)");
            case DFT_PASSPORT_DG17:
                return context.getString(R.string.strDG17);
            case DFT_ID_DG17:
                return (context.getString(R.string.strPlaceofRegistration) + " (DG17)");
            case DFT_PASSPORT_DG18:
                return context.getString(R.string.strDG18);
            case DFT_ID_DG18:
                return (context.getString(R.string.strPlaceofRegistration) + " (DG18)");
            case DFT_PASSPORT_DG19:
                return context.getString(R.string.strDG19);
            case DFT_ID_DG19:
                return (context.getString(R.string.streIDResidencePermit1) + " (DG19)");
            case DFT_PASSPORT_DG20:
                return context.getString(R.string.strDG20);
            case DFT_ID_DG20:
                return (context.getString(R.string.streIDResidencePermit2) + " (DG20)");
            case DFT_PASSPORT_SOD:
                return context.getString(R.string.strEFSOD);
            case DFT_PASSPORT_CVCA:
                return context.getString(R.string.strEFCVCA);
            case DFT_PASSPORT_COM:
                return context.getString(R.string.strEFCOM);
            // DFT_ID_DG21 is handled after the passport files rather than with the other ID cases;
            // switch order does not affect which case matches.
            case DFT_ID_DG21:
                return (context.getString(R.string.strOptionalDetails) + " (DG21)");
            // Both MIFARE types get resource labels; the third value in that block,
            // DFT_AUTHENTICITYV2, does not.
            case DFT_MIFARE_DATA:
                return context.getString(R.string.strMifareData);
            case DFT_MIFARE_VALIDITY:
                return context.getString(R.string.strMifareValidity);

            case DFT_DL_DG1:
                return context.getString(R.string.strEDLDG1);
            case DFT_DL_DG2:
                return context.getString(R.string.strEDLDG2);
            case DFT_DL_DG3:
                return context.getString(R.string.strEDLDG3);
            case DFT_DL_DG4:
                return context.getString(R.string.strEDLDG4);
            case DFT_DL_DG5:
                return context.getString(R.string.strEDLDG5);
            case DFT_DL_DG6:
                return context.getString(R.string.strEDLDG6);
            case DFT_DL_DG7:
                return context.getString(R.string.strEDLDG7);
            case DFT_DL_DG8:
                return context.getString(R.string.strEDLDG8);
            case DFT_DL_DG9:
                return context.getString(R.string.strEDLDG9);
            case DFT_DL_DG10:
                return context.getString(R.string.strEDLDG10);
            case DFT_DL_DG11:
                return context.getString(R.string.strEDLDG11);
            case DFT_DL_DG12:
                return context.getString(R.string.strEDLDG12);
            case DFT_DL_DG13:
                return context.getString(R.string.strEDLDG13);
            case DFT_DL_DG14:
                return context.getString(R.string.strEDLDG14);
            // The DL SOD and COM cases reuse the passport strEFSOD and strEFCOM resources, so a DL
            // file and a passport file of those kinds get identical labels.
            case DFT_DL_SOD:
                return context.getString(R.string.strEFSOD);
            // CE and CVCA in the DL family have no resource and return their constant names as
            // literals, which are not localized.
            case DFT_DL_CE:
                return "DFT_DL_CE";
            case DFT_DL_CVCA:
                return "DFT_DL_CVCA";
            case DFT_DL_COM:
                return context.getString(R.string.strEFCOM);

            case DFT_PACE_CARDACCESS:
                return context.getString(R.string.strEFCardAccess);
            case DFT_PACE_CARDSECURITY:
                return context.getString(R.string.strEFCardSecurity);
            case DFT_PACE_CHIPSECURITY:
                return context.getString(R.string.strEFChipSecurity);
            case DFT_APP_DIRECTORY:
                return context.getString(R.string.strDFTAppDirectory);
            case DFT_CERTIFICATE:
                return context.getString(R.string.strDFTCertificate);
            // From here on, every case returns the constant's name as a fixed literal, the same in
            // every locale.
            case DFT_MASTERLIST:
                return "DFT_MASTERLIST";
            case DFT_DEFECTLIST:
                return "DFT_DEFECTLIST";
            case DFT_SESSION:
                return "DFT_SESSION";
            case DFT_LOGDATA:
                return "DFT_LOGDATA";
            case DFT_CHIP_PROPERTIES:
                return "DFT_CHIP_PROPERTIES";
            case DFT_DEVIATIONLIST:
                return "DFT_DEVIATIONLIST";
            case DFT_ESIGN_PK:
                return "DFT_ESIGN_PK";
            case DFT_ESIGN_SIGNEDDATA:
                return "DFT_ESIGN_SIGNEDDATA";
            case DFT_USERDEFINED:
                return "DFT_USERDEFINED";
            case DFT_ATR:
                return "DFT_ATR";
            // Reached by DFT_AUTHENTICITYV2, DFT_VDS, DFT_VDSNC, DFT_SAM_DATA and
            // DFT_SAM_DATA_MAX, and by any value not declared in this class.
            default:
                return "";
        }
    }

    /**
     * The IntDef names every declared constant, including the five without a label. It is
     * source-retained, so it only guides lint and checks nothing at run time. A new constant needs
     * an entry here, and a case in getTranslation if it should get a label.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            DFT_UNSPECIFIED,
            DFT_ID_DG1,
            DFT_ID_DG2,
            DFT_ID_DG3,
            DFT_ID_DG4,
            DFT_ID_DG5,
            DFT_ID_DG6,
            DFT_ID_DG7,
            DFT_ID_DG8,
            DFT_ID_DG9,
            DFT_ID_DG10,
            DFT_ID_DG11,
            DFT_ID_DG12,
            DFT_ID_DG13,
            DFT_ID_DG14,
            DFT_ID_DG15,
            DFT_ID_DG16,
            DFT_ID_DG17,
            DFT_ID_DG18,
            DFT_ID_DG19,
            DFT_ID_DG20,
            DFT_ID_DG21,
            DFT_DL_COM,
            DFT_DL_DG1,
            DFT_DL_DG2,
            DFT_DL_DG3,
            DFT_DL_DG4,
            DFT_DL_DG5,
            DFT_DL_DG6,
            DFT_DL_DG7,
            DFT_DL_DG8,
            DFT_DL_DG9,
            DFT_DL_DG10,
            DFT_DL_DG11,
            DFT_DL_DG12,
            DFT_DL_DG13,
            DFT_DL_DG14,
            DFT_DL_SOD,
            DFT_DL_CE,
            DFT_DL_CVCA,
            DFT_MIFARE_DATA,
            DFT_MIFARE_VALIDITY,
            DFT_AUTHENTICITYV2,
            DFT_PASSPORT_DG1,
            DFT_PASSPORT_DG2,
            DFT_PASSPORT_DG3,
            DFT_PASSPORT_DG4,
            DFT_PASSPORT_DG5,
            DFT_PASSPORT_DG6,
            DFT_PASSPORT_DG7,
            DFT_PASSPORT_DG8,
            DFT_PASSPORT_DG9,
            DFT_PASSPORT_DG10,
            DFT_PASSPORT_DG11,
            DFT_PASSPORT_DG12,
            DFT_PASSPORT_DG13,
            DFT_PASSPORT_DG14,
            DFT_PASSPORT_DG15,
            DFT_PASSPORT_DG16,
            DFT_PASSPORT_DG17,
            DFT_PASSPORT_DG18,
            DFT_PASSPORT_DG19,
            DFT_PASSPORT_DG20,
            DFT_PASSPORT_SOD,
            DFT_PASSPORT_CVCA,
            DFT_PASSPORT_COM,
            DFT_PACE_CARDACCESS,
            DFT_PACE_CARDSECURITY,
            DFT_PACE_CHIPSECURITY,
            DFT_ATR,
            DFT_DEFECTLIST,
            DFT_DEVIATIONLIST,
            DFT_MASTERLIST,
            DFT_ESIGN_PK,
            DFT_ESIGN_SIGNEDDATA,
            DFT_APP_DIRECTORY,
            DFT_SESSION,
            DFT_LOGDATA,
            DFT_CHIP_PROPERTIES,
            DFT_CERTIFICATE,
            DFT_VDS,
            DFT_VDSNC,
            DFT_SAM_DATA,
            DFT_SAM_DATA_MAX,
            DFT_USERDEFINED
    })
    public @interface DataFileTypeValues {
    }
}
