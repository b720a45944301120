/*
 * Base class for sources of recognition data: it keeps the listener set and fans out data, ready,
 * released and error notifications, while subclasses supply start, stop and a mode number (1 for
 * audio and 2 for image in the providers shown). Each notify method copies the set while holding
 * its lock and calls listeners from the copy, so a callback may add or remove listeners on the
 * same thread without disturbing the loop. Callbacks run on the notifying thread with the lock
 * held, so add and remove calls from other threads wait for them.
 */
package com.veldenia.smma.session.dataprovider;

import com.veldenia.smma.DataContainer;

import java.util.HashSet;

public abstract class RecognizerDataProvider {
	/**
	 * A set, so registering the same listener twice adds it only once.
	 */
	public final HashSet<RecognitionDataListener> _listeners;

	public boolean _available;

	public boolean isAvailable() {
		return _available;
	}

	public RecognizerDataProvider() {
		_listeners = new HashSet<>();
		_available = true;
	}

	public abstract void start();

	public abstract void stop();

	public abstract int getMode();

	public void addDataListener(RecognitionDataListener listener) {
		synchronized (_listeners) {
			_listeners.add(listener);
		}
	}

	public void removeDataListener(RecognitionDataListener listener) {
		synchronized (_listeners) {
			_listeners.remove(listener);
		}
	}

	public void notifyErrored(DataProviderError error) {
		synchronized (_listeners) {
			HashSet<RecognitionDataListener> listeners = new HashSet<>(_listeners);
			for (RecognitionDataListener listener : listeners) {
				listener.onDataProviderErrored(this, error);
			}
		}
	}

	public void notifyListeners(int mode, DataContainer data) {
		synchronized (_listeners) {
			HashSet<RecognitionDataListener> listeners = new HashSet<>(_listeners);
			for (RecognitionDataListener listener : listeners) {
				listener.onRecognitionData(mode, data);
			}
		}
	}

	public void notifyReady() {
		synchronized (_listeners) {
			HashSet<RecognitionDataListener> listeners = new HashSet<>(_listeners);
			for (RecognitionDataListener listener : listeners) {
				listener.onDataProviderReady(this);
			}
		}
	}

	public void notifyReleased() {
		synchronized (_listeners) {
			HashSet<RecognitionDataListener> listeners = new HashSet<>(_listeners);
			for (RecognitionDataListener listener : listeners) {
				listener.onDataProviderReleased(this);
			}
		}
	}

	public enum DataProviderError {
		FAILED, UNAVAILABLE, OTHER
	}

	public interface RecognitionDataListener {
		void onRecognitionData(int mode, DataContainer data);

		void onDataProviderReady(RecognizerDataProvider dataProvider);

		void onDataProviderReleased(RecognizerDataProvider dataProvider);

		void onDataProviderErrored(RecognizerDataProvider dataProvider, DataProviderError error);
	}
}
