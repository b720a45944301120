/*
 * Draws an overlay that fills the view with a background color and cuts a rounded window in it.
 * The window has an outline, a wider outer stroke and a centre cross. Sizes, colors and paddings
 * come from XML attributes in init. onDraw rebuilds the frame, stroke and mask rectangles only
 * when the canvas size changes. drawPhotoFrameWithCross then paints everything into an offscreen
 * bitmap and copies it to the screen. FrameTransparency, changed through setFrameTransparency,
 * picks one of three looks: an open window, a window mostly covered by the mask color, or a closed
 * window showing a placeholder image.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.veldenia.vvutils.R;

public class TransparentFrameView extends View {

    public final static int DEFAULT_RADIUS = 32;
    public final static int DEFAULT_STROKE = 8;
    public final static int DEFAULT_MASK_GAP = 60;
    /**
     * Sentinel for "no factor set". Any other value makes onDraw replace framePaddingBottom with a
     * fraction of the height.
     */
    public static final float EMPTY_FACTOR_VALUE = -1f;
    public static final int EMPTY_INT_VALUE = 0;
    public RectF photoFrameRect;
    public RectF photoStrokeRect;
    public RectF photoMaskRect;
    /* for the stroke outside the frame */
    public Paint photoStrokePaint;
    public int frameBackgroundColor;
    public PorterDuffXfermode porterDuffClear;
    public Paint frameBackgroundPaint;
    public int frameRadius = DEFAULT_RADIUS;
    public int framePaddingLeft;
    public int framePaddingRight;
    public int framePaddingTop;
    public int framePaddingBottom;
    public FrameTransparency frameTransparency = FrameTransparency.CLEAR;
    public int photoMaskColor;
    public int photoMaskGapSize;
    /**
     * The canvas size the rectangles were last built for. onDraw compares it with the current size
     * to decide whether to rebuild them.
     */
    public int currentHeight;
    public int currentWidth;
    public float framePaddingBottomFactor;
    /**
     * Decoded lazily on the first HIDDEN draw and recycled when the view is detached.
     */
    public Bitmap hiddenImage;
    public static final float HORIZONTAL_FACE_LINE_FACTORY = 0.42f;

    public enum FrameTransparency {
        CLEAR,    // just the photo
        OBSCURED, // the photo is covered by the mask color below the stroke
        HIDDEN    // show the hidden mask
    }

    public TransparentFrameView(Context context) {
        this(context, null);
    }

    public TransparentFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TransparentFrameView, defStyleAttr, 0);
        frameBackgroundColor = a.getColor(R.styleable.TransparentFrameView_frameBackground, EMPTY_INT_VALUE);
        // Defaults passed to getDimensionPixelSize are returned unscaled, so 32, 0 and 60 act as
        // raw pixels when an attribute is absent.
        frameRadius = a.getDimensionPixelSize(R.styleable.TransparentFrameView_frameCornerRadius, DEFAULT_RADIUS);
        framePaddingLeft = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingLeft, EMPTY_INT_VALUE);
        framePaddingRight = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingRight, EMPTY_INT_VALUE);
        framePaddingTop = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingTop, EMPTY_INT_VALUE);
        framePaddingBottom = a.getDimensionPixelSize(R.styleable.TransparentFrameView_framePaddingBottom, EMPTY_INT_VALUE);
        framePaddingBottomFactor = a.getFloat(R.styleable.TransparentFrameView_framePaddingBottomFactor, EMPTY_FACTOR_VALUE);
        photoMaskGapSize = a.getDimensionPixelSize(R.styleable.TransparentFrameView_photoMaskGap, DEFAULT_MASK_GAP);
        photoMaskColor = a.getColor(R.styleable.TransparentFrameView_photoMaskColor, Color.WHITE);
        int photoStrokeColor = a.getColor(R.styleable.TransparentFrameView_photoStrokeColor, Color.WHITE);
        // Read with getInt rather than as a dimension, so the width is used as plain pixels.
        int photoStrokeWidth = a.getInt(R.styleable.TransparentFrameView_photoStrokeWidth, DEFAULT_STROKE);
        a.recycle();

        // setUp
        porterDuffClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        frameBackgroundPaint = new Paint();
        frameBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frameBackgroundPaint.setColor(frameBackgroundColor);
        frameBackgroundPaint.setStyle(Paint.Style.FILL);

        // Copying the background paint carries over its anti-alias flag. Color, width and style
        // are then replaced for the outer stroke.
        photoStrokePaint = new Paint(frameBackgroundPaint);
        photoStrokePaint.setColor(photoStrokeColor);
        photoStrokePaint.setStrokeWidth(photoStrokeWidth);
        photoStrokePaint.setStyle(Paint.Style.STROKE);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees the placeholder's pixel memory. Nulling the field makes the next HIDDEN
        // draw decode it again after a reattach.
        if (hiddenImage != null && !hiddenImage.isRecycled()) {
            hiddenImage.recycle();
            hiddenImage = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // A zero-size canvas is skipped, since Bitmap.createBitmap rejects zero width or height.
        if (width != 0 && height != 0) {
            // Rectangles are built on the first draw and again on any size change. The stroke rect
            // lies 1 px outside the frame. The mask rect is the frame inset by photoMaskGapSize on
            // every side. For example, with width 400, side paddings 20 and gap 60, the frame
            // spans x 20..380 and the mask spans x 80..320.
            if (photoFrameRect == null || currentHeight != height || currentWidth != width) {
                currentWidth = width;
                currentHeight = height;

                // A set factor overrides the pixel padding: factor 0.25 at height 800 gives bottom
                // padding 200, so the frame ends at y 600. The result is stored back in
                // framePaddingBottom, so the XML value is lost.
                if (framePaddingBottomFactor != EMPTY_FACTOR_VALUE) {
                    framePaddingBottom = (int) (framePaddingBottomFactor * height);
                }

                /* frame for photograph */
                photoFrameRect = new RectF(framePaddingLeft, framePaddingTop, width - framePaddingRight, height - framePaddingBottom);

                /* border for the photo frame */
                photoStrokeRect = new RectF(photoFrameRect.left - 1f, photoFrameRect.top - 1f, photoFrameRect.right + 1f, photoFrameRect.bottom + 1f);

                /* mask on the top of the photo, if obscured mode */
                photoMaskRect = new RectF(photoFrameRect.left + photoMaskGapSize, photoFrameRect.top + photoMaskGapSize,
                        photoFrameRect.right - photoMaskGapSize, photoFrameRect.bottom - photoMaskGapSize);
            }
            drawPhotoFrameWithCross(canvas, width, height);
        }
    }

    /**
     * draw the frame for the large photo
     */
    public void drawPhotoFrameWithCross(Canvas canvas, int width, int height) {
        // init
        Bitmap photoTempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The offscreen ARGB_8888 bitmap, allocated on every draw, has its own alpha. The pixels
        // that CLEAR empties stay transparent there, and once copied to the screen they let
        // whatever lies beneath this view show through.
        Canvas photoTempCanvas = new Canvas(photoTempBitmap);
        // The color is reset here because the previous draw left this shared paint set to white,
        // the mask color or the placeholder fill.
        frameBackgroundPaint.setColor(frameBackgroundColor);

        // draw the background
        photoTempCanvas.drawPaint(frameBackgroundPaint);

        if (frameTransparency != FrameTransparency.HIDDEN) {
            // punch a hole in the photo
            setUpPaintForCuttingHole();
            // Filling the frame with CLEAR empties it. In HIDDEN this step is skipped, so the
            // background stays solid.
            photoTempCanvas.drawRoundRect(photoFrameRect, frameRadius, frameRadius, frameBackgroundPaint);
        }
        // draw the photo frame stroke
        setUpPaintForStroke();
        // This draws a thin white outline with the shared paint, whose stroke width is never set.
        // The wider colored stroke from photoStrokePaint follows on the rect 1 px outside.
        photoTempCanvas.drawRoundRect(photoFrameRect, frameRadius, frameRadius, frameBackgroundPaint);
        photoTempCanvas.drawRoundRect(photoStrokeRect, frameRadius, frameRadius, photoStrokePaint);

        // The cross lines run through the centre of the stroke rect and reuse the white stroke
        // paint. HIDDEN omits them.
        if (frameTransparency != FrameTransparency.HIDDEN) {
            // draw the horizontal and one vertical positioning lines
            photoTempCanvas.drawLine(photoStrokeRect.centerX(), photoStrokeRect.top, photoStrokeRect.centerX(), photoStrokeRect.bottom, frameBackgroundPaint);
            photoTempCanvas.drawLine(photoStrokeRect.left, photoStrokeRect.centerY(), photoStrokeRect.right, photoStrokeRect.centerY(), frameBackgroundPaint);
        }

        // OBSCURED fills the inset mask rect with the mask color. This leaves only a ring of gap
        // width open inside the frame and covers the middle of the cross.
        if (frameTransparency == FrameTransparency.OBSCURED) {
            frameBackgroundPaint.setColor(photoMaskColor);
            frameBackgroundPaint.setStyle(Paint.Style.FILL);
            photoTempCanvas.drawRoundRect(photoMaskRect, frameRadius, frameRadius, frameBackgroundPaint);
        } else if(frameTransparency == FrameTransparency.HIDDEN){
            // HIDDEN fills the frame with a fixed color before placing the placeholder image on
            // it.
            frameBackgroundPaint.setColor(0xFF7B7B7B);
            frameBackgroundPaint.setStyle(Paint.Style.FILL);
            photoTempCanvas.drawRoundRect(photoFrameRect, frameRadius, frameRadius, frameBackgroundPaint);
            if(hiddenImage == null){
                hiddenImage =  BitmapFactory.decodeResource(getResources(), R.drawable.empty_preview_face);
            }
            // The image is centred horizontally. Vertically it is centred on the span from
            // framePaddingTop to the bottom of the view, using >>1 to halve: height 800, top 100
            // and image 200 give y 350.
            photoTempCanvas.drawBitmap(hiddenImage, (width - hiddenImage.getWidth()) >> 1,
                    (height + framePaddingTop - hiddenImage.getHeight()) >> 1, null);
        }

        // draw onto the screen
        canvas.drawBitmap(photoTempBitmap, 0, 0, frameBackgroundPaint);

        // cleanup
        photoTempBitmap.recycle();
    }


    public void setUpPaintForCuttingHole() {
        // Used only for cutting the hole. setUpPaintForStroke must run afterwards, or every later
        // draw would also erase pixels.
        frameBackgroundPaint.setXfermode(porterDuffClear);
        frameBackgroundPaint.setColor(frameBackgroundColor);
        frameBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    public void setUpPaintForStroke() {
        // Removing the xfermode restores normal drawing for the outline, the cross and the fills
        // that follow.
        frameBackgroundPaint.setXfermode(null);
        frameBackgroundPaint.setColor(Color.WHITE);
        frameBackgroundPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFrameTransparency(FrameTransparency frameTransparency) {
        this.frameTransparency = frameTransparency;
        // invalidate schedules onDraw, so the new mode appears on the next frame without
        // rebuilding the rectangles.
        invalidate();
    }

    public void setStrokeColor(int color) {
        // This changes only the outer stroke. The inner outline is drawn with the shared paint and
        // stays white.
        photoStrokePaint.setColor(color);
        invalidate();
    }

}
