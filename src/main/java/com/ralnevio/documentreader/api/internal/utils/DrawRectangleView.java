/*
 * The view has two drawing paths that share one rect. drawRect(x, y, ...) shows a tap square that
 * fadeTask later hides. drawRect(frameMode, ...) sizes the document frame from the view's own size
 * and the given offsets, and also records it in clippingRect. onDraw then paints rect as the
 * custom drawable, as eight corner strokes, or as a rounded outline. The setters only store
 * styling; only setDrawingColor invalidates, so the other setters take effect on the next draw.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws on the camera preview either the focus square of a tap (fading after a while) or the
 * document frame: a rectangle of the document's aspect ratio, placed for the screen orientation,
 * drawn whole (shape 0) or as corners (shape 1), or nothing in frame mode "none".
 */
public class DrawRectangleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    /**
     * Set only by the frame-mode drawRect and cleared when that call draws nothing; tap squares
     * leave it as it was.
     */
    public Rect clippingRect;
    /**
     * Milliseconds before a tap square hides; 0 or less keeps the square until the next call.
     */
    public int fadeAfter;
    public float cornerRadius;
    public int frameWidthOffset;
    /**
     * Scales the spare space above the frame. With 200 px spare, 1 puts 100 px above the frame,
     * 0.5 puts 50 px and 2 puts 200 px.
     */
    public double framePositionMultiplier = 1;
    public double docFrameRatio = 1.58;
    public int shapeType;
    public int lineLength;
    public boolean showLogo;
    public Drawable customDrawable;
    public int frameWidth, frameHeight;
    public boolean frameShown;
    /**
     * Posted on the view's own handler, so it runs on the UI thread. It only hides the drawing and
     * leaves rect and clippingRect as they were.
     */
    public final Runnable fadeTask = () -> {
        frameShown = false;
        invalidate();
    };

    public DrawRectangleView(Context context) {
        this(context, null);
    }

    public DrawRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setFadeAfter(int milliseconds) {
        fadeAfter = milliseconds;
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public void setDrawingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    public void setFrameWidthOffset(int offset) {
        frameWidthOffset = offset;
    }

    /** 1 centres the frame vertically; smaller values raise it, larger ones lower it. */
    public void setFramePositionMultiplier(double multiplier) {
        framePositionMultiplier = multiplier;
    }

    /** Width over height of the document the frame outlines. */
    public void setDocFrameRatio(double ratio) {
        if (ratio > 0) {
            docFrameRatio = ratio;
        }
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setCameraFrameLineLength(int length) {
        lineLength = length;
    }

    public void setCameraFrameLineCap(Paint.Cap cap) {
        paint.setStrokeCap(cap);
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    /** A picture drawn inside the frame instead of its border. */
    public void setCustomDrawable(Drawable drawable) {
        customDrawable = drawable;
    }

    /** The size of the camera preview the frame sits on. */
    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    /** The frame's bounds, or null while no frame is drawn. */
    public Rect getClippingRect() {
        return clippingRect;
    }

    /** A square at the given point, faded out after the fade time. */
    public void drawRect(int x, int y, int width, int height) {
        drawRect(x, y, width, height, false);
    }

    /** A rectangle centred on the point (or placed at it when autoScale is false and it fits). */
    public void drawRect(int x, int y, int width, int height, boolean autoScale) {
        // When autoScale is true, the point is the rectangle's top-left corner; otherwise it is
        // the centre. For example, (500, 300) with 100x100 gives left 450 and top 250.
        float left = autoScale ? x : x - width / 2f;
        float top = autoScale ? y : y - height / 2f;
        rect.set(left, top, left + width, top + height);
        frameShown = true;
        // Any pending fade is removed first, so each new square gets the full fade time.
        removeCallbacks(fadeTask);
        if (fadeAfter > 0) {
            postDelayed(fadeTask, fadeAfter);
        }
        invalidate();
    }

    /**
     * The document frame for the frame mode ("none" draws nothing), fitted between the offsets at
     * the bottom and top; landscape orientations (1, 2) turn the document's ratio.
     */
    public void drawRect(String frameMode, int orientationIndex, int bottomOffset, int topOffset, int textOffset) {
        // Cancelling the fade stops an earlier tap square's timer from hiding the frame later.
        removeCallbacks(fadeTask);
        // Before layout the view is 0 wide or 0 high, so a call at that point draws nothing and
        // has to be repeated once sizes exist.
        if ("none".equals(frameMode) || getWidth() == 0 || getHeight() == 0) {
            frameShown = false;
            clippingRect = null;
            invalidate();
            return;
        }
        double ratio = orientationIndex == 1 || orientationIndex == 2 ? 1 / docFrameRatio : docFrameRatio;
        // Example in portrait with ratio 1.58: a 1080x1920 view, frameWidthOffset 40 and offsets
        // 200 and 100 give available 1620, width 1000 and height about 633, which fits. Left is
        // then 40, and top is 100 plus about 493.5 times the multiplier, plus half the textOffset.
        int available = getHeight() - bottomOffset - topOffset;
        float width = getWidth() - 2f * frameWidthOffset;
        float height = (float) (width / ratio);
        // When the frame is too tall for the space between the offsets, height takes all of that
        // space and width follows the ratio. For example, available 500 with ratio 1.58 gives
        // width 790.
        if (height > available) {
            height = available;
            width = (float) (height * ratio);
        }
        float left = (getWidth() - width) / 2;
        float top = (float) (topOffset + (available - height) / 2 * framePositionMultiplier) + textOffset / 2f;
        rect.set(left, top, left + width, top + height);
        clippingRect = new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        frameShown = true;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!frameShown) {
            return;
        }
        // The custom drawable uses the frame bounds when a frame was drawn, and the current rect
        // otherwise.
        if (customDrawable != null) {
            customDrawable.setBounds(clippingRect != null ? clippingRect : new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
            customDrawable.draw(canvas);
            return;
        }
        // Corner mode needs a positive lineLength; with 0 it falls back to the rounded outline.
        // Each corner gets two strokes of lineLength, pointing inward along its two edges.
        if (shapeType == 1 && lineLength > 0) {
            float l = lineLength;
            canvas.drawLine(rect.left, rect.top, rect.left + l, rect.top, paint);
            canvas.drawLine(rect.left, rect.top, rect.left, rect.top + l, paint);
            canvas.drawLine(rect.right, rect.top, rect.right - l, rect.top, paint);
            canvas.drawLine(rect.right, rect.top, rect.right, rect.top + l, paint);
            canvas.drawLine(rect.left, rect.bottom, rect.left + l, rect.bottom, paint);
            canvas.drawLine(rect.left, rect.bottom, rect.left, rect.bottom - l, paint);
            canvas.drawLine(rect.right, rect.bottom, rect.right - l, rect.bottom, paint);
            canvas.drawLine(rect.right, rect.bottom, rect.right, rect.bottom - l, paint);
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }
}
