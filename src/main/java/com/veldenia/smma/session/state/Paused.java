/*
 * Session state that either passes the previous exit reason straight on or holds the session
 * paused. Aborted and Perms always pass on; with auto-advance every reason except TimedOut also
 * passes on, so a timeout still pauses. Otherwise the session is told it is paused, and unPause
 * later exits with the reason the state was entered with.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.DataContainer;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;

public class Paused<T extends MultiRecognizer, P extends SmmaParams<T>, C extends RecognizerSession<T, P, ?, C>> extends RecognizerSessionState<T, P, C> {
	public boolean _autoAdvance;

	public Paused(C recognitionSession, boolean autoAdvance) {
		super(recognitionSession);
		_autoAdvance = autoAdvance;
	}

	@Override
	public void abortAuthentication(ExitReason reason) {
		_logger.debug("Aborted {}", reason);
		exit(reason);
	}

	@Override
	public void entered() {
		ExitReason exitReason = _lastExitReason;
		if (exitReason == ExitReason.Aborted || exitReason == ExitReason.Perms) {
			exit(exitReason);
		} else if (_autoAdvance && exitReason != ExitReason.TimedOut) {
			exit(exitReason);
		} else {
			_recognitionSession.onPaused();
		}
	}

	/**
	 * Data that arrives while paused is dropped silently instead of being logged as unexpected.
	 */
	@Override
	public void onRecognitionData(int mode, DataContainer data) {
	}

	@Override
	public void unPause() {
		exit(_lastExitReason);
	}
}
