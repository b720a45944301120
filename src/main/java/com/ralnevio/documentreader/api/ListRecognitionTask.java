/*
 * Runnable that hands a list to CaptureActivity3.performOnlineProcessing, so that call runs on
 * whatever thread runs the task.
 */
package com.ralnevio.documentreader.api;

import java.util.List;

public final class ListRecognitionTask implements Runnable {
    public final CaptureActivity3 activity;
    public final List items;

    public ListRecognitionTask(CaptureActivity3 activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.performOnlineProcessing(items);
    }
}
