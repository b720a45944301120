package com.veldenia.util;

import bolts.AggregateException;
import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BoltsUtils
{
    public interface ResultAggregator<T>
    {
        /**
         * Browses the array of results, selects or creates a result to propagate downstream.
         *
         * @param results a list of results from tasks in failed, cancelled or  normal state
         *
         * @return a task result to propagate at downstream. A null result means that no propagation will take place.
         */
        T getResult(List<T> results);
    }

    /**
     * Waits for all tasks; an error wins over cancellation, which wins over results. Results are
     * in completion order, not input order. An empty collection completes at once with null.
     */
    public static <T> Task<T> whenAll(Collection<? extends Task<T>> tasks, final ResultAggregator<T> collector)
    {
        if (tasks.size() == 0) return Task.forResult(null);

        final Object lock = new Object();
        final Task.TaskCompletionSource cts = Task.create();
        final ArrayList<Exception> errors = new ArrayList<Exception>();
        final List<T> results = new ArrayList<T>();
        // The last continuation to finish, found by this counter reaching zero, is the one that
        // settles the combined task.
        final AtomicInteger count = new AtomicInteger(tasks.size());
        final AtomicBoolean isCancelled = new AtomicBoolean(false);

        for (Task<T> task : tasks) {
            task.continueWith(new Continuation<T, Void>() {
                @Override
                public Void then(final Task<T> task) throws Exception
                {
                    // Continuations may run on different threads, so the shared lists are only
                    // touched under this lock.
                    synchronized (lock) {
                        if (task.isCancelled()) {
                            isCancelled.set(true);
                        } else if (task.isFaulted()) {
                            errors.add(task.getError());
                        } else {
                            results.add(task.getResult());
                        }
                    }

                    if (count.decrementAndGet() == 0) {
                        if (errors.size() != 0) {
                            if (errors.size() == 1) {
                                cts.setError(errors.get(0));
                            } else {
                                // Several failures are wrapped together so none is lost.
                                cts.setError(new AggregateException(errors));
                            }
                        } else if (isCancelled.get()) {
                            cts.setCancelled();
                        } else {
                            T propagatingResult = collector.getResult(results);

                            // A null from the aggregator leaves the returned task incomplete
                            // forever. The aggregator is called a second time to get the value
                            // actually set.
                            if (propagatingResult != null)
                                cts.setResult(collector.getResult(results));
                        }
                    }

                    return null;
                }
            });
        }

        return cts.getTask();
    }

    /**
     * Chain a list of Continuation<>s continuations together using Task.onSuccessTask.
     * Returns a pointer to the final Task.
     * Note that the generic types cannot be properly cast in a chain,
     * so the types just don't get checked.
     */
    public static <T>
    Task<T> onSuccessChain(Task<T> initTask,
                           Collection<Continuation> continuations)
    {
        // Each step runs only if the previous one succeeded; a failure or cancellation skips the
        // remaining continuations.
        for (Continuation k : continuations) {
            initTask = initTask.onSuccessTask(k);
        }
        return initTask;
    }

    public static <T>
    Task<T> onSuccessChain(Task<T> initTask,
                           Collection<Continuation> continuations,
                           Executor executor)
    {
        for (Continuation k : continuations) {
            initTask = initTask.onSuccessTask(k, executor);
        }
        return initTask;
    }
}
