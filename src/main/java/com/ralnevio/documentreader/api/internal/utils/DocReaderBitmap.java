/*
 * Both accessors read the public data array directly and share one empty check, so a null array
 * and a zero-length array behave alike.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.Nullable;

/**
 * An image of the results kept as its encoded bytes, decoded to a Bitmap when asked for.
 */
public class DocReaderBitmap {
    public byte[] data;

    /** The image, or null when there are no bytes or they don't decode. */
    @Nullable
    public Bitmap getBitmap() {
        if (data == null || data.length == 0) {
            return null;
        }
        // Decodes again on every call and caches nothing, so a caller that needs the Bitmap more
        // than once should keep it.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** The bytes as Base64 on one line, or null when there are none. */
    @Nullable
    public String imageBase64() {
        return data == null || data.length == 0 ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
