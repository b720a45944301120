/*
 * Turns camera frames into face analysis results. The constructor builds one Analyzer per option
 * bit, plus the passive recognizer. analyze hands each frame to the analyzers, which report back
 * on their own threads through onAnalysisComplete. There, each result is merged into the shared
 * results bundle and posted to the callback on the main thread. fail and stop end the session, and
 * after that no further frames or results get through.
 */
package com.qualevik.sdk.face;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qualevik.sdk.face.liveness.SensoryFaceRecognizer;
import com.qualevik.sdk.face.module.Analyzer;
import com.qualevik.sdk.face.module.analyzers.BlinkAnalyzer;
import com.qualevik.sdk.face.module.analyzers.Liveness3dAnalyzer;
import com.qualevik.sdk.face.module.analyzers.PositionAnalyzer;
import com.qualevik.sdk.face.module.analyzers.QualityAnalyzer;

import java.util.ArrayList;
import java.util.List;

/**
 * The face SDK's entry point: runs the analyzers chosen by the OPTION_* flags on each camera frame
 * and hands the merged result of the frame to an {@link AnalysisCallback} on the main thread.
 * The passive liveness check (OPTION_LIVENESS_PASSIVE) runs the smma recognizer on the frame.
 */
public class DaonFace implements Analyzer.AnalyzerCallback {

    /**
     * Option flags are single bits combined with OR: for example, OPTION_QUALITY |
     * OPTION_LIVENESS_PASSIVE is 17.
     */
    public static final int OPTION_QUALITY = 1;
    /** Blink liveness (the visidon engine, which needs its licence). */
    public static final int OPTION_LIVENESS = 2;
    public static final int OPTION_DEVICE_POSITION = 4;
    public static final int OPTION_LIVENESS_3D = 8;
    /** Passive liveness (the smma recognizer, through SensoryFaceRecognizer). */
    public static final int OPTION_LIVENESS_PASSIVE = 16;

    /** The error given when the blink liveness engine did not start (its licence was refused). */
    public static final String ERROR_LIVENESS_LICENSE = "liveness.license";
    /** The error given when the passive liveness recognizer could not run (its reason is logged). */
    public static final String ERROR_LIVENESS_PASSIVE = "liveness.passive";

    /** Receives the analysis of each frame, on the main thread. */
    public interface AnalysisCallback {
        void onAnalysisData(Bundle bundle);

        void onAnalysisResult(YUV frame, Result result);

        void onAnalysisError(String code);
    }

    public final int options;
    public final AnalysisCallback callback;
    /**
     * Filled in a fixed order (position, quality, blink, 3D), whatever order the bits are given
     * in.
     */
    public final List<Analyzer> analyzers = new ArrayList<>();
    /**
     * Stays null unless OPTION_LIVENESS_PASSIVE was set.
     */
    public SensoryFaceRecognizer recognizer;
    /**
     * Accumulates every result seen so far, across frames. It is locked on itself because analyzer
     * threads and the caller of analyze both touch it.
     */
    public final Bundle results = new Bundle();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once by stop. analyze and the posted callbacks check it.
     */
    public boolean stopped;

    /**
     * Throws if an analyzer or the recognizer cannot be built.
     */
    public DaonFace(Context context, int options, int rotation, AnalysisCallback callback) throws Exception {
        this.options = options;
        this.callback = callback;
        if ((options & OPTION_DEVICE_POSITION) != 0) {
            analyzers.add(new PositionAnalyzer(context, rotation));
        }
        if ((options & OPTION_QUALITY) != 0) {
            analyzers.add(new QualityAnalyzer(context, rotation));
        }
        if ((options & OPTION_LIVENESS) != 0) {
            analyzers.add(new BlinkAnalyzer(context, rotation, true));
        }
        if ((options & OPTION_LIVENESS_3D) != 0) {
            analyzers.add(new Liveness3dAnalyzer(context, rotation));
        }
        if ((options & OPTION_LIVENESS_PASSIVE) != 0) {
            recognizer = new SensoryFaceRecognizer(context, rotation);
        }
    }

    /** Analyses one camera frame; the results come to the callback. */
    public void analyze(YUV frame) {
        if (stopped) {
            return;
        }
        Bundle params;
        synchronized (results) {
            // Each analyzer gets its own snapshot of the earlier results, taken under the lock.
            params = new Bundle(results);
        }
        params.putInt("result.options", options);
        for (Analyzer analyzer : analyzers) {
            analyzer.analyze(frame, params, this);
            // BlinkAnalyzer.initialized is read right after the frame is handed over. If the
            // engine did not start, the whole session fails.
            if (analyzer instanceof BlinkAnalyzer && !BlinkAnalyzer.initialized) {
                fail(ERROR_LIVENESS_LICENSE);
                return;
            }
        }
        if (recognizer != null) {
            // The recognizer runs on the calling thread, unlike the analyzers. Its status is
            // merged like an analyzer result.
            Bundle status = recognizer.analyze(frame.getData(), frame.getWidth(), frame.getHeight(), new Bundle());
            if (status == null || status.getString("result.error") != null) {
                Log.w("DaonFace", "passive liveness: " + (status == null ? null : status.getString("result.error")));
                fail(ERROR_LIVENESS_PASSIVE);
                return;
            }
            onAnalysisComplete("passive", new Bundle(status), frame);
        }
    }

    @Override
    public void onAnalysisComplete(String name, Bundle result, YUV frame) {
        // An analyzer that produced no result adds nothing and triggers no callback.
        if (result == null) {
            return;
        }
        final Bundle merged;
        synchronized (results) {
            results.putAll(result);
            merged = new Bundle(results);
        }
        // Added to every merged bundle, so Result.getOptions always sees the flags.
        merged.putInt("result.options", options);
        final YUV analysed = frame;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // stop may come after the post but before this runs, so late results are dropped
                // here.
                if (!stopped) {
                    callback.onAnalysisData(merged);
                    callback.onAnalysisResult(analysed, new Result(merged));
                }
            }
        });
    }

    /** Stops every analyzer and reports the error to the callback, once. */
    public void fail(final String code) {
        // Stops first, so no more results are posted. The error post is not gated by stopped, so
        // it still reaches the callback.
        stop();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAnalysisError(code);
            }
        });
    }

    public void stop() {
        // A second call returns at once, so each analyzer and the recognizer are stopped only
        // once.
        if (stopped) {
            return;
        }
        stopped = true;
        for (Analyzer analyzer : analyzers) {
            analyzer.stop();
        }
        if (recognizer != null) {
            recognizer.stop();
        }
    }
}
