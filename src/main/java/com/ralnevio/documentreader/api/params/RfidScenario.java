/*
 * A mutable settings object. Its data group objects start as defaults and are public, and
 * toCoreJson serialises them for each read.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.internal.utils.JsonUtil;
import com.ralnevio.documentreader.api.params.rfid.ReprocParams;
import com.ralnevio.documentreader.api.params.rfid.dg.EDLDataGroups;
import com.ralnevio.documentreader.api.params.rfid.dg.EIDDataGroups;
import com.ralnevio.documentreader.api.params.rfid.dg.EPassportDataGroups;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import org.json.JSONObject;

/**
 * Settings of a chip read: the data groups to read for each application and the reprocessing
 * service, sent to the core with each read.
 */
public class RfidScenario {
    public ReprocParams reprocParams;
    /**
     * Created eagerly, so toCoreJson can call toJsonObject without null checks unless a caller
     * assigns null.
     */
    public EPassportDataGroups ePassportDataGroups = new EPassportDataGroups();
    public EIDDataGroups eIDDataGroups = new EIDDataGroups();
    public EDLDataGroups eDLDataGroups = new EDLDataGroups();

    public ReprocParams getReprocessParams() {
        return reprocParams;
    }

    public void setReprocessParams(ReprocParams reprocParams) {
        this.reprocParams = reprocParams;
    }

    /** The scenario for the core; the document type found by the optical pass goes with it. */
    public String toCoreJson(DocumentReaderResults latestResults) {
        // Only the three data group objects and documentType go into this JSON; reprocParams is
        // not written here.
        JSONObject json = new JSONObject();
        JsonUtil.safePutObjectValue(json, "ePassportDataGroups", ePassportDataGroups.toJsonObject());
        JsonUtil.safePutObjectValue(json, "eIDDataGroups", eIDDataGroups.toJsonObject());
        JsonUtil.safePutObjectValue(json, "eDLDataGroups", eDLDataGroups.toJsonObject());
        // documentType is added only when the results hold a non-empty list, and only the first
        // entry's dType is used; otherwise the key is absent.
        if (latestResults != null && latestResults.documentType != null && !latestResults.documentType.isEmpty()) {
            JsonUtil.safePutObjectValue(json, "documentType", latestResults.documentType.get(0).dType);
        }
        return json.toString();
    }
}
