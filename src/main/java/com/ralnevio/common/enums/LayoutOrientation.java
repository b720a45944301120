/*
 * Converts a layout orientation index into degrees through one static switch. It holds no state.
 */
package com.ralnevio.common.enums;

/**
 * The screen orientations the capture screens lay their controls out for, by index: 0 portrait,
 * 1 landscape turned left, 2 landscape turned right.
 */
public final class LayoutOrientation {

    /** The rotation of the index's layout, in degrees (0, 90 or 270); other indexes give 0. */
    public static int getDegreeValue(int orientationIndex) {
        switch (orientationIndex) {
            case 1:
                return 90;
            case 2:
                return 270;
            default:
                return 0;
        }
    }
}
