/*
 * Dims everything outside a rounded rectangle and leaves that rectangle clear over whatever is
 * drawn beneath the view. setRect builds an inverse-filled path from the rectangle and the corner
 * radii. onDraw clips to that path and fills it with black at the chosen alpha.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PreviewMaskView extends View {
    public final Paint paint = new Paint();
    public Path path;
    public int backgroundMaskAlpha;
    public float[] radius;

    public PreviewMaskView(Context context) {
        super(context);
    }

    public PreviewMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setRect has built a path.
        if (path == null)
            return;

        // The paint is transparent, so this draws nothing visible; the clip below does the
        // masking.
        canvas.drawPath(path, paint);
        // With the inverse fill type, the clip keeps the area outside the rounded rectangle, so
        // the next fill darkens only that area.
        canvas.clipPath(path);
        canvas.drawColor(Color.argb(backgroundMaskAlpha, 0, 0, 0));
    }

    /**
     * Radii must be set first or this call does nothing. radius needs eight values, an x and a y
     * radius for each corner, as Path.addRoundRect requires. The view is not invalidated here, so
     * the new mask shows on the next draw.
     */
    public void setRect(Rect rect) {
        if (rect != null && radius != null) {
            path = new Path();
            paint.setColor(Color.TRANSPARENT);
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            path.addRoundRect(new RectF(rect), radius, Path.Direction.CW);
        }
    }

    public void setBackgroundMaskAlpha(int backgroundMaskAlpha) {
        this.backgroundMaskAlpha = backgroundMaskAlpha;
    }

    public void setRadius(float[] radius) {
        this.radius = radius;
    }
}
