/*
 * Creates threads with a configurable name and Android process priority. The priority is applied
 * inside the new thread's run.
 */
package util.concurrent;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{
	/**
	 * Both fields are read on each newThread call, so changing them affects only threads created
	 * afterwards.
	 */
	public int priority = THREAD_PRIORITY_BACKGROUND;
	public String     threadName = "fonts-androidx";

	@Override
	public final Thread newThread(@NonNull Runnable r) {
		return new PriorityThread(r, threadName, priority);
	}

	public static final class PriorityThread extends Thread
	{
		public final int processPriority;

		public PriorityThread(@NonNull Runnable target, @NonNull String name, int priority) {
			super(target, name);
			this.processPriority = priority;
		}

		@Override
		public final void run() {
			// setThreadPriority acts on the calling thread, so it must run here on the new thread
			// rather than in the constructor.
			Process.setThreadPriority(processPriority);
			super.run();
		}
	}
}
