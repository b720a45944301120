/*
 * Hands off to a fresh GemadecFaceMatchingHandler, so the listener only gets a selfie after the
 * server has matched it to the ID portrait.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec;

import android.content.Context;

import com.weltetix.mobile.flows.Model.Selfie.ISelfieHandler;
import com.weltetix.mobile.flows.Model.Selfie.ISelfieListener;

/**
 * A selfie for the flow: taken on the face-match screen, like the face-matching step's.
 */
public class GemadecSelfieHandler implements ISelfieHandler {
    @Override
    public void start(Context context, ISelfieListener listener) {
        new GemadecFaceMatchingHandler().start(context, listener);
    }
}
