/*
 * Timer contract for session timing. Calling start again restarts the timer, optionally with a new
 * duration. Listeners are registered separately from starting, so they stay attached across
 * restarts.
 */
package com.veldenia.smma.session.time;

/**
 * A restartable timeout that tells its listeners when it runs out.
 */
public interface TimeoutProvider {

    /** Told when a timeout runs out. */
    interface TimeoutListener {
        void onTimeout(TimeoutProvider timer);
    }

    /** Starts (again) with the duration given at creation. */
    void start();

    /** Starts (again) with the given duration. */
    void start(long timeoutDurationMS);

    void stop();

    long getRemainingTimeMS();

    long getElapsedTimeMS();

    void addListener(TimeoutListener listener);

    void removeListener(TimeoutListener listener);
}
