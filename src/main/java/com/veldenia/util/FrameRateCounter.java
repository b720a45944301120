/*
 * Measures frame rate over fixed windows: callers invoke onFrame() once per frame, and start()
 * posts a self-repeating task that, every interval milliseconds, hands the counter to the listener
 * and then resets it, so getFps() read inside the callback covers just the last window; stop()
 * clears the pending posts.
 */
package com.veldenia.util;

import android.os.Handler;

public class FrameRateCounter {

    public long startTime;
    public long lastFrameTime;
    public long frameCount;

    public long interval;
    public onFrameRateEventListener listener;
    public Handler handler;

    public FrameRateCounter(long intervalMillis) {
        this.interval = intervalMillis;
    }

    public float getFps() {
        // Uses the time of the last frame rather than now; e.g. 30 frames with the last at 1000 ms
        // after reset gives 30 fps, while zero frames gives 0/0, which is NaN.
        float durationInSeconds = (float)(lastFrameTime - startTime) / 1000f;
        float fps = (float)frameCount / durationInSeconds;
        return fps;
    }

    public void onFrame() {
        frameCount++;
        lastFrameTime = System.currentTimeMillis();
    }

    public void reset() {
        frameCount = 0;
        startTime = lastFrameTime = System.currentTimeMillis();
    }

    public void start() {
        reset();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onFrameRate(FrameRateCounter.this);
                reset();
                handler.postDelayed(this, interval);
            }
        }, interval);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnFrameRateEventListener(onFrameRateEventListener listener) {
        this.listener = listener;
    }

    public interface onFrameRateEventListener {
        public void onFrameRate(FrameRateCounter counter);
    }
}
