/*
 * Handles a captured picture. It waits until the current frame recognition reports finished, then
 * picks the capture-button scenario when one is set and the regular scenario otherwise, and asks
 * the activity to recognize the bitmap with that scenario.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import com.ralnevio.core.utils.RegulaLog;

public final class PictureTakenTask implements Runnable {

    public final CaptureActivity3 activity;
    public final Bitmap bitmap;

    public PictureTakenTask(CaptureActivity3 activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Loops, logging on each pass, until another thread sets recognitionFinished.
        while (!activity.frameState.recognitionFinished) {
            RegulaLog.d("Wait until recognition frame will finish");
        }
        String currentScenario = DocumentReader.Instance().processParams().getScenario();

        RegulaLog.d("Picture taken, scenario: " + currentScenario);

        if (DocumentReader.Instance().processParams().captureButtonScenario != null) {
            currentScenario = DocumentReader.Instance().processParams().captureButtonScenario;
            RegulaLog.d("Updated capture scenario to:" + currentScenario);
        }

        activity.recognizeBitmap(bitmap, currentScenario);
    }

}
