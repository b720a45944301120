/*
 * Holds a picked image as Base64 text, its MIME type and its bitmap.
 */
package com.weltetix.mobile.core.fileupload;

import android.graphics.Bitmap;

public class FMCFileUploadResult {
    public String selectedValue;
    public String mimeType;
    public Bitmap bitmap;
}
