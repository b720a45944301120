/*
 * Static helpers that turn resource ids into their names.
 */
package com.veldenia.util;

import android.content.res.Resources;

/**
 * Resource name helpers.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /** The entry names (the part after "R.type.") of the given resource ids, in order. */
    public static String[] getResourceEntryName(Resources resources, int[] ids) {
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // An unknown id makes Resources throw NotFoundException, which fails the whole call.
            // An empty array gives an empty result.
            names[i] = resources.getResourceEntryName(ids[i]);
        }
        return names;
    }
}
