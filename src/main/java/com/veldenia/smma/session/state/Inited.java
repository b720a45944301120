/*
 * Entry state of a recognizer session's state chain. It reports initialisation to the session,
 * then exits at once with whatever reason is already set.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.RecognizerSession;

/**
 * First state of the chain: tells the listeners that the session is initialised, then goes on.
 */
public class Inited<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {

    public Inited(C recognitionSession) {
        super(recognitionSession);
    }

    @Override
    public void entered() {
        _recognitionSession.onInit();
        // Forwards the current reason unchanged, because this state has no failure of its own to
        // report.
        exit(_lastExitReason);
    }
}
