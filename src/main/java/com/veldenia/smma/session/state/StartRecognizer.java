/*
 * State that starts the session's recognizer only when no earlier state has set an exit reason.
 * Otherwise it forwards that reason untouched. An exception from start is handed to
 * exit(Exception) rather than mapped to a reason here.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;

/**
 * Starts the loaded recognizer once permissions, data providers and loading have all succeeded.
 */
public class StartRecognizer<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {

    public StartRecognizer(C recognitionSession) {
        super(recognitionSession);
    }

    @Override
    public void abortAuthentication(ExitReason reason) {
        // An abort that arrives while in this state exits at once with the caller's reason.
        exit(reason);
    }

    @Override
    public void entered() {
        if (_lastExitReason != ExitReason.None) {
            exit(_lastExitReason);
            return;
        }
        try {
            _recognitionSession.getRecognizer().start();
            exit(_lastExitReason);
        } catch (Exception e) {
            // The recognizer did not start, so the exception itself ends the state.
            exit(e);
        }
    }
}
