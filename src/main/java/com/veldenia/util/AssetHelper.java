/*
 * Reads Android assets through an AssetManager into memory, copies them out to files or directory
 * trees, lists them, or decodes them as bitmaps. dumpAssetDir walks an asset folder recursively
 * and relies on the single-file dumpAsset for each leaf, creating output directories before any
 * file is written.
 */
package com.veldenia.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Collection of functions for dealing with Android assets
 */
public class AssetHelper
{
    public static Logger logger = LoggerFactory.getLogger(AssetHelper.class);

    /**
     * Read an asset into memory.
     */
    public static byte[] slurpAsset(AssetManager assetManager, String assetPath) throws  IOException
    {
        // The whole asset is buffered in memory, so memory use grows with the asset's size.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream inputStream = null;
        Exception error = null;

        try {
            inputStream = assetManager.open(assetPath);
            IOUtils.copy(inputStream, buffer);
        } catch (Exception e) {
            // The failure is kept so that the finally block can hand it to
            // StreamUtils.closeStream, then it is rethrown unchanged; inputStream is still null
            // there if open failed.
            error = e;
            throw e;
        } finally {
            StreamUtils.closeStream(inputStream, error);
        }

        return buffer.toByteArray();
    }

    public static void dumpAsset(Context context, String assetPath, File outputFile) throws IOException
    {
        dumpAsset(context.getAssets(), assetPath, outputFile);
    }

    /**
     * FileOutputStream overwrites an existing outputFile and fails if its parent directory does
     * not exist; dumpAssetDir creates that directory first.
     */
    public static void dumpAsset(AssetManager assetManager, String assetPath, File outputFile) throws IOException
    {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = assetManager.open(assetPath);
            outputStream = new FileOutputStream(outputFile);

            IOUtils.copy(inputStream, outputStream);
        } finally {
            if (inputStream != null) inputStream.close();
            if (outputStream != null) outputStream.close();
        }
    }

    /**
     * Recursively dump an entire asset directory.
     */
    public static File dumpAssetDir(Context context, File outputDir, String assetPrefix) throws IOException
    {
        return dumpAssetDir(context, outputDir, assetPrefix, 0);
    }

    /**
     * nestingLevel only sets the number of tabs that indent the debug log lines.
     */
    public static File dumpAssetDir(Context context, File outputDir, String assetPrefix, int nestingLevel) throws IOException
    {
        // The asset path is mirrored under outputDir, so the prefix models/sub becomes
        // outputDir/models/sub.
        File outDirForAsset = new File(outputDir, assetPrefix);
        outDirForAsset.mkdirs();
        String spaces = StringUtils.repeat("\t", nestingLevel);
        logger.debug("{} {}=>{}", spaces, assetPrefix, outDirForAsset);
        spaces += "\t";
        AssetManager assetManager = context.getAssets();

        for (String assetName : assetManager.list(assetPrefix)) {
            String assetPath = assetPrefix + File.separatorChar + assetName;
            File outputFile = new File(outDirForAsset, assetName);

            // An asset without children is a file, otherwise a directory
            if (assetManager.list(assetPath).length == 0) {
                logger.debug("{} {}=>{}", spaces, assetPath, outputFile);
                dumpAsset(assetManager, assetPath, outputFile);
            } else {
                // Recurses with the original outputDir and the full asset path, so a subfolder is
                // placed once under outputDir rather than nested inside outDirForAsset a second
                // time.
                dumpAssetDir(context, outputDir, assetPath, nestingLevel +1);
            }
        }

        // Returns the directory for this level; the outer call returns outputDir joined with the
        // starting prefix.
        return outDirForAsset;
    }

    /**
     * Get a list of relative asset file paths
     */
    public static String[] listAssetPaths(Context context, String rootPath) throws IOException
    {
        // Lists a single level only: root fonts with entry a.ttf gives fonts/a.ttf, and subfolders
        // appear as plain entries.
        File root = new File(rootPath);
        String[] leaves = context.getAssets().list(rootPath);
        String[] paths = new String[leaves.length];
        for(int i = 0; i < leaves.length; i++) {
            paths[i] = new File(root, leaves[i]).toString();
        }
        return paths;
    }

    public static Bitmap loadAssetBitmap(AssetManager assetManager, String assetPath)
    {
        // Stays null when the asset cannot be opened or BitmapFactory cannot decode it, so callers
        // must check for null.
        Bitmap bitmap = null;
        InputStream is = null;

        try {
            is = assetManager.open(assetPath);
            bitmap = BitmapFactory.decodeStream(is);
        } catch(IOException e) {

        }  finally {
            // closeQuietly also accepts the null stream left when open failed.
            IOUtils.closeQuietly(is);
        }

        return bitmap;
    }
}
