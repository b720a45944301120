package com.ralnevio.documentreader.api.internal.utils;

import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.core.utils.RegulaLog;

import java.util.List;

public class CameraZoomUtil {
    /**
     * Maps a pinch scale onto an index into the camera's zoom ratio list; returns 0 when there is
     * no fragment or zoom support.
     */
    public static int getScaledZoomFactor(RegCameraFragment fragment, float scaleFactor) {
        RegulaLog.d("getScaledZoomFactor() " + scaleFactor);
        int chosenNewZoom = 0;
        if (fragment != null && fragment.isZoomSupported()) {
            List<Integer> ratios = fragment.getZoomRatios();
            int oldZoom;
            float newZoomRatio;
            oldZoom = fragment.getZoom();

            // we have a zoom ratio, which is in standard representation, i. e. 100 = x1 raw size (no zoom)
            int maxZoomFactor = fragment.getMaxZoom();
            // Ratios are in hundredths, so ratio 200 with scale 1.5 gives 2.0 x 1.5 = 3.0x.
            newZoomRatio = fragment.getZoomRatios().get(oldZoom) / 100.0f * scaleFactor;
            if (newZoomRatio <= 1) // Do not allow zooming out of factor 1x
            {
                chosenNewZoom = 0;
            } else if (newZoomRatio >= ratios.get(maxZoomFactor) / 100.0f) {
                chosenNewZoom = maxZoomFactor;
            } else {
                // If no index matches, the zoom stays unchanged.
                chosenNewZoom = oldZoom;
                // Zooming in picks the first ratio at or above the target and zooming out the last
                // at or below, so the result never overshoots the gesture.
                if (scaleFactor > 1) {
                    for (int i = oldZoom; i < ratios.size(); i++) {
                        if (ratios.get(i) / 100.0f >= newZoomRatio) {
                            RegulaLog.d("zoom int, found new zoom by comparing " + ratios.get(i) / 100.0f + " >= " + newZoomRatio);
                            chosenNewZoom = i;
                            break;
                        }
                    }
                } else {
                    for (int i = oldZoom; i >= 0; i--) {
                        if (ratios.get(i) / 100.0f <= newZoomRatio) {
                            RegulaLog.d("zoom out, found new zoom by comparing " + ratios.get(i) / 100.0f + " <= " + newZoomRatio);
                            chosenNewZoom = i;
                            break;
                        }
                    }
                }
            }

            RegulaLog.d("zoom_ratio is now " + newZoomRatio);
            RegulaLog.d("    old zoom_factor " + oldZoom + " ratio " + (ratios.get(oldZoom)) / 100.0f);
            RegulaLog.d("    chosen new zoom_factor " + chosenNewZoom + " ratio " + (ratios.get(chosenNewZoom)) / 100.0f);
        }

        return chosenNewZoom;
    }

    /**
     * The index of the first zoom ratio at or above the given factor (ratios are in hundredths, so
     * factor 2.0 looks for 200); the last index when the camera zooms less.
     */
    public static int getZoomFactor(RegCameraFragment fragment, float zoomFactor) {
        List<Integer> ratios = fragment.getZoomRatios();
        for (int i = 0; i < ratios.size(); i++) {
            if (ratios.get(i) >= zoomFactor * 100) {
                return i;
            }
        }
        return ratios.size() - 1;
    }
}
