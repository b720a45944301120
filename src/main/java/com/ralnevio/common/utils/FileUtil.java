/*
 * Recursive deletion and whole-file reading for paths given as strings.
 */
package com.ralnevio.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers.
 */
public final class FileUtil {

    /** Deletes a directory and everything in it; a null or missing path does nothing. */
    public static boolean deleteDirectory(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean delete(File file) {
        // listFiles is null for a plain file or an unreadable directory, so the recursion stops
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children's results are not checked; a file already gone counts as deleted, and a
        // directory still holding entries fails to delete.
        return !file.exists() || file.delete();
    }

    /** The whole file, or null when it can't be read. */
    public static byte[] readFile(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
