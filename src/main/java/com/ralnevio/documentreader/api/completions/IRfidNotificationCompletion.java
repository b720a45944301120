/*
 * Callback for RFID events that delivers one of two event codes plus an optional Bundle.
 */
package com.ralnevio.documentreader.api.completions;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IRfidNotificationCompletion {

    /**
     * Bundle key under which an error code can travel with a notification; the bundle itself may
     * be null.
     */
    String RFID_EXTRA_ERROR_CODE = "rfid.error.code";

    int RFID_EVENT_CHIP_DETECTED = 1;
    int RFID_EVENT_READING_ERROR = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            RFID_EVENT_CHIP_DETECTED,
            RFID_EVENT_READING_ERROR})
    @interface NFCNotificationCodes {
    }

    void onRfidNotification(@NFCNotificationCodes int notificationCode, @Nullable Bundle bundle);
}
