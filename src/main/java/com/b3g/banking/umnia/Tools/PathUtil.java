/*
 * Turns an Android Uri into a filesystem path string, or null when none can be found. getPath
 * first rewrites document Uris from the external-storage, downloads and media providers,
 * recognised by the three authority checks below. It either returns a path at once or produces a
 * content Uri, with an optional id filter, and then reads the data column through the content
 * resolver. A file Uri yields its own path.
 */
package com.b3g.banking.umnia.Tools;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

public class PathUtil {

    /*
     * Gets the file path of the given Uri.
     */
    @SuppressLint("NewApi")
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        // Both stay null unless a media document sets an "_id=?" filter, and the content query
        // below uses them either way.
        String selection = null;
        String[] selectionArgs = null;

        // Document Uris are resolved to their backing storage or content Uri first.
        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                // Ids on volumes other than "primary" return nothing here and fall through to the
                // content-scheme test with the document Uri unchanged.
                final String docId = DocumentsContract.getDocumentId(uri);
                // Document ids here look like "primary:dir/file"; the part after the first colon
                // is taken as relative to primary external storage, and ids on other volumes
                // fall through to the content query.
                String[] split = docId.split(":", 2);
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
                }

            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // An id such as "image:17" splits into a type that picks the MediaStore collection
                // and an id that feeds the selection; an unknown type keeps the document Uri but
                // still gets the filter.
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
            }
        }
        // Reached both by Uris that were content Uris from the start and by those rewritten above.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor;
            // Any exception from the query or the column lookup, including a null cursor, is
            // swallowed and the method falls through to return null.
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read; an empty result also ends in null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * These authority checks decide which branch getPath takes for a document Uri.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
