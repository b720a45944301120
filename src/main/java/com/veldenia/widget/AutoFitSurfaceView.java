/*
 * Sizes a SurfaceView to the largest rectangle of a requested aspect ratio that fits inside the
 * space its parent offers. setAspectRatio stores the ratio in aspectWidth and aspectHeight and
 * requests layout. onMeasure then shrinks one side to match the ratio. While either value is zero,
 * the view simply takes the full offered size.
 */
package com.veldenia.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceView;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AutoFitSurfaceView extends SurfaceView implements AutoFittable
{
    public int aspectWidth, aspectHeight;

    public AutoFitSurfaceView(Context context)
    {
        this(context, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyle)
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

            // Integer math decides which side limits the size. With 1080x1920 offered and a 3:4
            // ratio, 1080 < 1920*3/4 = 1440, so the width stays 1080 and the height becomes
            // 1080*4/3 = 1440. Every division truncates.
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
        }
    }

    @Override
    public void setAspectRatio(Size size) { setAspectRatio(size.getWidth(), size.getHeight()); }

    @Override
    public void setAspectRatio(int width, int height)
    {
        // Zero is accepted and switches the fitting off in onMeasure.
        if (width < 0 || height < 0)
            throw new IllegalArgumentException("Size cannot be negative.");
        aspectWidth = width;
        aspectHeight = height;
        requestLayout();
    }
}
