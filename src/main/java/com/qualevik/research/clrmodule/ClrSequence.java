/*
 * Pairs one flash duration with an ordered list of ARGB colours for LightReflectionView.
 */
package com.qualevik.research.clrmodule;

/**
 * A sequence of screen colours (ARGB) that LightReflectionView flashes, each for the same
 * duration in milliseconds.
 */
public class ClrSequence {

    public final int flashDuration;
    public final int[] colours;

    public ClrSequence(int flashDuration, int... colours) {
        this.flashDuration = flashDuration;
        this.colours = colours;
    }

    public int getFlashDuration() {
        return flashDuration;
    }

    public int[] getSequenceAsHex() {
        // Returns a copy, so changing the returned array leaves the sequence as it was.
        return colours.clone();
    }
}
