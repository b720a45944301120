/*
 * Runs one frame check in the background. startAnalyzer puts frames into a bounded queue and
 * starts a worker thread on first use. The worker takes jobs in order, calls the synchronous
 * analyze, and reports each Bundle to the job's callback. stop interrupts and discards that
 * worker, then calls onAnalysisStopped so the subclass can release its engine. A later
 * startAnalyzer starts a new worker on the same queue.
 */
package com.qualevik.sdk.face.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.qualevik.sdk.face.YUV;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * One check run on camera frames (quality, blink, device position, 3D liveness). Frames given to
 * {@link #startAnalyzer} wait in a small queue and are analysed in order on the analyzer's own
 * worker thread, which reports each result to the frame's callback.
 */
public abstract class Analyzer {

    /** Receives an analyzer's result for one frame, on the analyzer's thread. */
    public interface AnalyzerCallback {
        void onAnalysisComplete(String name, Bundle result, YUV frame);
    }

    /** A frame waiting for analysis, with its parameters and callback. */
    public static final class Job {
        public final YUV frame;
        public final Bundle params;
        public final AnalyzerCallback callback;

        public Job(YUV frame, Bundle params, AnalyzerCallback callback) {
            this.frame = frame;
            this.params = params;
            this.callback = callback;
        }
    }

    /**
     * Created lazily by startAnalyzer and reset by stop. Guarded by this object's monitor.
     */
    public LinkedBlockingDeque<Job> queue;
    public Thread worker;
    /**
     * Counts incoming frames only when skipping is on.
     */
    public int frameCount;

    public abstract String getName();

    /** Analyses a frame now, on the calling thread. */
    public abstract Bundle analyze(YUV yuv, Bundle params);

    /** Analyses a frame on the worker thread and reports to the callback. */
    public abstract void analyze(YUV yuv, Bundle params, AnalyzerCallback callback);

    /** Analyses a still image now, as one frame. */
    public Bundle analyze(Bitmap bitmap) {
        // The still image goes through the NV21 conversion, so its size is rounded down to even.
        return analyze(new YUV(bitmap), new Bundle());
    }

    public abstract void onConfigurationChanged(Bundle settings);

    public abstract void onImageSizeChanged(int width, int height);

    /** Whether the engine this analyzer needs is installed. */
    public boolean hasModule() {
        return true;
    }

    /** Called once the worker has stopped. */
    public void onAnalysisStopped() {
    }

    public void showModuleNotFoundMessage(Context context) {
        String message = getName() + ": module not found";
        Log.w("Analyzer", message);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void startAnalyzer(YUV frame, Bundle params, AnalyzerCallback callback) {
        // Defaults: at most two frames waiting and none skipped.
        startAnalyzer(frame, params, 2, 0, callback);
    }

    /**
     * Queues a frame for the worker, which is started on first use. At most {@code capacity}
     * frames wait (the oldest is dropped for a new one), and after each queued frame the next
     * {@code skip} frames are not analysed.
     */
    public synchronized void startAnalyzer(YUV frame, Bundle params, int capacity, int skip, AnalyzerCallback callback) {
        // With skip 2, frames 0 and 3 are kept and frames 1, 2 and 4 are dropped. A skip of 0
        // keeps every frame and leaves the counter alone.
        if (skip > 0 && frameCount++ % (skip + 1) != 0) {
            return;
        }
        if (queue == null) {
            queue = new LinkedBlockingDeque<>();
        }
        // A capacity of 0 or less acts as 1. Dropping from the front means the newest frame is
        // always queued.
        while (queue.size() >= Math.max(1, capacity)) {
            queue.pollFirst();
        }
        queue.offerLast(new Job(frame, params, callback));
        if (worker == null) {
            // Captured for the anonymous worker, which reads this reference rather than the field.
            final LinkedBlockingDeque<Job> jobs = queue;
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (!Thread.currentThread().isInterrupted()) {
                            // Blocks until a job arrives. An interrupt from stop ends the wait
                            // with InterruptedException.
                            Job job = jobs.takeFirst();
                            // Runs outside the lock, so startAnalyzer can keep queueing during a
                            // slow analysis.
                            Bundle result = analyze(job.frame, job.params);
                            if (job.callback != null) {
                                job.callback.onAnalysisComplete(getName(), result, job.frame);
                            }
                        }
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that catching the exception cleared.
                        Thread.currentThread().interrupt();
                    }
                }
            }, "analyzer-" + getName());
            worker.start();
        }
    }

    /** Stops the worker, drops the waiting frames and lets the analyzer release its engine. */
    public void stop() {
        Thread running;
        synchronized (this) {
            // The worker is detached under the lock, so a startAnalyzer that follows starts a
            // fresh thread.
            running = worker;
            worker = null;
            if (queue != null) {
                queue.clear();
            }
        }
        if (running != null) {
            running.interrupt();
            // Joining is skipped when stop runs on the worker itself, for example from its
            // callback, which would otherwise wait out the full timeout.
            if (running != Thread.currentThread()) {
                try {
                    // Waits at most one second for the worker to finish its current frame.
                    running.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Called even when no worker was ever started.
        onAnalysisStopped();
    }
}
