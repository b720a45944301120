/*
 * Session state that builds the recognizer on the session's background executor and stores it in
 * the session. It then exits with the reason it was entered with, or with the exception if
 * building fails. An abort marks the state and exits with Aborted straight away; the load still
 * finishes later and calls onLoaded.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoadRecognizer<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {
	/**
	 * Written by an abort on the caller's thread and read by the background job, hence atomic.
	 */
	public AtomicBoolean aborted = new AtomicBoolean(false);

	public LoadRecognizer(C recognitionSession) {
		super(recognitionSession);
	}

	public void abortAuthentication() {
		_logger.warn("Aborted");
		aborted.set(true);
		exit(ExitReason.Aborted);
	}

	@Override
	public void abortAuthentication(ExitReason reason) {
		abortAuthentication();
	}

	@Override
	public void entered() {
		// Loading happens only when the previous state ended with None; otherwise this state exits
		// at once with that reason.
		if (_lastExitReason == ExitReason.None) {
			_recognitionSession.getBackgroundExecutor().execute(new Runnable() {
				@Override
				public void run() {
					try {
						T recognizer = _recognitionSession.getParams().makeRecognizer();
						_recognitionSession.setRecognizer(recognizer);
						// This exit is skipped after an abort, which has already exited with
						// Aborted.
						if (!aborted.get())
							exit(_lastExitReason);
						_recognitionSession.onLoaded();
					} catch (Exception e) {
						_logger.error("{}", e);
						// The exception faults this state's task, which the next state reads as
						// Error.
						exit(e);
					}
				}
			});
		} else {
			exit(_lastExitReason);
		}
	}

	@Override
	public boolean isForeground() {
		return false;
	}
}
