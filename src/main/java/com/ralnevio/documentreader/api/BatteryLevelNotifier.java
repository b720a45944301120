/*
 * Passes a battery level from a CaptureActivity3.BleCallback to its activity's UI through
 * updateBatteryLevel; while the activity's uiReady flag is false, the level is dropped rather than
 * kept for later.
 */
package com.ralnevio.documentreader.api;

public final class BatteryLevelNotifier implements Runnable {
    public final CaptureActivity3.BleCallback owner;
    public final int batteryLevel;

    public BatteryLevelNotifier(CaptureActivity3.BleCallback owner, int batteryLevel) {
        this.owner = owner;
        this.batteryLevel = batteryLevel;
    }

    @Override
    public final void run() {
        CaptureActivity3 activity = this.owner.activity;
        int level = this.batteryLevel;
        if (activity.uiReady) {
            activity.ui.updateBatteryLevel(level);
        }
    }
}
