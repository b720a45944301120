/*
 * Click listener that opens the system NFC settings screen from the RFID activity by starting an
 * Intent with Settings.ACTION_NFC_SETTINGS.
 */
package com.ralnevio.documentreader.api;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public final class NfcSettingsClickListener implements View.OnClickListener {
    public final RfidActivity activity;

    public NfcSettingsClickListener(RfidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        activity.startActivity(intent);
    }
}
