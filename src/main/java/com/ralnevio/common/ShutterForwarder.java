/*
 * Forwards the platform shutter event to a RegCameraFragment.ShutterCallback, doing nothing when
 * none was given.
 */
package com.ralnevio.common;

import android.hardware.Camera;

public final class ShutterForwarder implements Camera.ShutterCallback {
    public final RegCameraFragment.ShutterCallback callback;

    @Override
    public final void onShutter() {
        if (callback != null) {
            callback.onShutter();
        }
    }

    public ShutterForwarder(RegCameraFragment.ShutterCallback callback) {
        this.callback = callback;
    }
}
