/*
 * Runs submitted tasks one at a time on a single named HandlerThread, which initialize starts and
 * shutDown quits and joins.
 */
package com.veldenia.smma.session.executors;

import android.os.Handler;
import android.os.HandlerThread;

import util.concurrent.HandlerExecutor;

public class HandlerThreadResourceExecutor implements ResourceExecutor {
	public HandlerThread handlerThread;
	public HandlerExecutor handlerExecutor;

	public HandlerThreadResourceExecutor(String name) {
		handlerThread = new HandlerThread(name);
	}

	public HandlerThreadResourceExecutor(String name, int priority) {
		handlerThread = new HandlerThread(name, priority);
	}

	@Override
	public void initialize() {
		handlerThread.start();
		// getLooper waits until the started thread has prepared its looper.
		handlerExecutor = new HandlerExecutor(new Handler(handlerThread.getLooper()));
	}

	@Override
	public void shutDown() {
		try {
			handlerExecutor = null;
			handlerThread.quit();
			// The join is skipped when shutDown runs on the handler thread itself, which would
			// otherwise wait on itself forever.
			if (handlerThread.getThreadId() != Thread.currentThread().getId()) {
				handlerThread.join();
			}
		} catch (InterruptedException ignored) {}
	}

	@Override
	public void execute(Runnable runnable) {
		// Before initialize or after shutDown the executor field is null and this throws, which
		// ImageDataProvider.stop catches.
		handlerExecutor.execute(runnable);
	}
}
