/*
 * Runnable that clears the shared busy indicator for the fragment's activity and then reports
 * success through the verify callback. The fragment and callback are fixed at construction and
 * read each time run is called.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching;

public final class VerifyCallbackRunner implements Runnable {
    public final ServerVerificationFragment fragment;
    public final ServerVerificationFragment.VerifyCallback callback;

    // Clears the busy indicator, then reports the successful verification
    @Override
    public final void run() {
        BusyIndicator.getInstance().setNotBusy(fragment.getActivity());
        callback.onVerifySucceeded();
    }

    public VerifyCallbackRunner(ServerVerificationFragment fragment, ServerVerificationFragment.VerifyCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
