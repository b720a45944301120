/*
 * Holds a context, a folder path and a byte array, and can create a folder at a given path
 * together with any missing parent folders.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;

import java.io.File;

/**
 * The reader's database folder: makes sure it exists before db.dat is copied or written there.
 */
public final class DatabaseManager {
    public final Context context;
    public final String path;
    public final byte[] data;

    public DatabaseManager(Context context, String path, byte[] data) {
        this.context = context;
        this.path = path;
        this.data = data;
    }

    /** Creates the folder; a database already in it is kept. */
    public void prepareDatabase(Context context, String path) {
        // The method works on its own path argument, not on the path field, and does not use the
        // boolean mkdirs returns.
        new File(path).mkdirs();
    }
}
