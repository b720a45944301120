/*
 * Groups a single-thread background ExecutorService, a main-thread Executor and a running flag.
 * Background tasks run one at a time in submission order. mainExecutor posts each runnable to the
 * main looper's Handler, so it always runs later on the UI thread and never inline.
 */
package com.ralnevio.documentreader.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutors
{

    public static final class MainThreadExecutor implements Executor
    {

        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable runnable)
        {
            handler.post(runnable);
        }

        public MainThreadExecutor()
        {
        }
    }


    public boolean running;
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final MainThreadExecutor mainExecutor = new MainThreadExecutor();

}
