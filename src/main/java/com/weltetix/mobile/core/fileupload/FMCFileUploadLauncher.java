/*
 * Opens the image picker and keeps the context and callback in static fields. The camera and
 * document result activities read the callback from there.
 */
package com.weltetix.mobile.core.fileupload;

import android.app.Activity;
import android.content.Context;

import com.weltetix.mobile.core.Utils;

public class FMCFileUploadLauncher {

    public static Context context;
    public static FMCFileUploadListener fileUploadCallback;

    public static void startFMCFileUpload(Context ctx, FMCFileUploadListener callback) {
        context = ctx;
        fileUploadCallback = callback;
        Utils.selectImage((Activity) ctx, 1, 2, FMCFileUpload.label);
    }
}
