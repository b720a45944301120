/*
 * Static helper that builds a locale-specific context. The context passed in keeps its own
 * configuration.
 */
package com.weltetix.mobile.flows.Rendrer;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives the process screen a context in the process language.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** A context whose configuration uses the given locale, which also becomes the default. */
    public static Context updateLocale(Context context, Locale locale) {
        // Changes the process-wide default locale as well, which affects formatting everywhere in
        // the process, not only in the returned context.
        Locale.setDefault(locale);
        // Copying the current configuration keeps settings such as density and orientation.
        // setLayoutDirection lays out right-to-left locales mirrored.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
