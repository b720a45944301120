/*
 * Runs one recognition session as a chain of Bolts tasks. The chain is Init, then two parallel
 * branches (permissions plus starting data providers, and loading the recognizer), then
 * StartRecognizer, Running, StopDataProviders, StopRecognizer and Stopped. Each state registers
 * itself through enter and exit, which sets the foreground `_state` or the `_backgroundState`.
 * Timer and data-provider callbacks are forwarded to the current foreground state. Any exception
 * thrown there is posted back through reportErrorOnMainThread, which makes that state exit.
 * Lifecycle and voice/face updates are fanned out to the two listener lists by the on* methods.
 */
package com.veldenia.smma.session;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import bolts.Continuation;
import bolts.Task;

import com.veldenia.smma.DataContainer;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.result.RecognizerSessionResult;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import util.concurrent.HandlerExecutor;
import com.veldenia.smma.session.state.GetPermissions;
import com.veldenia.smma.session.state.Inited;
import com.veldenia.smma.session.state.LoadRecognizer;
import com.veldenia.smma.session.state.Paused;
import com.veldenia.smma.session.state.RecognizerSessionState;
import com.veldenia.smma.session.state.Running;
import com.veldenia.smma.session.state.StartDataProviders;
import com.veldenia.smma.session.state.StartRecognizer;
import com.veldenia.smma.session.state.StopDataProviders;
import com.veldenia.smma.session.state.StopRecognizer;
import com.veldenia.smma.session.state.Stopped;
import com.veldenia.smma.session.time.TimeoutProvider;
import com.veldenia.util.BoltsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * C is the concrete subclass type, so states and factory methods can be typed to the exact
 * session. getRecognitionSession relies on this bound when it casts this to C.
 */
