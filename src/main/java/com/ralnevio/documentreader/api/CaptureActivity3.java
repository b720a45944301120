package com.ralnevio.documentreader.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

/**
 * The scanner screen that showScanner opens once the camera permission is granted. Its camera
 * pipeline (the common camera fragments and the overlay UI) is not part of this build yet, so the
 * screen ends the scan at once with an error to the reader's completion.
 */
public class CaptureActivity3 extends BluetoothDeviceActivity {
    public final BleWrapperCallback bleCallback = new BleWrapperCallback() {
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishCreationActivity) {
            return;
        }
        DocumentReader.Instance().notifyClientAndFinishActivity(this, 3, new DocumentReaderException(1, "Camera capture is not available"));
    }

    @Override
    public BleManagerCallback getBleManagerCallbacks() {
        return bleCallback;
    }

    @Override
    public void performRequestFromCore(RequestResponseData requestResponseData, boolean success, String errorString) {
    }
}
