/*
 * Autofocus callback that RegCameraFragment.takePicture installs before a shot. A failed focus
 * posts a RetakePictureRunnable that restarts the capture, with retries counted in the fragment's
 * autoFocusCounter; a successful focus, or running out of retries, calls makePhoto.
 */
package com.ralnevio.common;

import android.os.Handler;

import com.ralnevio.common.RegCameraFragment.AutoFocusCallback;
import com.ralnevio.common.RegCameraFragment.ShutterCallback;

public final class FocusRetryCallback implements AutoFocusCallback {
    @Override
    public void onAutoFocus(boolean success) {
        // Example with the counter starting at 0: the first failure makes it 1 and retries, the
        // second makes it 2 and retries, the third makes it 3 and shoots anyway. That gives at
        // most three focus attempts before makePhoto.
        if (!success && (++fragment.autoFocusCounter <= 2)) {
            // new Handler() binds to the calling thread's Looper, so the retry runs later on that
            // thread, after this callback has returned.
            Handler h = new Handler();
            h.post(new RetakePictureRunnable(this));
        } else {
            fragment.makePhoto(shutterCallback);
        }
    }

    public FocusRetryCallback(RegCameraFragment fragment, ShutterCallback shutterCallback) {
        super();
        this.fragment = fragment;
        this.shutterCallback = shutterCallback;
    }

    public final RegCameraFragment fragment;
    public final ShutterCallback shutterCallback;
}
