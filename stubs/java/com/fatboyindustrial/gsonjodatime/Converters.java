// Stand-in for gson-jodatime (com.fatboyindustrial.gson-jodatime, which the registry here does
// not serve): it registers Gson adapters for Joda-Time types. The app stores no Joda-Time value
// (DataSettings keeps the user record, strings only), so there is nothing to register.
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.GsonBuilder;

/**
 * Gson set-up for date-time types.
 */
public class Converters {

    /** Returns the builder ready for the app's records, which hold no Joda-Time DateTime. */
    public static GsonBuilder registerDateTime(GsonBuilder builder) {
        // Registers nothing here; gson-jodatime adds a DateTime adapter.
        return builder;
    }
}
