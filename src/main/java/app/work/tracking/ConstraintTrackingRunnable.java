/*
 * Runnable that, while locked on the worker's g, calls the worker's b() when h is set and
 * otherwise hands the stored future to i.setFuture.
 */
package app.work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class ConstraintTrackingRunnable implements Runnable {
    public final ConstraintTrackingWorker constraintTrackingWorker;
    public final ListenableFuture interruptError;

    public ConstraintTrackingRunnable(ConstraintTrackingWorker constraintTrackingWorker, ListenableFuture listenableFuture) {
        this.constraintTrackingWorker = constraintTrackingWorker;
        this.interruptError = listenableFuture;
    }

    @Override
    public final void run() {
        // Reading h and acting on it under one lock keeps the check and the chosen call atomic
        // with respect to other code synchronized on g.
        synchronized (this.constraintTrackingWorker.g) {
            if (this.constraintTrackingWorker.h) {
                this.constraintTrackingWorker.b();
            } else {
                this.constraintTrackingWorker.i.setFuture(this.interruptError);
            }
        }
    }
}
