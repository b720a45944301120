/*
 * Runs a callable on whatever thread executes this task and hands its result to a consumer on the
 * handler's thread. The result is carried across threads in a small runnable posted to the
 * handler.
 */
package util.concurrent;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

public final class CallbackTask<T> implements Runnable
{
	@NonNull
	public Callable<T> callable;
	@NonNull
	public Consumer<T> consumer;
	@NonNull
	public Handler     handler;

	public CallbackTask(@NonNull Handler handler,
	             @NonNull Callable<T> callable,
	             @NonNull Consumer<T> consumer)
	{
		this.callable = callable;
		this.consumer = consumer;
		this.handler = handler;
	}

	@Override
	public final void run() {
		T result = null;
		try
		{
			// Any exception from the callable is swallowed, so a null return and a failure reach
			// the consumer as the same null.
			result = callable.call();
		} catch (Exception ignore)
		{
		}
		// The consumer gets null when the callable failed
		handler.post(new ResultDelivery<>(consumer, result));
	}

	/**
	 * Captures the consumer and result so that accept runs on the handler's looper thread, not the
	 * worker thread.
	 */
	private static final class ResultDelivery<T> implements Runnable
	{
		private final Consumer<T> consumer;
		private final T           result;

		ResultDelivery(Consumer<T> consumer, T result) {
			this.consumer = consumer;
			this.result = result;
		}

		@Override
		public final void run() {
			consumer.accept(result);
		}
	}
}
