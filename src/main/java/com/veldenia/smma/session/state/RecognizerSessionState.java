/*
 * Base for session states, each a bolts continuation. then receives the previous task and turns
 * its outcome into _lastExitReason, with faulted or cancelled becoming Error. It then creates a
 * fresh task, registers the state with the session and calls entered; the returned task finishes
 * when the state calls exit. Only the first exit counts: exit with Error cancels the task and exit
 * with an exception faults it, and the next state reads both as Error. As a data provider
 * listener, the state logs unexpected callbacks by default and routes provider errors onto the
 * session's executor.
 */
package com.veldenia.smma.session.state;

import bolts.Continuation;
import bolts.Task;

import com.veldenia.smma.DataContainer;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public abstract class RecognizerSessionState<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> implements RecognizerDataProvider.RecognitionDataListener, Continuation<ExitReason, Task<ExitReason>> {
	public Logger _logger;
	public C _recognitionSession;
	public List<RecognizerDataProvider> _dataProviders;
	public ExitReason _lastExitReason;
	public Exception _lastError;
	public Task.TaskCompletionSource _taskCompletionSource;
	public Task<ExitReason> _task;

	public RecognizerSessionState(C recognitionSession) {
		_recognitionSession = recognitionSession;
		_logger = recognitionSession.getLogger();
		_dataProviders = new ArrayList<>();
	}

	public RecognizerSessionState(C recognitionSession, List<RecognizerDataProvider> dataProviders) {
		this(recognitionSession);
		_dataProviders.addAll(dataProviders);
	}

	/**
	 * Being synchronized and checking for a finished task means that when several threads exit at
	 * once only the first completes the task; _task exists only after then has run.
	 */
	public final synchronized void exit(ExitReason reason) {
		if (_task.isCancelled() || _task.isCompleted() || _task.isFaulted()) return;

		_recognitionSession.exit(this);
		exited();
		ExitReason exitReason = _recognitionSession.getSessionResult().getExitReason();
		// A plain None is replaced by the reason the session result already holds; for example,
		// TimedOut in the session result turns exit(None) into TimedOut.
		if (reason == ExitReason.None && exitReason != ExitReason.None) {
			reason = exitReason;
		}
		_logger.debug("Exit {} ({}) {}", this.getClass().getSimpleName(), Thread.currentThread().getName(), reason);
		if (reason != ExitReason.Error) {
			_taskCompletionSource.setResult(reason);
		} else {
			// Error cancels the task instead of setting a result; the next state's then maps the
			// cancellation back to Error, with no exception in _lastError.
			_taskCompletionSource.setCancelled();
		}
	}

	public final synchronized void exit(Exception error) {
		if (_task.isCancelled() || _task.isCompleted() || _task.isFaulted()) return;

		// A failure while leaving the session is only logged, so the task still faults with the
		// original error.
		try {
			_recognitionSession.exit(this);
			exited();
		} catch (Exception exitError) {
			_logger.error("Additional exception encountered while exiting due to error", exitError);
		}
		_logger.debug("Exit with error " + this.getClass().getSimpleName());
		_taskCompletionSource.setError(error);
	}

	public void abortAuthentication(ExitReason reason) {
		_logger.warn("Unexpected abortAuthentication()");
	}

	public void entered() {
	}

	public void exited() {
	}

	public boolean isForeground() {
		return true;
	}

	@Override
	public void onDataProviderErrored(final RecognizerDataProvider dataProvider, final RecognizerDataProvider.DataProviderError error) {
		// Provider callbacks come on the providers' own threads, such as the recording or camera
		// thread; reposting moves the error code and the exit onto the session's executor.
		_recognitionSession.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				_recognitionSession.setErrorCode(error);
				exit(ExitReason.Error);
			}
		});
	}

	@Override
	public void onDataProviderReady(RecognizerDataProvider dataProvider) {
		_logger.debug("Unexpected onDataProviderReady {} ({})", this.getClass().getSimpleName(), Thread.currentThread().getName());
	}

	@Override
	public void onDataProviderReleased(RecognizerDataProvider dataProvider) {
		_logger.debug("Unexpected onDataProviderReleased {} ({})", this.getClass().getSimpleName(), Thread.currentThread().getName());
	}

	@Override
	public void onRecognitionData(int mode, DataContainer data) {
		_logger.debug("Unexpected onRecognitionData {} ({}) {}", this.getClass().getSimpleName(), Thread.currentThread().getName(), mode == 1 ? "VOICE" : "FACE");
	}

	public boolean shouldLogExecution() {
		return true;
	}

	@Override
	public Task<ExitReason> then(final Task<ExitReason> task) throws Exception {
		// A new completion source is made each time then runs, so every entry gets its own task
		// and its own guard for exit.
		_taskCompletionSource = Task.create();
		_task = _taskCompletionSource.getTask();
		if (task.isFaulted()) {
			_lastExitReason = ExitReason.Error;
			_lastError = task.getError();
			if (_lastError != null) {
				_recognitionSession.setLastException(_lastError);
			}
		} else if (task.isCancelled()) {
			_lastExitReason = ExitReason.Error;
		} else {
			_lastExitReason = task.getResult();
		}
		if (_lastExitReason == ExitReason.Error && _lastError != null) {
			_logger.error("Error", _lastError);
		}
		if (shouldLogExecution()) {
			_logger.debug("Entered {} ({})", this.getClass().getSimpleName(), Thread.currentThread().getName());
		}
		// The session learns the current state before entered runs, because entered may exit at
		// once, as LoadRecognizer does when its previous reason is not None.
		_recognitionSession.enter(this);
		entered();
		return _task;
	}

	public void unPause() {
		_logger.warn("Unexpected unPause()");
	}
}
