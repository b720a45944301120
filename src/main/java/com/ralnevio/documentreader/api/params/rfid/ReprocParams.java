package com.ralnevio.documentreader.api.params.rfid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Parameters for reprocessing of RFID data by a service.
 */
public class ReprocParams {
    public String serviceUrl;
    /**
     * Left null until set, so a caller can tell "never set" apart from an explicit false.
     */
    public Boolean failIfNoService;

    /**
     * @param serviceUrl Link to the reprocessing service.
     */
    public ReprocParams(@NonNull String serviceUrl) {
        // The constructor does not set failIfNoService; it stays null until setFailIfNoService is
        // called.
        this.serviceUrl = serviceUrl;
    }

    /**
     * Flag to indicate if failing in case of unresolved service URL is desired.
     */
    @Nullable
    public Boolean getFailIfNoService() {
        return failIfNoService;
    }

    /**
     * Link to the reprocessing service.
     */
    @NonNull
    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Flag to indicate if failing in case of unresolved service URL is desired.
     */
    public void setFailIfNoService(@Nullable Boolean failIfNoService) {
        this.failIfNoService = failIfNoService;
    }

    /**
     * Link to the reprocessing service.
     */
    public void setServiceUrl(@NonNull String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
