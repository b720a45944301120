/*
 * Builds the camera-preview frame overlay. getFrameSize works out the frame's pixel size from
 * layout size, camera size, orientation and aspect ratio. getCameraFrameShape draws either a full
 * rounded rectangle or four corner brackets at a given width and height. getLayerDrawable wraps a
 * shape in a stroked, inset LayerDrawable. A computed size can feed the shape's width and height,
 * and the shape feeds the drawable.
 */
package com.ralnevio.documentreader.api.internal.helpers;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.view.Surface;

public final class CameraFrameHelper {
    public static Shape getCameraFrameShape(final int frameShapeType, final float cornerRadius,
                                             final int cornerLength, final int frameWidth, final int frameHeight) {
        Shape cameraFrameShape = null;
        // RoundRectShape reads eight values as x/y radius pairs for the four corners, so every
        // corner gets the same radius.
        float[] outerR = {
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        };
        // Only types 0 and 1 build a shape; any other type returns null.
        switch (frameShapeType) {
            case 0:
                // With no inset rectangle the inner radii are not used; the shape is solid and
                // only becomes an outline through the STROKE style set in getLayerDrawable.
                RoundRectShape rectangularFrame = new RoundRectShape(outerR, null, outerR);
                cameraFrameShape = rectangularFrame;
                break;
            case 1:
                // Only the four rounded corners are drawn, not the full rectangle
                final Path path = new Path();
                // Top-left bracket: with cornerLength 40 and cornerRadius 10 it starts at (0,50),
                // rises to (0,10), curves to (10,0) and runs right to (50,0).
                path.moveTo(0, cornerLength + cornerRadius);

                path.rLineTo(0, -cornerLength);
                path.quadTo(0, 0, cornerRadius, 0);
                path.rLineTo(cornerLength, 0);

                // Bottom-left bracket is drawn from the end of its horizontal arm back to the
                // corner, then up.
                path.moveTo(cornerLength + cornerRadius, frameHeight);
                path.rLineTo(-cornerLength, 0);
                path.quadTo(0, frameHeight, 0, frameHeight - cornerRadius);
                path.rLineTo(0, -cornerLength);

                // Top-right bracket: horizontal arm toward the corner, curve, then down.
                path.moveTo(frameWidth - cornerLength - cornerRadius, 0);
                path.rLineTo(cornerLength, 0);
                path.quadTo(frameWidth, 0, frameWidth, cornerRadius);
                path.rLineTo(0, cornerLength);

                // Bottom-right bracket: horizontal arm toward the corner, curve, then up.
                path.moveTo(frameWidth - cornerLength - cornerRadius, frameHeight);
                path.rLineTo(cornerLength, 0);
                path.quadTo(frameWidth, frameHeight, frameWidth, frameHeight - cornerRadius);
                path.rLineTo(0, -cornerLength);

                // The path's standard size is the frame size, so it is scaled if the drawable's
                // bounds differ.
                cameraFrameShape = new PathShape(path, frameWidth, frameHeight);
                break;
        }
        return cameraFrameShape;
    }

    public static LayerDrawable getLayerDrawable(final Shape frameShape, final Paint.Cap frameBorderCap,
                                                  final int frameBorderWidth, final int frameBorderColor) {
        ShapeDrawable frameShapeDrawable = new ShapeDrawable(frameShape);

        final Paint frameShapePaint = frameShapeDrawable.getPaint();
        // A null cap leaves the paint's default cap.
        if (frameBorderCap != null)
            frameShapePaint.setStrokeCap(frameBorderCap);
        frameShapePaint.setColor(frameBorderColor);
        frameShapePaint.setStyle(Paint.Style.STROKE);
        frameShapePaint.setStrokeWidth(frameBorderWidth);
        Drawable[] drawableArray = { frameShapeDrawable };

        LayerDrawable drawable = new LayerDrawable(drawableArray);
        // The stroke is centred on the shape's edge, so insetting by half its width keeps the
        // outer half inside the bounds; a width of 6 gives an inset of 3 on every side.
        final int insetOffset = frameBorderWidth / 2;
        drawable.setLayerInset(0, insetOffset, insetOffset, insetOffset, insetOffset);
        return drawable;
    }

    public static FrameSize getFrameSize(final String frameRatioType, final int orientation, final int layoutWidth,
                                         final int layoutHeight, final int cameraWidth, final int cameraHeight,
                                         final double ratio, final double ratioImportant, final float frameBorderWidth,
                                         final int frameSideMargin) {
        final FrameSize frameSize = new FrameSize(0, 0);
        // "max" and "none" fill the space; "document" and "id1" keep the aspect ratio. Any other
        // string keeps 0×0 before the border is subtracted.
        switch (frameRatioType) {
            case "max":
            case "none":
                // In ROTATION_0 camera width pairs with layout width; in any other rotation the
                // camera's width and height are swapped against the layout.
                if (orientation == Surface.ROTATION_0) {
                    frameSize.setWidth(Math.min(layoutWidth, cameraWidth));
                    frameSize.setHeight(Math.min(layoutHeight, cameraHeight));
                } else {
                    frameSize.setWidth(Math.min(layoutWidth, cameraHeight));
                    frameSize.setHeight(Math.min(layoutHeight, cameraWidth));
                }
                break;
            case "document":
            case "id1":
                if (orientation == Surface.ROTATION_0) {
                    // Width is fixed first, less a side margin on each side, and height is derived
                    // from it. Layout 1080×1920, camera 1080×1440, margin 20, ratio 1.5: width
                    // 1040, height 693; 693 fits under 1440, so it is kept.
                    int maxW = Math.min(layoutWidth, cameraWidth) - (frameSideMargin * 2);
                    frameSize.setWidth(maxW);
                    int maxH = (int) (maxW / ratio);
                    frameSize.setHeight(maxH);
                    if (maxH > Math.min(layoutHeight, cameraHeight)) {
                        int minH = Math.min(layoutHeight, cameraHeight);
                        frameSize.setHeight(minH);
                        frameSize.setWidth((int) (minH * ratio));
                    }
                } else {
                    // Here height is fixed first, ratioImportant is used and there is no side
                    // margin. Layout 1920×1080, camera 1440×1080: height min(1080,1440)=1080,
                    // width 1620 at ratio 1.5; that exceeds min(1920,1080)=1080, so width becomes
                    // 1080 and height 720.
                    int maxH = Math.min(layoutHeight, cameraWidth);
                    frameSize.setHeight(maxH);
                    int maxW = (int) (maxH * ratioImportant);
                    frameSize.setWidth(maxW);
                    if (maxW > Math.min(layoutWidth, cameraHeight)) {
                        int minW = Math.min(layoutWidth, cameraHeight);
                        frameSize.setWidth(minW);
                        frameSize.setHeight((int) (minW / ratioImportant));
                    }
                }
                break;
        }
        // Subtracting the border twice leaves room for the stroke on both sides; the int casts
        // truncate.
        final float twiceBorderWidth = frameBorderWidth * 2;
        frameSize.setWidth((int) (frameSize.getWidth() - twiceBorderWidth));
        frameSize.setHeight((int) (frameSize.getHeight() - twiceBorderWidth));
        return frameSize;
    }

    /**
     * Mutable width/height holder, reachable through its public fields or its accessors.
     */
    public static final class FrameSize {
        public int width;
        public int height;

        public FrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
