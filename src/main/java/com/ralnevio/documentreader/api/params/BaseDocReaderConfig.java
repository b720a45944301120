package com.ralnevio.documentreader.api.params;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Common base of reader configs: an optional custom database fixed at construction, plus
 * blacklist, license update and delayed NN load settings that stay mutable after construction.
 */
public abstract class BaseDocReaderConfig {

    public final byte[] customDb;
    /**
     * Boxed so that null can mean never set; isLicenseUpdate returns this as-is, so callers that
     * unbox it get a NullPointerException until setLicenseUpdate has been called.
     */
    public Boolean licenseUpdate;
    public JSONObject blackList;
    public boolean delayedNNLoad;

    /**
     * The array is stored by reference without a copy, so later writes to the caller's array show
     * through getCustomDb.
     */
    public BaseDocReaderConfig(byte[] customDb) {
        this.customDb = customDb;
    }

    /**
     * Specifies parsed blackList information that was downloaded from server,
     * that can be provided to SDK initialization or after it has been completed.
     * @return the blacklist information in JSON format
     */
    @Nullable
    public JSONObject getBlackList() {
        return blackList;
    }

    /**
     * @return
     * Binary database file that can be used to add new document/update existing one
     * from standard Document Reader database
     */
    public byte[] getCustomDb() {
        return customDb;
    }

    /**
     * Specifies if the fallback for NN (Neural Network) should be used.<br>
     * Defaults to false.
     * @return
     * Current delayed NN load
     */
    public boolean isDelayedNNLoad() {
        return delayedNNLoad;
    }

    /**
     * Specifies if license update should be triggered automatically on SDK initialization procedure.
     * @return true if the license update should be triggered automatically during the initialization
     */
    public Boolean isLicenseUpdate() {
        return licenseUpdate;
    }

    /**
     * Specifies parsed blackList information that was downloaded from server,
     * that can be provided to SDK initialization or after it has been completed.
     * @param blackList
     * Current black list
     */
    public void setBlackList(@Nullable JSONObject blackList) {
        this.blackList = blackList;
    }

    /**
     * Specifies if the fallback for NN (Neural Network) should be used.<br>
     * Defaults to false.
     * @param delayedNNLoad
     * Current delayed NN load
     */
    public void setDelayedNNLoad(boolean delayedNNLoad) {
        this.delayedNNLoad = delayedNNLoad;
    }

    /**
     * Specifies if license update should be triggered automatically on SDK initialization procedure.
     * @param licenseUpdate
     * Current license update
     */
    public void setLicenseUpdate(boolean licenseUpdate) {
        this.licenseUpdate = licenseUpdate;
    }
}
