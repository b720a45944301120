/*
 * Runs enrollment as a chain of Bolts tasks: enrollment space is reserved before the base
 * start-recognizer steps, an optional pause sits between them, an Enrolling state runs until the
 * enroller reports done, and the enrollment is saved before the base stopped steps. Listeners
 * learn about saving through savingEnrollment. The pause flag is read when the chain is built, so
 * it has to be set beforehand.
 */
package com.veldenia.smma.session;

import android.app.Activity;

import bolts.Task;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.result.EnrollSessionResult;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.session.state.Paused;
import com.veldenia.smma.session.state.ReserveEnrollmentSpace;
import com.veldenia.smma.session.state.Running;
import com.veldenia.smma.session.state.SaveEnrollment;
import com.veldenia.smma.session.time.TimeoutProvider;

import java.util.List;
import java.util.concurrent.Executor;

public class EnrollSession extends RecognizerSession<MultiEnroller, EnrollParams, EnrollListener, EnrollSession> {
    /**
     * Set false in the constructor; read only in createStartRecognizerState, so changing it after
     * the chain is built has no effect.
     */
    public boolean _pauseBeforeRecognition;

    public EnrollSession(Activity parentActivity, EnrollParams params, List<RecognizerDataProvider> dataProviders,
                         TimeoutProvider recognitionTimeoutProvider, TimeoutProvider silenceTimeoutProvider) {
        this(parentActivity, params, dataProviders, recognitionTimeoutProvider, silenceTimeoutProvider, null, null);
    }

    public EnrollSession(Activity parentActivity, EnrollParams params, List<RecognizerDataProvider> dataProviders,
                         TimeoutProvider recognitionTimeoutProvider, TimeoutProvider silenceTimeoutProvider, Executor mainExecutor, Executor secondaryExecutor) {
        super(parentActivity, params, dataProviders, recognitionTimeoutProvider, silenceTimeoutProvider, mainExecutor, secondaryExecutor);

        _sessionResult = new EnrollSessionResult(params);
        _pauseBeforeRecognition = false;
    }

    public void savingEnrollment() {
        // Notifies each registered listener in list order, passing this session.
        for (EnrollListener l : _listeners) {
            l.onSavingEnrollment(this);
        }
    }

    @Override
    public Task<ExitReason> createStartRecognizerState(Task<ExitReason> source, EnrollSession session) {
        // Reservation comes first and the base start steps are appended after it (and after Paused
        // when enabled), so the recognizer starts only once every earlier task has succeeded.
        source = source.onSuccessTask(new ReserveEnrollmentSpace(session), getExecutor());
        if (_pauseBeforeRecognition) {
            source = source.onSuccessTask(new Paused(session, false), getExecutor());
        }
        return super.createStartRecognizerState(source, session);
    }

    @Override
    public Task<ExitReason> createRunningState(Task<ExitReason> source, EnrollSession session) {
        return source.onSuccessTask(new Enrolling(session), getExecutor());
    }

    @Override
    public Task<ExitReason> createStoppedState(Task<ExitReason> source, EnrollSession session) {
        // SaveEnrollment runs before the base stopped steps; because onSuccessTask skips later
        // steps when a task fails, a failed save also skips them.
        source = source.onSuccessTask(new SaveEnrollment(session), getExecutor());
        return super.createStoppedState(source, session);
    }

    public void setPauseBeforeRecognition(boolean pauseBeforeRecognition) {
        _pauseBeforeRecognition = pauseBeforeRecognition;
    }

    public class Enrolling extends Running<MultiEnroller, EnrollParams, EnrollSession> {
        /**
         * Minimum elapsed time, 6000 ms, before enrollment may complete when mode 1 is not in use.
         */
        public static final int FACE_ONLY_MIN_MS = 6000;

        public Enrolling(EnrollSession recognitionSession) {
            super(recognitionSession);
        }

        @Override
        public void onRecognitionDataReceived(int totalSamples) {
            // Evaluated on every data callback; the Completed exit is posted to the session
            // executor rather than run inline.
            if (isEnrollmentDoneLongEnough())
                _recognitionSession.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        exit(ExitReason.Completed);
                    }
                });
        }

        // Without mode 1, enrollment only counts as done once FACE_ONLY_MIN_MS have elapsed
        public boolean isEnrollmentDoneLongEnough() {
            // Mode 1 in use: done as soon as the enroller reports done, with no time requirement.
            if (EnrollSession.this._recognizer.usesMode(1)) {
                return _recognitionSession.getRecognizer().isEnrollmentDone();
            } else {
                // Example: done at 4500 ms gives false; a later callback with 6000 ms or more
                // elapsed gives true, and the session exits.
                return (_recognitionSession.getRecognizer().isEnrollmentDone() &&
                        EnrollSession.this._timeoutProvider.getElapsedTimeMS() >= FACE_ONLY_MIN_MS);
            }
        }
    }
}
