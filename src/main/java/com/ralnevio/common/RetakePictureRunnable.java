package com.ralnevio.common;

public final class RetakePictureRunnable implements Runnable {
    /**
     * Clears the taking-picture flag and tries to take the picture again.
     */
    @Override
    public void run() {
        // Must be cleared first, otherwise takePicture returns immediately because of its
        // in-progress guard.
        fragment.fragment.takingPicture = false;
        fragment.fragment.takePicture(fragment.shutterCallback);
    }

    public final FocusRetryCallback fragment;

    public RetakePictureRunnable(FocusRetryCallback retry) {
        super();
        fragment = retry;
    }
}
