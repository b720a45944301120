/*
 * Runs the active recognition phase of a session. On entry it starts the session's overall timeout
 * and its silence timeout, with the session as listener, and on exit it stops them. Each data
 * chunk goes to the recognizer first. The face or voice state object is then posted to the session
 * through a cached runnable on the session's executor. Voice data restarts the silence timer
 * whenever the endpoint count changes, and face data can cut the overall timeout to five seconds.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.DataContainer;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.time.TimeoutProvider;

import java.util.concurrent.Executor;

public class Running<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {

    public Runnable voiceStateRunnable;
    public Runnable faceStateRunnable;

    public Executor executor;

    public long _lastNumEndpoints = 0;
    /**
     * Set only when entered() really starts the timers, so exited() skips stopping them after a
     * pass that ended early on an earlier exit reason.
     */
    public boolean _startedTimeout = false;

    public FaceRecognizerState faceRecognizerState;
    public VoiceRecognizerState voiceRecognizerState;

    public TimeoutProvider silenceTimeoutProvider;

    public Running(C manager) {
        super(manager);
    }

    @Override
    public void abortAuthentication(ExitReason reason) {
        _logger.debug("Aborted {}", reason);
        exit(reason);
    }

    @Override
    public void entered() {
        if (_lastExitReason != ExitReason.None) {
            exit(_lastExitReason);
            return;
        }

        _recognitionSession.onRunning();

        _startedTimeout = true;
        // Kept in a field because manageSilenceTimer may null it once voice is done. exited() then
        // passes null, which stopTimer ignores.
        silenceTimeoutProvider = _recognitionSession.getSilenceTimeoutProvider();
        startTimer(_recognitionSession.getTimeoutProvider());
        startTimer(silenceTimeoutProvider);
    }

    @Override
    public void exited() {
        if(_startedTimeout) {
            stopTimer(_recognitionSession.getTimeoutProvider());
            stopTimer(silenceTimeoutProvider);
        }
    }

    public void manageSilenceTimer(long numEndpoints) {
        // Once voice recognition is done, the silence timer is stopped for good and dropped, and
        // the null check in stateUpdated stops further calls here. Otherwise a new endpoint count
        // restarts the full silence period: a count going from 3 to 4 restarts it, while 4 to 4
        // leaves it running.
        if (voiceRecognizerState.isDone()) {
            silenceTimeoutProvider.stop();
            silenceTimeoutProvider = null;
        } else if (numEndpoints != this._lastNumEndpoints) {
            this._lastNumEndpoints = numEndpoints;
            silenceTimeoutProvider.stop();
            silenceTimeoutProvider.start();
        }
    }

    @Override
    public final void onRecognitionData(int mode, DataContainer data) {
        // Order matters: the recognizer processes the data first, so the state objects read in
        // stateUpdated reflect it, and the subclass hook runs last.
        _recognitionSession.getRecognizer().processData(mode, data);
        stateUpdated(mode);
        onRecognitionDataReceived(mode);
    }

    public void onRecognitionDataReceived(int mode) {
    }

    public void setupFaceRecognizerState(MultiRecognizer recognizer) {
        faceRecognizerState = recognizer.getFaceRecognizerState();
        faceStateRunnable = new Runnable() {
            @Override
            public void run() {
                _recognitionSession.onFaceStateUpdated(faceRecognizerState);
            }
        };
    }

    public void setupVoiceRecognizerState(MultiRecognizer recognizer) {
        voiceRecognizerState = recognizer.getVoiceRecognizerState();
        voiceStateRunnable = new Runnable() {
            @Override
            public void run() {
                _recognitionSession.onVoiceStateUpdated(voiceRecognizerState);
            }
        };
    }

    public void startTimer(TimeoutProvider timer) {
        if(timer == null) return;
        timer.addListener(_recognitionSession);
        timer.start();
    }

    // mode 2 is face data, mode 1 is voice data
    public void stateUpdated(int mode) {
        // The executor and each runnable are fetched on the first data of their kind and then
        // reused. Modes other than 1 and 2 are ignored.
        if(executor == null)
            executor = _recognitionSession.getExecutor();
        if (mode == 2) {
            if (faceStateRunnable == null)
                setupFaceRecognizerState(_recognitionSession.getRecognizer());

            TimeoutProvider timeout = _recognitionSession.getTimeoutProvider();
            // When these two state values match and more than 5000 ms remain, the overall timeout
            // restarts at 5000 ms. For example, 12000 ms left becomes 5000, while 4000 ms left is
            // untouched, so the timeout is never lengthened.
            if(faceRecognizerState.getLivenessType() == 1
                    && faceRecognizerState.getSessionLivenessResult() == 0
                    && timeout.getRemainingTimeMS() > 5000
                    ) {
                _logger.debug("got liveness spoof");
                timeout.start(5000);
            }

            executor.execute(faceStateRunnable);
        } else if (mode == 1) {
            if (voiceStateRunnable == null)
                setupVoiceRecognizerState(_recognitionSession.getRecognizer());

            if(silenceTimeoutProvider != null)
            manageSilenceTimer(voiceRecognizerState.getNumEndpoints());
            executor.execute(voiceStateRunnable);
        }
    }

    public void stopTimer(TimeoutProvider timer) {
        if(timer == null) return;
        timer.removeListener(_recognitionSession);
        timer.stop();
    }
}
