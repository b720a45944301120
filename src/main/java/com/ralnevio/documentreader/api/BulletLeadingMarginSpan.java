/*
 * Gives spanned text a fixed 40-pixel leading margin and paints a filled circle of the given color
 * in it, on the line where the span starts.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Leading margin span. Draws a bullet at the start of the spanned text.
 */
public final class BulletLeadingMarginSpan implements LeadingMarginSpan {

    public final int color;

    public BulletLeadingMarginSpan(int _color) {
        color = _color;
    }

    public int getLeadingMargin(boolean first) {
        return 40;
    }

    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                  int top, int baseline, int bottom,
                                  CharSequence text, int start, int end,
                                  boolean first, Layout layout) {

        // Only the line that begins at the span start draws, so a span covering several lines gets
        // one bullet; the paint's style and color are put back afterwards.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = p.getStyle();
            int oldcolor = p.getColor();

            p.setColor(color);
            p.setStyle(Paint.Style.FILL);

            float yPosition = (top + bottom) / 2.0f;

            // Hardware canvases draw a cached path of radius 12 (10 * 1.2), centred 13 pixels from
            // x in the direction of dir; software canvases draw a circle of radius 10 at 11
            // pixels.
            if (c.isHardwareAccelerated()) {
                if (circlePath == null) {
                    circlePath = new Path();
                    circlePath.addCircle(0, 0, 10 * 1.2f, Path.Direction.CW);
                }
                c.save();
                c.translate(x + dir * (10 * 1.2f + 1), yPosition);
                c.drawPath(circlePath, p);
                c.restore();
            } else {
                c.drawCircle(x + dir * 11, yPosition, 10, p);
            }

            p.setColor(oldcolor);
            p.setStyle(style);
        }
    }

    /**
     * Shared by all instances and built on the first hardware-accelerated draw.
     */
    public static Path circlePath;

}
