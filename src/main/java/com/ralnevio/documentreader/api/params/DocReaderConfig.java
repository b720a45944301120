package com.ralnevio.documentreader.api.params;

/**
 * Class with configuration options, that can be passed to <code>initializeReader</code> method.
 */
public class DocReaderConfig extends BaseDocReaderConfig {

    /**
     * Stored by reference without a copy, like customDb.
     */
    public final byte[] license;

    /**
     * Constructs DocReaderConfig with corresponding field values
     * @param license
     * License file content.
     */
    public DocReaderConfig(byte[] license) {
        // Without a custom database, customDb is null rather than an empty array.
        super(null);
        this.license = license;
    }

    /**
     * Constructs DocReaderConfig with corresponding field values
     * @param license
     * License file content.
     * @param customDb
     * Binary database file that can be used to add new document or update existing one from standard Document Reader Database
     */
    public DocReaderConfig(byte[] license, byte[] customDb) {
        super(customDb);
        this.license = license;
    }

    /**
     * this method return license file content
     * @return license file content
     */
    public byte[] getLicense() {
        return license;
    }
}
