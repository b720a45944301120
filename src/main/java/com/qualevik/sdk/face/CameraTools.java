/*
 * Converts a camera image rotation into the device orientation the analyzers use.
 */
package com.qualevik.sdk.face;

/**
 * Camera orientation helpers for the analyzers.
 */
public final class CameraTools {

    private CameraTools() {
    }

    /**
     * The device orientation in degrees for a camera image rotation: an image turned by 90 or 270
     * degrees comes from a device held upright (0 or 180), and one of 0 or 180 from a device held
     * sideways (270 or 90).
     */
    public static int getDeviceOrientation(int rotation) {
        // Adding 270 is subtracting 90 modulo 360: 90 gives 0, and 0 gives 270.
        return (rotation + 270) % 360;
    }
}
