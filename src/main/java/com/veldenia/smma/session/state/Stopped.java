/*
 * Final state: it posts recognitionFinished and then teardown to the session executor and exits at
 * once without waiting, so teardown runs only after recognitionFinished has received the exit
 * reason.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.RecognizerSession;

public class Stopped<T extends MultiRecognizer,P extends SmmaParams<T>,C extends RecognizerSession<T,P,?,C>> extends RecognizerSessionState<T, P, C> {
    public Stopped(C recSess) {
        super(recSess);
    }

    public void entered() {
        _recognitionSession.getExecutor().execute(new Runnable() {
            public void run() {
                _recognitionSession.recognitionFinished(_lastExitReason);
                _recognitionSession.teardown();
            }
        });
        exit(_lastExitReason);
    }
}
