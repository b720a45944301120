/*
 * Handles the skip button on the RFID screen. It flags polling to stop and ends BLE device use,
 * then has the reader notify the client with code 2 and finish the activity.
 */
package com.ralnevio.documentreader.api;

import android.view.View;

import com.ralnevio.core.utils.RegulaLog;

public final class SkipClickListener implements View.OnClickListener {
    public final RfidActivity activity;

    public SkipClickListener(RfidActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegulaLog.d("Clicked on skip button");
        activity.isNeedToStopPolling = true;
        activity.completeUsingBleDevice();
        DocumentReader.Instance().notifyClientAndFinishActivity(activity, 2, null);
    }
}
