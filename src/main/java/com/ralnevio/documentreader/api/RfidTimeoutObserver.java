/*
 * On any timeout event, reports action 10 to the client through notifyClientAndFinishActivity,
 * with the latest results and an RFID timeout exception, for the RFID activity.
 */
package com.ralnevio.documentreader.api;

import androidx.lifecycle.Observer;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

public final class RfidTimeoutObserver implements Observer<Void> {

    public final RfidActivity activity;

    public RfidTimeoutObserver(RfidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void v) {
        DocumentReader.Instance().notifyClientAndFinishActivity(activity,
                10, DocumentReader.Instance().latestResults,
                new DocumentReaderException("Rfid reader timeout"));
    }

}
