/*
 * Turns face-analysis results into liveness events. onAnalysisResult passes each result to parse,
 * which reports a 3D liveness state only when it differs from the last one seen and reports any
 * non-zero alert. Errors are forwarded unchanged.
 */
package com.qualevik.sdk.face;

import android.os.BaseBundle;
import android.os.Bundle;

public class LivenessAnalysisHandler implements DaonFace.AnalysisCallback {

    public interface LivenessCallback {
        void onAlert(int alert);
        void onStateChanged(Result result, int state);
        void onError(String code);
    }

    public LivenessCallback callback;
    /**
     * Starts at 0, so a first state of 0 is never reported.
     */
    public int lastState;

    public LivenessAnalysisHandler(LivenessCallback callback) {
        this.callback = callback;
    }

    public void parse(Result result)  {

        int options = result.getOptions();
        BaseBundle bundle = result.getBundle();

        // The state is read only when the 3D liveness option bit is set and the result carries
        // that data.
        if ((options & DaonFace.OPTION_LIVENESS_3D) == DaonFace.OPTION_LIVENESS_3D && result.has3DLivenessData()) {
            int state = bundle.getInt("result.liveness.state");

            if (lastState != state) {
                callback.onStateChanged(result, state);
            }

            lastState = state;
        }
        // getInt returns 0 for a missing key, so a result without an alert raises no event.
        int alert = bundle.getInt("result.liveness.alert");
        if (alert != 0) {
            callback.onAlert(alert);
        }
    }

    @Override
    public void onAnalysisData(Bundle bundle) {

    }

    @Override
    public void onAnalysisResult(YUV frame, Result result) {
        parse(result);
    }

    @Override
    public void onAnalysisError(String code) {
        callback.onError(code);
    }
}
