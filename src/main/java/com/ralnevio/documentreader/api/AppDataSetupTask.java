/*
 * Prepares a BaseDocumentReader for use: it sets the reader's application paths from the context,
 * runs the reader's migration, then deletes the directory at processingVideoPath.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.os.Handler;

import com.ralnevio.common.utils.FileUtil;

public final class AppDataSetupTask implements Runnable {
    public final Context context;
    public final BaseDocumentReader reader;
    public final Runnable onFinished;

    public AppDataSetupTask(BaseDocumentReader reader, Context context, Runnable onFinished) {
        this.reader = reader;
        this.context = context;
        this.onFinished = onFinished;
    }

    @Override
    public final void run() {
        BaseDocumentReader reader = this.reader;
        reader.initApplicationPath(this.context);
        reader.performMigration(this.context);
        FileUtil.deleteDirectory(reader.processingVideoPath);
        // onFinished runs only after all three steps, and always on the main thread, whichever
        // thread ran this task.
        new Handler(this.context.getMainLooper()).post(this.onFinished);
    }
}
