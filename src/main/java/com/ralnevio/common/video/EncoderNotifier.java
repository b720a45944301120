/*
 * Delivers the ended encoder's status and output path to its listener and then clears it, so that
 * listener is called once; with no listener set nothing is called.
 */
package com.ralnevio.common.video;

import com.ralnevio.core.utils.RegulaLog;

public final class EncoderNotifier implements Runnable {
    public final Encoder encoder;
    public final int status;

    public EncoderNotifier(Encoder encoder, int status) {
        this.encoder = encoder;
        this.status = status;
    }

    @Override
    public final void run() {
        RegulaLog.d("Notify encoder finished");
        Encoder.EncoderListener listener = encoder.listener;
        if (listener != null) {
            listener.videoEncodingFinished(status, encoder.getOutputFilePath());
            encoder.removeListener();
        }
    }
}
