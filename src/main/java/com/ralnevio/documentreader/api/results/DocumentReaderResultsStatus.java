/*
 * Stores the status codes of one recognition result: five top-level statuses plus two nested
 * detail groups, one for optical checks and one for the RFID chip. Every status field starts at 2,
 * except the optical page count, which starts at 0. fromJson builds an instance from a JSON object
 * and uses those same defaults for any missing key. toJson writes the same keys back, nesting each
 * detail group as an object, so its output can be passed to fromJson again.
 */
package com.ralnevio.documentreader.api.results;

import androidx.annotation.NonNull;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public class DocumentReaderResultsStatus {
    /**
     * Every top-level status starts at 2, and fromJson falls back to 2 for a missing key, so a
     * status absent from the JSON reads the same as one never parsed.
     */
    public int overallStatus = 2;
    public int optical = 2;
    public int rfid = 2;
    public int portrait = 2;
    public int stopList = 2;

    @NonNull
    public DetailsOptical getDetailsOptical() {
        return detailsOptical;
    }

    @NonNull
    public DetailsRFID getDetailsRFID() {
        return detailsRFID;
    }

    /**
     * fromJson replaces these instances rather than filling them, so a reference taken from the
     * getter before parsing does not see the parsed values.
     */
    @NonNull
    public DetailsOptical detailsOptical = new DetailsOptical();
    @NonNull
    public DetailsRFID detailsRFID = new DetailsRFID();

    public int getOptical() {
        return optical;
    }

    public int getOverallStatus() {
        return overallStatus;
    }

    public int getPortrait() {
        return portrait;
    }

    public int getRfid() {
        return rfid;
    }

    public int getStopList() {
        return stopList;
    }

    public static class DetailsOptical {
        /**
         * Unlike the other fields, this one has no explicit start value, so it is 0; fromJson also
         * yields 0 when "pagesCount" is missing.
         */
        public int pagesCount;
        public int overallStatus = 2;
        public int mrz = 2;
        public int text = 2;
        public int docType = 2;
        public int security = 2;
        public int imageQA = 2;
        public int expiry = 2;
        public int vds = 2;

        public int getDocType() {
            return docType;
        }

        public int getExpiry() {
            return expiry;
        }

        public int getImageQA() {
            return imageQA;
        }

        public int getMrz() {
            return mrz;
        }

        public int getOverallStatus() {
            return overallStatus;
        }

        public int getPagesCount() {
            return pagesCount;
        }

        public int getSecurity() {
            return security;
        }

        public int getText() {
            return text;
        }

        public int getVds() {
            return vds;
        }

        /**
         * The keys are exactly the ones fromJson reads for this group, so parsing the output
         * restores every field, pagesCount included.
         */
        @NonNull
        public String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("overallStatus", overallStatus);
                object.put("mrz", mrz);
                object.put("text", text);
                object.put("docType", docType);
                object.put("security", security);
                object.put("imageQA", imageQA);
                object.put("expiry", expiry);
                object.put("vds", vds);
                object.put("pagesCount", pagesCount);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
            return object.toString();
        }
    }

    /**
     * Status codes for the chip-reading steps, each starting at 2 like the optical details.
     */
    public static class DetailsRFID {
        public int passiveAuth = 2;
        public int chipAuth = 2;
        public int activeAuth = 2;
        public int terminalAuth = 2;
        public int bac = 2;
        public int pace = 2;
        public int overallStatus = 2;

        public int getAA() {
            return activeAuth;
        }

        public int getBAC() {
            return bac;
        }

        public int getCA() {
            return chipAuth;
        }

        public int getOverallStatus() {
            return overallStatus;
        }

        public int getPA() {
            return passiveAuth;
        }

        public int getPACE() {
            return pace;
        }

        public int getTA() {
            return terminalAuth;
        }

        public DetailsRFID() {
        }

        /**
         * The keys are the short names "PA", "CA", "AA", "TA", "BAC" and "PACE" rather than the
         * field names, matching what fromJson reads.
         */
        @NonNull
        public String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("PA", passiveAuth);
                object.put("CA", chipAuth);
                object.put("AA", activeAuth);
                object.put("TA", terminalAuth);
                object.put("BAC", bac);
                object.put("PACE", pace);
                object.put("overallStatus", overallStatus);
            } catch (Exception e) {
                RegulaLog.d(e);
            }
            return object.toString();
        }
    }

    @NonNull
    public static DocumentReaderResultsStatus fromJson(JSONObject json) {
        // A null object gives an instance holding all the defaults; DocumentReaderResults uses
        // this call to set up its initial status.
        if (json == null) {
            return new DocumentReaderResultsStatus();
        }
        DocumentReaderResultsStatus status = new DocumentReaderResultsStatus();
        status.overallStatus = json.optInt("overallStatus", 2);
        status.optical = json.optInt("optical", 2);
        // optJSONObject returns null both when the key is missing and when its value is not an
        // object, and either case leaves the optical details at their defaults.
        JSONObject detailsOpticalJson = json.optJSONObject("detailsOptical");
        DetailsOptical detailsOptical;
        if (detailsOpticalJson == null) {
            detailsOptical = new DetailsOptical();
        } else {
            detailsOptical = new DetailsOptical();
            detailsOptical.overallStatus = detailsOpticalJson.optInt("overallStatus", 2);
            detailsOptical.mrz = detailsOpticalJson.optInt("mrz", 2);
            detailsOptical.text = detailsOpticalJson.optInt("text", 2);
            detailsOptical.docType = detailsOpticalJson.optInt("docType", 2);
            detailsOptical.security = detailsOpticalJson.optInt("security", 2);
            detailsOptical.imageQA = detailsOpticalJson.optInt("imageQA", 2);
            detailsOptical.expiry = detailsOpticalJson.optInt("expiry", 2);
            detailsOptical.vds = detailsOpticalJson.optInt("vds", 2);
            // No fallback is passed, so a missing count becomes 0, the same as the field's start
            // value.
            detailsOptical.pagesCount = detailsOpticalJson.optInt("pagesCount");
        }
        status.detailsOptical = detailsOptical;

        status.rfid =  json.optInt("rfid", 2);
        JSONObject detailsRFIDJson = json.optJSONObject("detailsRFID");
        DetailsRFID detailsRFID;
        // As with the optical group, a missing or non-object "detailsRFID" leaves every RFID
        // detail at 2.
        if (detailsRFIDJson == null) {
            detailsRFID = new DetailsRFID();
        } else {
            detailsRFID = new DetailsRFID();
            detailsRFID.passiveAuth = detailsRFIDJson.optInt("PA", 2);
            detailsRFID.chipAuth = detailsRFIDJson.optInt("CA", 2);
            detailsRFID.activeAuth = detailsRFIDJson.optInt("AA", 2);
            detailsRFID.terminalAuth = detailsRFIDJson.optInt("TA", 2);
            detailsRFID.bac = detailsRFIDJson.optInt("BAC", 2);
            detailsRFID.pace = detailsRFIDJson.optInt("PACE", 2);
            detailsRFID.overallStatus = detailsRFIDJson.optInt("overallStatus", 2);
        }
        status.detailsRFID = detailsRFID;

        status.portrait = json.optInt("portrait", 2);
        status.stopList = json.optInt("stopList", 2);
        return status;
    }

    @NonNull
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("overallStatus", overallStatus);
            object.put("optical", optical);
            // The detail group's toJson string is parsed back into a JSONObject so that it nests
            // as an object rather than a quoted string; for example, "detailsOptical" becomes
            // {"overallStatus":2,"mrz":2,...}, which fromJson can read again.
            object.put("detailsOptical", new JSONObject(detailsOptical.toJson()));
            object.put("rfid", rfid);
            object.put("detailsRFID", new JSONObject(detailsRFID.toJson()));
            object.put("portrait", portrait);
            object.put("stopList", stopList);
        } catch (Exception e) {
            // A failure is only logged, and whatever keys were already put are still returned.
            RegulaLog.d(e);
        }
        return object.toString();
    }
}
