/*
 * Maintains log directories and dumps intents: moveDirectoryWithCap moves every child of a folder
 * into a destination and then trims the destination with capDirectory, which keeps only the last
 * cap entries in lexicographic path order; logIntent writes an intent's action, component,
 * categories and extras at debug level.
 */
package com.veldenia.util;

import android.content.Intent;
import android.os.BaseBundle;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.slf4j.Logger;

public class LogUtils {

    public static void capDirectory(File directory, int cap) throws IOException {
        File[] logs = directory.listFiles();
        if (logs == null) {
            return;
        }
        // File sorts by pathname, so which entries count as last depends on names sorting in age
        // order; e.g. 7 entries with cap 5 delete the first two, and a cap at least the count
        // deletes none.
        Arrays.sort(logs);

        //keep the last 'cap' entries in sorted order, discard all others
        for (int i = 0; i < logs.length - cap; i++) {
            File oldest = logs[i];
            org.apache.commons.io.FileUtils.deleteDirectory(oldest);
        }
    }//capDirectory


    public static void deleteDirectoryContents(File directory) {
        try {
            File[] files = directory.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                org.apache.commons.io.FileUtils.deleteDirectory(file);
            }
        } catch (IOException e) {
            // Wraps the checked exception so callers need not declare it.
            throw new RuntimeException(e);
        }
    }//deleteDirectoryContents()


    public static void logIntent(Logger logger, Intent intent) {
        if (intent == null) {
            logger.debug("null intent");
            return;
        }
        logger.debug("action {}", intent.getAction());
        logger.debug("component {}", intent.getComponent());
        logger.debug("categories {}", intent.getCategories());

        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        logger.debug("bundle:");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            logger.debug("\t {}= {}", key, value);
        }
    }//logIntent


    public static void moveDirectoryWithCap(File directory, File destination, int cap) {
        try {
            File[] files = directory.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                org.apache.commons.io.FileUtils.moveDirectoryToDirectory(file, destination, true);
            }
            // Runs after all moves, so the cap counts entries already in destination as well as
            // the moved ones.
            capDirectory(destination, cap);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }//moveDirectoryWithCap


}//LogUtils
