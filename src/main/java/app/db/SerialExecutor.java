/*
 * Runs submitted tasks one at a time, in submission order, on an underlying executor. execute
 * wraps each command so that scheduleNext polls the next queued task when the command finishes,
 * whether it returns or throws. active holds the task currently handed off, and both methods
 * synchronize on this instance.
 */
package app.db;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final ArrayDeque< Runnable > tasks = new ArrayDeque< >();
    public final Executor executor;
    public Runnable active;
    public SerialExecutor(@NonNull Executor executor) {
        super();
        this.executor = executor;
    }

    public final synchronized void scheduleNext() {
        active = this.tasks.poll();
        if (active != null) {
            this.executor.execute(active);
        }
    }
    @Override
    public final synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public final void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        // The chain starts only when nothing is running; otherwise the running task's finally
        // block picks this task up later.
        if (active == null) {
            scheduleNext();
        }
    }
}
