/*
 * Shows each new text value, null included, in the RFID screen's currentDgText view.
 */
package com.ralnevio.documentreader.api;

import androidx.lifecycle.Observer;

public final class RfidTextObserver implements Observer<String> {

    public final RfidActivity activity;

    public RfidTextObserver(RfidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String text) {
        activity.currentDgText.setText(text);
    }

}
