/*
 * Cleanup state that runs whatever happened earlier: it stops the recognizer without first
 * checking the last exit reason.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.RecognizerSession;

/**
 * Stops the recognizer if it runs, whatever the outcome of the states before, and passes that
 * outcome on.
 */
public class StopRecognizer<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {

    public StopRecognizer(C recognitionSession) {
        super(recognitionSession);
    }

    @Override
    public void entered() {
        try {
            T recognizer = _recognitionSession.getRecognizer();
            // Guards against a recognizer that is null or was never started, which can happen when
            // an earlier state failed.
            if (recognizer != null && recognizer.isStarted()) {
                recognizer.stop();
            }
        } catch (Exception e) {
            // A failure to stop is only logged, so the exit reason set earlier is what gets passed
            // on.
            _logger.error("{}", e);
        }
        exit(_lastExitReason);
    }
}
