/*
 * Measures a TextureView to the largest rectangle of the requested aspect ratio inside the offered
 * space, using the same side test as the surface variant. It also sets a transform matrix that
 * lines the buffer's content up with the current display rotation. The matrix is rebuilt on every
 * measure pass while a ratio is set, reading the rotation from the window manager. With no ratio
 * set, neither the fitting nor setTransform runs.
 */
package com.veldenia.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AutoFitTextureView extends TextureView implements AutoFittable
{
    public int aspectWidth, aspectHeight;

    public AutoFitTextureView(Context context)
    {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        aspectWidth = aspectHeight = 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Size size = new Size(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (aspectWidth == 0 || aspectHeight == 0) setMeasuredDimension(size.getWidth(), size.getHeight());
        else
        {
            Size w;

            if ( ( size.getWidth() ) <
                 ( ( size.getHeight() * aspectWidth ) / aspectHeight ) )
            {
                // Surface width is the boundary:
                w = new Size(size.getWidth(),
                ( size.getWidth() * aspectHeight ) / aspectWidth);
            }
            else
            {
                // Surface height is the boundary:
                w = new Size(( size.getHeight() * aspectWidth ) / aspectHeight,
                size.getHeight());
            }

            setMeasuredDimension(w.getWidth(), w.getHeight());

            int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).
                    getDefaultDisplay().getRotation();
            Matrix matrix = new Matrix();
            RectF viewRect = new RectF(0, 0, w.getWidth(), w.getHeight());
            // The buffer rect swaps the ratio's sides: aspectHeight becomes its width and
            // aspectWidth its height.
            RectF bufferRect = new RectF(0, 0, aspectHeight, aspectWidth);

            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();

            // For sideways rotations, the view rect is first mapped onto the buffer rect, which is
            // centered on the view. The result is scaled by the larger of the two side ratios and
            // turned about the center. ROTATION_90 (value 1) gives 90*(1-2) = -90 degrees and
            // ROTATION_270 (value 3) gives +90. Example: a 1440x1080 view with a 1440x1080 ratio
            // scales by max(1080/1080, 1440/1440) = 1.
            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation)
            {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                float scale = Math.max((float) w.getHeight() / aspectHeight, (float) w.getWidth() / aspectWidth);
                matrix.postScale(scale, scale, centerX, centerY);
                matrix.postRotate(90 * (rotation-2), centerX, centerY);
            } else if (Surface.ROTATION_180 == rotation) matrix.postRotate(180, centerX, centerY);

            // Under ROTATION_0 the matrix stays identity, which also clears any transform left
            // over from an earlier rotation.
            setTransform(matrix);
        }
    }

    @Override
    public void setAspectRatio(Size size) { setAspectRatio(size.getWidth(), size.getHeight()); }

    @Override
    public void setAspectRatio(int width, int height)
    {
        // Zero is allowed and turns off both the fitting and the transform on the next measure.
        if (width < 0 || height < 0) throw new IllegalArgumentException("Size cannot be negative.");
        aspectWidth = width;
        aspectHeight = height;
        requestLayout();
    }
}
