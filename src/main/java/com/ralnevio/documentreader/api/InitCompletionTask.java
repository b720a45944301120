/*
 * Takes a load result at construction and, when run, passes it to the completion with a null
 * error; the completion runs on whichever thread executes this task.
 */
package com.ralnevio.documentreader.api;

/**
 * Posted to the main looper once the database files are in place; tells whether the native core
 * is loaded.
 */
public final class InitCompletionTask implements Runnable {
    public final BaseDocumentReader.NativeWrapperCompletion completion;
    public final boolean initialized;

    public InitCompletionTask(BaseDocumentReader.NativeWrapperCompletion completion, boolean initialized) {
        this.completion = completion;
        this.initialized = initialized;
    }

    @Override
    public final void run() {
        // With a null error, a failure is reported only through the false flag.
        completion.onInitCompleted(initialized, null);
    }
}
