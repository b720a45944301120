/*
 * The generated id is kept in private preferences under PREFS/KEY and returned on every later
 * call. Clearing the app's data therefore yields a new id.
 */
package com.veldenia.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A stable id for this installation: a random UUID made on first use and kept in preferences,
 * or one derived from it for a given application GUID.
 */
public final class DeviceIdHelper {

    public static final String PREFS = "com.veldenia.util.device";
    public static final String KEY = "device.id";

    private DeviceIdHelper() {
    }

    /**
     * Synchronized, so two first calls in the same process cannot each generate and store a
     * different UUID.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply updates the in-memory preferences at once, so later calls read this id even
            // before it reaches disk.
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }

    /** The installation's id as seen by one application: the same for the same GUID. */
    public static String getDeviceId(Context context, UUID appGuid) {
        // Builds a name-based (MD5) UUID from the GUID's text followed by the base id. Each GUID
        // gets a fixed id that differs from other GUIDs' ids.
        return UUID.nameUUIDFromBytes((appGuid + getDeviceId(context)).getBytes()).toString();
    }
}
