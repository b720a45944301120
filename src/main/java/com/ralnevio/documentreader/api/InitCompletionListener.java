/*
 * Receives the native init result and passes it on to the caller's prepare completion. An error
 * goes straight to that completion as a failure. On success it either starts the reader's database
 * download task with the config path or hands the completion to a download task that is still
 * running.
 */
package com.ralnevio.documentreader.api;

import android.os.AsyncTask;

import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class InitCompletionListener implements BaseDocumentReader.NativeWrapperCompletion {

    public final DocumentReader reader;
    public final IDocumentReaderPrepareCompletion prepareCompletion;
    public final String configPath;

    public InitCompletionListener(DocumentReader reader, IDocumentReaderPrepareCompletion prepareCompletion, String configPath) {
        this.reader = reader;
        this.prepareCompletion = prepareCompletion;
        this.configPath = configPath;
    }

    @Override
    public final void onInitCompleted(boolean successful, DocumentReaderException error) {
        // An error wins over the success flag, so the completion gets false even if successful is
        // true.
        if (error != null) {
            prepareCompletion.onPrepareCompleted(false, error);
        } else if (successful) {
            AsyncTask<Void, Integer, DatabaseDownloadTask.DatabaseResult> task = reader.dbUpdateTask;
            // A still running task only gets the new completion instead of being restarted
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                ((DatabaseDownloadTask) reader.dbUpdateTask).completion = prepareCompletion;
            } else {
                // The started task is kept on the reader so that a later init can find it still
                // running.
                reader.dbUpdateTask = new DatabaseDownloadTask(configPath, prepareCompletion).execute(new Void[0]);
            }
        }
    }
}