public class RecognizerSession<T extends MultiRecognizer, P extends SmmaParams<T>, U extends RecognizerSession.RecognitionSessionListener<T, P>, C extends RecognizerSession<T, P, U, C>>
        implements TimeoutProvider.TimeoutListener, RecognizerDataProvider.RecognitionDataListener {

    public Logger _logger;
    public List<U> _listeners;
    public List<RecognitionStateListener> _stateListeners;
    public Activity _context;
    public T _recognizer;
    public List<RecognizerDataProvider> _dataProviders;
    public TimeoutProvider _timeoutProvider;
    public TimeoutProvider _silenceTimeoutProvider;
    public P _params;
    public RecognizerSessionResult<T, P> _sessionResult;
    public Executor _executor;
    public Executor _backgroundExecutor;
    /**
     * Set only by enter() for foreground states. exit() never clears it, so it keeps the last
     * foreground state until the next one enters or teardown nulls it.
     */
    public RecognizerSessionState<T, P, C> _state;
    /**
     * Holds a non-foreground state while it runs. abort also aborts it, but data-provider and
     * timeout callbacks are not forwarded to it.
     */
    public RecognizerSessionState<T, P, C> _backgroundState;
    public Exception _lastException;
    public RecognizerDataProvider.DataProviderError _errorCode;
    public static final String FIELD_NAME = "session";

    public interface RecognitionStateListener {
        void onVoiceStateUpdated(VoiceRecognizerState voiceRecognizerState);

        void onVoiceUnavailable();

        void onFaceStateUpdated(FaceRecognizerState faceRecognizerState);

        void onFaceUnavailable();
    }

    /**
     * Session lifecycle callbacks, fired in turn by onInit, onLoaded, onRunning, onPaused,
     * recognitionFinished and onRegeneration.
     */
    public interface RecognitionSessionListener<T extends MultiRecognizer,
            P extends SmmaParams<T>> {
        void onRecognitionSessionInit(P params);

        void onRecognitionSessionLoaded(P params, T recognizer);

        void onRecognitionSessionStarted(P params, T recognizer);

        void onRecognitionSessionPaused();

        void onRecognitionSessionFinished(ExitReason exitReason, T recognizer);

        void onRegeneration();
    }

    public File _sessionLogDir;

    public RecognizerSession(Activity context,
                             P params,
                             List<RecognizerDataProvider> dataProviders,
                             TimeoutProvider timeoutProvider,
                             TimeoutProvider silenceTimeoutProvider,
                             Executor executor,
                             Executor backgroundExecutor) {

        _logger = LoggerFactory.getLogger(getClass());

        _context = context;
        _params = params;
        // Copies the providers into a list the session owns, so later changes to the caller's list
        // do not reach the session.
        _dataProviders = new ArrayList<>();
        _dataProviders.addAll(dataProviders);
        // Without an executor, state continuations and error reports run on the Android main
        // looper.
        _executor = executor == null ? new HandlerExecutor(new Handler(Looper.getMainLooper())) : executor;
        _backgroundExecutor = backgroundExecutor == null ? Task.BACKGROUND_EXECUTOR : backgroundExecutor;
        _listeners = new ArrayList<>();
        _stateListeners = new ArrayList<>();
        _timeoutProvider = timeoutProvider;
        _silenceTimeoutProvider = silenceTimeoutProvider;
        // No state is active until the first state calls enter. Until then every forwarding
        // callback returns early and drops its event.
        _state = null;

    }

    /**
     * After teardown `_state` is null, so later callbacks, timeouts and aborts do nothing, and no
     * listener is notified again.
     */
    public void teardown() {
        _listeners.clear();
        _stateListeners.clear();
        _context = null;
        _recognizer = null;
        _dataProviders = null;
        _timeoutProvider = null;
        _silenceTimeoutProvider = null;
        _sessionResult = null;
        _state = null;
        _backgroundState = null;
    }

    public void unPause() {
        if (_state == null) return;
        try {
            _state.unPause();
        } catch (Exception e) {
            reportErrorOnMainThread(e);
        }
    }

    public void abort() {
        abort(ExitReason.Aborted);
    }

    /**
     * The recorded exit reason is Perms while the foreground state is GetPermissions, whatever
     * reason was passed. The state itself is still aborted with the given reason.
     */
    public void abort(ExitReason exitReason) {
        _logger.debug("abort: {}", exitReason);
        if (_sessionResult != null) {
            _sessionResult.setExitReason(_state instanceof GetPermissions ? ExitReason.Perms : exitReason);
        }
        if (_state == null) return;
        try {
            _state.abortAuthentication(exitReason);
            if (_backgroundState != null) {
                _backgroundState.abortAuthentication(exitReason);
            }
        } catch (Exception e) {
            reportErrorOnMainThread(e);
        }
    }

    public void onTimeout() {
        onTimeout(null);
    }

    @Override
    public void onTimeout(TimeoutProvider timer) {
        if (_state == null) return;
        try {
            // Only the silence timer maps to SilenceTimedOut. Any other timer, or null from the
            // no-argument overload, yields TimedOut.
            ExitReason reason = (timer != null && timer == _silenceTimeoutProvider) ? ExitReason.SilenceTimedOut : ExitReason.TimedOut;
            _logger.debug("onTimeout {}", reason);
            _state.exit(reason);
        } catch (Exception e) {
            reportErrorOnMainThread(e);
        }
    }

    /**
     * The listeners get the reason read back from the session result, not the argument itself.
     */
    public void recognitionFinished(ExitReason exitReason) {
        _logger.debug("recognitionFinished: {}", exitReason);
        _sessionResult.setExitReason(exitReason);
        for (U listener : _listeners) {
            listener.onRecognitionSessionFinished(_sessionResult.getExitReason(), _recognizer);
        }
    }

    /**
     * Both chains branch from the same previous task and run on the Bolts UI thread executor, not
     * the session executor. The aggregator sorts the branch results in descending order and keeps
     * the first. For example, if one branch yields None and the other a different reason, the
     * result is whichever ExitReason ranks higher in natural ordering.
     */
    public Task<ExitReason> createParallelStates(Task<ExitReason> previousState,
        Continuation[] stops, Continuation[] starts) {
        List<Task<ExitReason>> tasks = new ArrayList<>();
        tasks.add(BoltsUtils.onSuccessChain(previousState, Arrays.asList(starts), Task.UI_THREAD_EXECUTOR));
        tasks.add(BoltsUtils.onSuccessChain(previousState, Arrays.asList(stops), Task.UI_THREAD_EXECUTOR));
        return BoltsUtils.whenAll(tasks, new HighestExitReasonAggregator());
    }

    /**
     * Called by states as they start. Foreground states replace `_state`, which is what the
     * forwarding methods, abort and isPaused consult.
     */
    public void enter(RecognizerSessionState<T, P, C> state) {
        if (state.isForeground()) {
            _state = state;
        } else {
            _backgroundState = state;
        }
    }

    /**
     * Only background states are cleared here; a foreground state remains `_state` until another
     * replaces it.
     */
    public void exit(RecognizerSessionState<T, P, C> state) {
        if (!state.isForeground()) {
            _backgroundState = null;
        }
    }

    // Flow of States
    public void start() {
        // The chain is built on a pending task, and nothing runs until setResult below completes
        // it with None.
        Task.TaskCompletionSource start = Task.create();
        Task<ExitReason> currentState = start.getTask();
        // Permission and data provider states (parallel)
        RecognizerSessionState<T, P, C>[] permissionStates = new RecognizerSessionState[] {
                createGetPermissionsState(),
                createStartDataProvidersState()
        };
        // Loading states (parallel)
        RecognizerSessionState<T, P, C>[] loadingStates = new RecognizerSessionState[] {
                createLoadRecognizerState()
        };
        // Init, StartRecognizer and Running use onSuccessTask, so they are skipped when an earlier
        // step fails or is cancelled.
        currentState = createInitState(currentState, getRecognitionSession());
        // permissionStates fills the parameter named stops and loadingStates fills starts.
        // StartRecognizer waits for the combined result of both branches.
        currentState = createStartRecognizerState(createParallelStates(currentState, permissionStates, loadingStates), getRecognitionSession());
        // Run, then stop data providers and recognizer
        createStoppedState(createRunningState(currentState, getRecognitionSession())
                .continueWithTask(createStopDataProvidersState(), getExecutor())
                .continueWithTask(createStopRecognizerState(), getExecutor()), getRecognitionSession());
        start.setResult(ExitReason.None);
    }

    public Task<ExitReason> createInitState(Task<ExitReason> task, C recognitionSession) {
        return task.onSuccessTask(
                new Inited<T, P, C>(recognitionSession),
                getExecutor());
    }

    public RecognizerSessionState<T, P, C> createStartDataProvidersState() {
        return new StartDataProviders<>(getRecognitionSession(), _dataProviders);
    }

    public RecognizerSessionState<T, P, C> createGetPermissionsState() {
        return new GetPermissions<>(getRecognitionSession(), _dataProviders);
    }

    public RecognizerSessionState<T, P, C> createLoadRecognizerState() {
        return new LoadRecognizer<T, P, C>(getRecognitionSession());
    }

    public Task<ExitReason> createRunningState(Task<ExitReason> task, C recognitionSession) {
        return task.onSuccessTask(
                new Running<T, P, C>(recognitionSession),
                getExecutor());
    }

    public RecognizerSessionState<T, P, C> createStopRecognizerState() {
        return new StopRecognizer<>(getRecognitionSession());
    }

    public RecognizerSessionState<T, P, C> createStopDataProvidersState() {
        return new StopDataProviders<>(getRecognitionSession(), _dataProviders);
    }

    public Task<ExitReason> createStoppedState(Task<ExitReason> task, C recognitionSession) {
        // continueWithTask here means Stopped always runs, letting it see a faulted or cancelled
        // predecessor.
        return task.continueWithTask(new Stopped(recognitionSession), getExecutor());
    }

    public Task<ExitReason> createStartRecognizerState(Task<ExitReason> task, C recognitionSession) {
        return task.onSuccessTask(
                new StartRecognizer<>(getRecognitionSession()),
                getExecutor());
    }

    // Getters and Setters
    public Activity getContext() {
        return _context;
    }

    /**
     * `_sessionResult` must already be set before this is called, because the recognizer is also
     * stored on it.
     */
    public void setRecognizer(T recognizer) {
        _recognizer = recognizer;
        _sessionResult.setRecognizer(_recognizer);
    }

    public T getRecognizer() {
        return _recognizer;
    }

    public void addListener(U listener) {
        if (listener != null) {
            _listeners.add(listener);
        }
    }

    public void removeListener(U listener) {
        _listeners.remove(listener);
    }

    public void addStateListener(RecognitionStateListener recognitionStateListener) {
        _stateListeners.add(recognitionStateListener);
    }

    public void removeStateListener(RecognitionStateListener recognitionStateListener) {
        _stateListeners.remove(recognitionStateListener);
    }

    public List<RecognizerDataProvider> getDataProviders() {
        return _dataProviders;
    }

    public TimeoutProvider getTimeoutProvider() {
        return _timeoutProvider;
    }

    public TimeoutProvider getSilenceTimeoutProvider() {
        return _silenceTimeoutProvider;
    }

    public Logger getLogger() {
        return _logger;
    }

    public P getParams() {
        return _params;
    }

    public RecognizerSessionResult getSessionResult() {
        return _sessionResult;
    }

    public Executor getExecutor() {
        return _executor;
    }

    public Executor getBackgroundExecutor() { return _backgroundExecutor; }

    public RecognizerSessionState<T, P, C> getCurrentState() {
        return _state;
    }
    public Exception getLastException() {
        return _lastException;
    }
    public RecognizerDataProvider.DataProviderError getErrorCode() { return _errorCode; }
    public void setLastException(Exception exception) {
        _lastException = exception;
    }
    public void setErrorCode(RecognizerDataProvider.DataProviderError error) { _errorCode = error; }

    /**
     * The exception is handed to the foreground state on the session executor. `_state` is read
     * when the runnable runs, not when it is posted, so a state that entered in between receives
     * it, and after teardown it is dropped.
     */
    public void reportErrorOnMainThread(final Exception e) {

        getExecutor().execute(new Runnable() {
            public void run() {
                if (_state == null) return;
                _state.exit(e);
            }
        });
    }
    /**
     * Unchecked cast that holds because C is bounded to this class's own type parameters.
     */
    public C getRecognitionSession() {
        return (C)this;
    }

    /**
     * Is false when no state has entered yet or after teardown, since instanceof on null is false.
     */
    public boolean isPaused() {
        return _state instanceof Paused;
    }

    // **** Listener notifications ****//

    public void onInit() {
        // Notification loops iterate the live ArrayList, so a listener must not add or remove
        // listeners from inside its callback.
        for (U listener : _listeners) {
            listener.onRecognitionSessionInit(_params);
        }
    }

    public void onLoaded() {
        for (U listener : _listeners) {
            listener.onRecognitionSessionLoaded(_params, _recognizer);
        }
    }

    public void onRegeneration() {
        for (U listener : _listeners) {
            listener.onRegeneration();
        }
    }

    /**
     * Copies the session parameters into new enrollment parameters by round-tripping them through
     * JSON, then returns their regenerated bytes. A JSON failure is rethrown unchecked.
     */
    public byte[] regenerate() {
        try {
            EnrollParams ep = new EnrollParams(getContext());
            ep.fromJSON(getParams().toJSON());
            return ep.regenerate();
        } catch (JSONException je) {
            throw new RuntimeException(je);
        }
    }

    public void onRunning() {
        for (U listener : _listeners) {
            listener.onRecognitionSessionStarted(_params, _recognizer);
        }
    }

    public void onPaused() {
        for (U listener : _listeners) {
            listener.onRecognitionSessionPaused();
        }
    }

    public void onVoiceStateUpdated(VoiceRecognizerState voiceRecognizerState) {
        for (RecognitionStateListener listener : _stateListeners) {
            listener.onVoiceStateUpdated(voiceRecognizerState);
        }
    }

    public void onVoiceUnavailable() {
        for (RecognitionStateListener listener : _stateListeners) {
            listener.onVoiceUnavailable();
        }
    }

    public void onFaceStateUpdated(FaceRecognizerState faceRecognizerState) {
        for (RecognitionStateListener listener : _stateListeners) {
            listener.onFaceStateUpdated(faceRecognizerState);
        }
    }

    public void onFaceUnavailable() {
        for (RecognitionStateListener listener : _stateListeners) {
            listener.onFaceUnavailable();
        }
    }

    /**
     * Like the other provider callbacks, this reaches only the foreground state. Exceptions are
     * not rethrown to the provider but rerouted to make that state exit.
     */
    @Override
    public void onDataProviderReady(final RecognizerDataProvider recognizerDataProvider) {
        if (_state == null) return;
        try {
            _state.onDataProviderReady(recognizerDataProvider);
        } catch (Exception e) {
            reportErrorOnMainThread(e);
        }
    }

    @Override
    public void onDataProviderReleased(RecognizerDataProvider recognizerDataProvider) {
        if (_state == null) return;
        try {
            _state.onDataProviderReleased(recognizerDataProvider);
        } catch (Exception e) {
            reportErrorOnMainThread(e);
        }
    }

    /**
     * An error occurred in a data provider
     */
    @Override
    public void onDataProviderErrored(RecognizerDataProvider recognizerDataProvider, RecognizerDataProvider.DataProviderError dataProviderError) {
        if (_state == null) return;
        try {
            _state.onDataProviderErrored(recognizerDataProvider, dataProviderError);
        } catch (Exception e) {
            reportErrorOnMainThread(e);
        }
    }

    @Override
    public void onRecognitionData(int dataType, DataContainer data) {
        // Data that arrives before any state has entered, or after teardown, is dropped.
        if (_state == null) return;
        try {
            _state.onRecognitionData(dataType, data);
        } catch (Exception e) {
            reportErrorOnMainThread(e);
        }
    }
}
