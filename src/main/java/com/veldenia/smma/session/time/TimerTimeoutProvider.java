/*
 * One-shot timeout backed by a java.util.Timer. start schedules a task that calls onTimer after
 * the timeout, and onTimer notifies every registered listener with this provider. Each start
 * replaces any pending timer, and elapsed and remaining time are measured on the uptime clock from
 * the last start.
 */
package com.veldenia.smma.session.time;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

public class TimerTimeoutProvider implements TimeoutProvider {

    public Timer _timer;
    public TimerTask _timerTask;
    public long _timeoutMS;
    public long _startTimeMS;
    public HashSet<TimeoutListener> _listeners = new HashSet<TimeoutListener>();

    public TimerTimeoutProvider(long timeoutDurationMS) {
        this._timeoutMS = timeoutDurationMS;
    }

    public void onTimer() {
        HashSet<TimeoutListener> listeners;
        synchronized (this) {
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners during onTimeout.
            listeners = new HashSet<TimeoutListener>(_listeners);
        }
        for (TimeoutListener listener : listeners) {
            listener.onTimeout(this);
        }
    }

    public void start(long timeoutDurationMS) {
        // Cancelling first keeps at most one timer pending, so a restart resets the countdown
        // instead of adding a second firing.
        stop();
        _timeoutMS = timeoutDurationMS;  // Stored so that start() reuses it.
        _startTimeMS = getCurrentTimeMS();
        _timer = new Timer();
        _timerTask = new TimerTimeoutTask(this);
        _timer.schedule(_timerTask, _timeoutMS);
    }

    public void stop() {
        if (_timer != null) {
            // _startTimeMS is left as it was, so after stop the elapsed time keeps counting from
            // the last start.
            _timer.cancel();
        }

        _timer = null;
    }

    public void start() {
        start(_timeoutMS);
    }

    public synchronized void addListener(TimeoutListener listener) {
        _listeners.add(listener);
    }

    public long getCurrentTimeMS() {
        return SystemClock.uptimeMillis();
    }

    public long getElapsedTimeMS() {
        return getCurrentTimeMS() - _startTimeMS;
    }

    public long getRemainingTimeMS() {
        long remaining = getTimeoutMS() - getElapsedTimeMS();
        // Clamped at zero: a 10000 ms timeout with 12000 ms elapsed reports 0, not -2000.
        return (remaining > 0) ? remaining : 0;
    }

    public long getTimeoutMS() {
        return _timeoutMS;
    }

    public synchronized void removeListener(TimeoutListener listener) {
        _listeners.remove(listener);
    }

    private static class TimerTimeoutTask extends TimerTask {

        private final TimerTimeoutProvider _provider;

        public TimerTimeoutTask(TimerTimeoutProvider timerTimeoutProvider) {
            _provider = timerTimeoutProvider;
        }

        @Override
        public void run() {
            _provider.onTimer();
        }
    }
}
