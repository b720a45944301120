/*
 * Runs authentication as a chain of Bolts tasks: data providers start, then an Authenticating
 * state watches incoming data and exits with Completed once the authenticator reports a non-empty
 * user, optionally followed by a Paused state. The result object is created from the params in the
 * constructor. The pause flag is read when createRunningState builds the chain, so it must be set
 * before then.
 */
package com.veldenia.smma.session;

import android.app.Activity;

import bolts.Task;

import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.result.AuthSessionResult;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.session.state.Paused;
import com.veldenia.smma.session.state.RecognizerSessionState;
import com.veldenia.smma.session.state.Running;
import com.veldenia.smma.session.state.StartDataProviders;
import com.veldenia.smma.session.time.TimeoutProvider;

import java.util.List;
import java.util.concurrent.Executor;

public class AuthSession extends RecognizerSession<MultiAuthenticator, AuthParams, AuthListener, AuthSession> {
    /**
     * Defaults to false; read only in createRunningState.
     */
    public boolean _pauseAfterRecognition = false;

    public AuthSession(Activity parentActivity, AuthParams params, List<RecognizerDataProvider> dataProviders, TimeoutProvider timeoutProvider) {
        this(parentActivity, params, dataProviders, timeoutProvider, null, null);
    }

    public AuthSession(Activity parentActivity, AuthParams params, List<RecognizerDataProvider> dataProviders, TimeoutProvider timeoutProvider,
                       Executor mainExecutor, Executor secondaryExecutor) {
        // Null fills the slot where EnrollSession passes a second timeout provider.
        super(parentActivity, params, dataProviders, timeoutProvider, null, mainExecutor, secondaryExecutor);

        _sessionResult = new AuthSessionResult(params);
    }

    @Override
    public RecognizerSessionState<MultiAuthenticator, AuthParams, AuthSession> createStartDataProvidersState() {
        return new StartDataProviders<>(getRecognitionSession(), _dataProviders, false);
    }

    @Override
    public Task<ExitReason> createRunningState(Task<ExitReason> source, AuthSession session) {
        // onSuccessTask runs each step on the session executor only if the previous task
        // succeeded, so Paused is reached only after Authenticating finishes without error.
        source = source.onSuccessTask(new Authenticating(session), getExecutor());
        if (_pauseAfterRecognition) {
            source = source.onSuccessTask(new Paused(session, true), getExecutor());
        }
        return source;
    }

    public void setPauseAfterRecognition(boolean pauseAfterRecognition) {
        _pauseAfterRecognition = pauseAfterRecognition;
    }

    public class Authenticating extends Running<MultiAuthenticator, AuthParams, AuthSession> {
        public Authenticating(AuthSession recognitionSession) {
            super(recognitionSession);
        }

        @Override
        public void onRecognitionDataReceived(int totalSamples) {
            // Checked on every data callback; a non-empty user in the authentication result counts
            // as success.
            if (!_recognitionSession.getRecognizer().getAuthenticationResult().getUser().isEmpty())
                authenticated();
        }

        public void authenticated() {
            // The exit is posted to the session executor instead of being called directly from the
            // data callback.
            _recognitionSession.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    exit(ExitReason.Completed);
                }
            });
        }
    }
}
