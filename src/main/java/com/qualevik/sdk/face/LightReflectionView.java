/*
 * A transparent surface drawn above the window plays a ClrSequence as timed full-screen colour
 * flashes on a background thread. start stores the sequence and launches the thread only if none
 * is running. runFlashSequence paces the colours and always clears the surface at the end. stop
 * interrupts and joins the thread. The callback gets onStart after a half-duration lead-in and
 * onStop with true only when the sequence finished without an exception.
 */
package com.qualevik.sdk.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.qualevik.research.clrmodule.ClrSequence;

public class LightReflectionView extends SurfaceView {

    /**
     * Painted after each clear, so the idle surface shows nothing.
     */
    public static final int defaultValue = Color.TRANSPARENT;
    public interface LightReflectionViewCallback {
        void onStart();
        void onStop(boolean success);
    }

    public final SurfaceHolder surfaceHolder;
    public ClrSequence sequence;
    public LightReflectionViewCallback callback;
    public Thread flashThread;

    public LightReflectionView(Context context) {
        this(context, null);
    }

    public LightReflectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Keeping the surface on top with a transparent pixel format lets the flashes cover the
        // views beneath, and lets them show through when the surface is clear.
        setZOrderOnTop(true);
        surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
    }

    public void init(LightReflectionViewCallback callback) {
        this.callback = callback;
    }

    public final void clearSurface() {
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            // CLEAR mode wipes the previous pixels, which drawing TRANSPARENT in the default blend
            // mode would leave unchanged.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawColor(defaultValue);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    public final void runFlashSequence() {

        if (!surfaceHolder.getSurface().isValid()) {
            return;
        }

        if (sequence == null) {
            return;
        }

        int duration = sequence.getFlashDuration();
        int [] hexColours = sequence.getSequenceAsHex();

        boolean interrupted = false;
        try {
            // Half a flash duration of padding is added before the first colour and after the
            // last.
            Thread.sleep(duration / 2);
            if (callback != null) {
                callback.onStart();
            }

            long flashTime = System.currentTimeMillis();
            for (int hex : hexColours) {

                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(hex);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }

                // Deadlines are measured from one fixed start time so drawing time does not build
                // up. With a duration of 100 ms, the colours end at +100, +200 and +300 ms even if
                // each draw takes 15 ms. If a draw overruns its deadline, the sleep value is
                // negative, Thread.sleep throws, and the run ends with onStop(false).
                flashTime = flashTime + duration;
                Thread.sleep(flashTime - System.currentTimeMillis());
            }

            Thread.sleep(duration / 2);

        } catch (Exception ex) {
            //Interuption to flash thread
            interrupted = true;
        } finally {
            // Runs on every path, so an interrupted run also leaves the surface transparent.
            clearSurface();
            if (callback != null) {
                callback.onStop(!interrupted);
            }
        }
    }


    public void start(ClrSequence sequence) {

        // flashThread is only reset by stop, so after a sequence finishes on its own, further
        // start calls do nothing until stop is called.
        if (flashThread != null)
            return;

        this.sequence = sequence;
        flashThread = new Thread(new Runnable () {
            @Override
            public void run() {
                runFlashSequence();
            }
        });
        flashThread.start();
    }

    public void stop() {
        if (flashThread != null) {
            try {
                // The interrupt wakes the sleeping thread, which then reports onStop(false). join
                // makes stop wait until the surface has been cleared.
                flashThread.interrupt();
                flashThread.join();
            } catch (Exception ex) {
                ex.getLocalizedMessage();
            } finally {
                flashThread = null;
            }

        }
    }

}
