/*
 * Wraps another Executor so each task runs inside SafeRunnable, which catches any Exception the
 * task throws and logs it under the "Executor" tag instead of letting it reach the delegate's
 * thread.
 */
package app.transport.runtime;

import com.google.android.datatransport.runtime.logging.Logging;

import java.util.concurrent.Executor;

public final class LoggingExecutor implements Executor {
    public final Executor delegate;

    public LoggingExecutor(Executor executor) {
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        // The wrapping is done on every call, so the delegate only sees SafeRunnable instances for
        // tasks submitted here.
        this.delegate.execute(new SafeRunnable(runnable));
    }

    // Runs the wrapped task and logs any exception instead of propagating it.
    public static final class SafeRunnable implements Runnable {
        public final Runnable runnable;

        public SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            // Only Exception is caught, so an Error thrown by the task still propagates.
            try {
                this.runnable.run();
            } catch (Exception e) {
                Logging.e("Executor", "Background execution failure.", e);
            }
        }
    }
}
