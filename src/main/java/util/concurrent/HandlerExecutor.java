/*
 * Turns an Android Handler into an Executor, so each command runs on the handler's looper thread.
 */
package util.concurrent;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor
{
	public final Handler handler;

	public HandlerExecutor(@NonNull Handler handler) {
		// A null handler fails here, at construction, rather than on the first execute.
		this.handler = Preconditions.checkNotNull(handler);
	}

	@Override
	public final void execute(@NonNull Runnable command) {
		// post returns false when the looper is quitting, and that becomes a
		// RejectedExecutionException; a null command throws before anything is posted.
		if (!handler.post(Preconditions.checkNotNull(command)))
		{
			throw new RejectedExecutionException(handler + " is shutting down");
		}
	}
}
