/*
 * Wraps a ShutterCallback in a Runnable so its onShutter can be posted to a Handler.
 */
package com.ralnevio.common;

public final class ShutterRunnable implements Runnable {

    public final RegCameraFragment.ShutterCallback callback;

    public ShutterRunnable(RegCameraFragment.ShutterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onShutter();
    }
}
