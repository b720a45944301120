/*
 * Immutable holder that maps one status to Android resource ids for its display. All four fields
 * are final and set only by the constructor.
 */
package com.veldenia.smma.view;

/**
 * How one recognizer status is shown: its message (0 for none), icon, colour and the position of
 * the status bar's indicator.
 */
public class FeedbackInfo {
    public final int errorId;
    public final int drawableId;
    public final int colorId;
    public final int indicatorPosition;

    public FeedbackInfo(int errorId, int drawableId, int colorId, int indicatorPosition) {
        this.errorId = errorId;
        this.drawableId = drawableId;
        this.colorId = colorId;
        this.indicatorPosition = indicatorPosition;
    }
}
