/*
 * Translates the default display's rotation into degrees and into orientation constants for
 * Activity.setRequestedOrientation(), plus readable names for those constants.
 * getScreenOrientation infers whether the device is naturally portrait or landscape by comparing
 * the current pixel width and height with the rotation, then picks the constant for that case.
 * Both rotation readers query the window service on each call; nothing is cached.
 */
package com.veldenia.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrientationHelper {

    /**
     * Used only to report an unrecognised rotation in getScreenOrientation.
     */
    public static Logger logger = LoggerFactory.getLogger(OrientationHelper.class);

    //Current display rotation in degrees
    public static int getRotationDegrees(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation = display.getRotation();
        // Stays 0 if the rotation matches none of the four Surface constants.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        return degrees;
    }

    /**
     * Returns the screen orientation value suitable for Activity.setRequestedOrientation().
     * The returned value is dependent on the current rotation.
     * @param context
     * @return screen orientation value; portrait or landscape (depending on the natural orientation)
     * if the rotation could not be identified.
     */
    public static int getScreenOrientation(Context context) {
        Display display = ((WindowManager)context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Rotation is measured from the device's natural orientation, while the metrics below give
        // the current, already rotated size.
        int rotation = display.getRotation();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            // Naturally portrait device, e.g. a 1080x1920 phone: at ROTATION_0 height exceeds
            // width; at ROTATION_90 the metrics read 1920x1080, width exceeds height, so this
            // branch still applies and yields LANDSCAPE.
            switch (rotation) {
                case Surface.ROTATION_0:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_180:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                case Surface.ROTATION_270:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                default:
                    logger.error("Unknown screen orientation. Defaulting to {}", "portrait.");
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        } else {
            // Naturally landscape device, e.g. a 1920x1200 tablet at ROTATION_0, so each constant
            // shifts by a quarter turn; a square display with equal width and height also lands
            // here.
            switch (rotation) {
                case Surface.ROTATION_0:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case Surface.ROTATION_180:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                case Surface.ROTATION_270:
                    // Counterpart of ROTATION_90 giving PORTRAIT above, so the opposite quarter
                    // turn is reverse portrait.
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                default:
                    logger.error("Unknown screen orientation. Defaulting to {}", "landscape.");
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }//getScreenOrientation()

    /**
     * @param orientation
     * @return Friendly name for Activity.setRequestedOrientation() value, or "SCREEN_ORIENTATION_UNSPECIFIED"
     * if unexpected orientation.
     */
    public static String screenOrientationToString(int orientation) {
        // Names only the four fixed orientations getScreenOrientation returns; any other value,
        // including sensor-driven ones, reports as unspecified.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                return "SCREEN_ORIENTATION_LANDSCAPE";
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                return "SCREEN_ORIENTATION_PORTRAIT";
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                return "SCREEN_ORIENTATION_REVERSE_PORTRAIT";
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                return "SCREEN_ORIENTATION_REVERSE_LANDSCAPE";
            default:
                return "SCREEN_ORIENTATION_UNSPECIFIED";
        }//switch
    }//screenOrientationToString()

}//OrientationHelper
