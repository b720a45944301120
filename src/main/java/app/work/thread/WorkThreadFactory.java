/*
 * Thread factory that names each new thread with a prefix chosen by the daemon flag followed by a
 * counter shared by all threads it creates.
 */
package app.work.thread;

import com.b3g.banking.umnia.Tools.AppTools;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter;
    public final boolean daemon;

    public WorkThreadFactory(boolean daemon) {
        this.daemon = daemon;
        this.threadCounter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // true picks "WM.task-" and false "androidx.work-". incrementAndGet numbers threads 1, 2,
        // 3 in creation order and keeps the numbers unique even when threads are requested
        // concurrently.
        String threadPrefix = daemon ? "WM.task-" : "androidx.work-";
        return new Thread(runnable, AppTools.newStringBuilder(threadPrefix).append(threadCounter.incrementAndGet()).toString());
    }
}
