package com.ralnevio.documentreader.api;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * License information of the document reader
 */
public class License {
    /**
     * Plain data fields that the reader fills in; the getters below hand them out.
     */
    public ArrayList<String> countryFilter;
    public Date expiryDate;
    public boolean rfidAvailable;

     /**
     * Get filtered countries list
     *
     * @return copy of the country filter list, or null if there is none
     */
    @Nullable
    public List<String> getCountryFilter() {
        // Returns a copy of the list, so callers cannot change the stored filter; null stays null.
        return countryFilter != null ? new ArrayList<String>(countryFilter) : null;
    }

    /**
     * Get license expiration date
     *
     * @return license expiration date
     */
    @Nullable
    public Date getExpiryDate() {
        return expiryDate;
    }

    /**
     * Check rfid availability
     *
     * @return bool value
     */
    public boolean isRfidAvailable() {
        return rfidAvailable;
    }
}
