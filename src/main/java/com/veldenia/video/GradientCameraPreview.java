/*
 * Shows a full-size image of a center gradient inside a frame layout, with an optional flat color
 * layer on top. Whenever the view's size changes, makeGradientOverlay looks in the app cache for a
 * PNG keyed by both colors and the size. If it is absent, saveGradient builds and writes it
 * through ImageUtils. The file is then decoded into the shared gradientBitmap and shown in the
 * child ImageView. The color setters only store values, apart from the gradient color also
 * painting the background, so they must be called before the next size change to take effect.
 */
package com.veldenia.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldenia.smma.ImageContainer;
import com.veldenia.smma.ImageDescriptor;
import com.veldenia.smma.ImageUtils;
import com.veldenia.smma.smma;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.slf4j.LoggerFactory;

public class GradientCameraPreview extends FrameLayout
{
    public int gradientColor = Color.BLACK;
    public int overlayColor = Color.TRANSPARENT;
    public int centerColor = Color.TRANSPARENT;
    public ImageView imageView;
    public Bitmap gradientBitmap;

    public GradientCameraPreview(Context context)
    {
        this(context, null);
    }

    public GradientCameraPreview(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GradientCameraPreview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Initializes smma only when its flag says it has not been, so inflating several of these
        // views does not repeat it.
        if (!smma.isInitialized) smma.init(context);
        imageView = new ImageView(getContext());
        addView(imageView);
    }

    public void makeGradientOverlay(int width, int height)
    {
        try
        {
            // The name encodes both colors in hex plus the pixel size, so each combination is
            // rendered once and reused from cache later: black with a transparent center at
            // 1080x1920 gives gradient_0xff000000_0x0_1080x1920.png.
            File file = new File(getContext().getCacheDir(),
            String.format("gradient_0x%x_0x%x_%dx%d.png",
            gradientColor, centerColor, width, height));

            if (!file.exists()) saveGradient(width, height, file);
            // Recycling the previous bitmap, including the one saveGradient has just built, frees
            // its pixels before the decoded copy replaces it.
            if (gradientBitmap != null)
                gradientBitmap.recycle();
            gradientBitmap = BitmapFactory.decodeFile(file.toString());
            imageView.setImageBitmap(gradientBitmap);
        }
        catch (Exception e) { LoggerFactory.getLogger(GradientCameraPreview.class).error("{}", e); }

        // A non-transparent overlay color is drawn as the foreground of an extra child FrameLayout
        // stacked above the image.
        if (overlayColor != Color.TRANSPARENT)
        {
            FrameLayout v = new FrameLayout(getContext());
            v.setForeground(new ColorDrawable(overlayColor));
            addView(v);
        }
    }

    @Override public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (gradientBitmap != null) gradientBitmap.recycle();
        imageView.setImageBitmap(null);
    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        makeGradientOverlay(w, h); // using w, h instead of oldw, oldh
    }

    @SuppressLint("WrongThread")
    public void saveGradient(int width, int height, File path) throws IOException
    {
        // Height is passed before width here. The descriptor's cols and rows then size an
        // ARGB_8888 bitmap whose pixels are copied straight from the container's bytes, so that
        // data must hold four bytes per pixel in that layout.
        ImageContainer img = ImageUtils.makeCenterGradientImage(height, width, gradientColor, centerColor);
        ImageDescriptor id = img.getImageDescriptor();

        gradientBitmap = Bitmap.createBitmap(id.getCols(), id.getRows(), Bitmap.Config.ARGB_8888);
        gradientBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(img.getData()));

        OutputStream fos = new FileOutputStream(path);
        // PNG is lossless, so the quality value 100 has no effect; this file is what
        // makeGradientOverlay decodes afterwards.
        gradientBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
    }

    public void setGradientColor(int color)
    {
        gradientColor = color;
        // The background takes the same color, so any area the image does not cover still shows
        // gradientColor.
        setBackgroundColor(color);
    }

    public int getGradientColor() { return gradientColor; }

    public void setCenterColor(int color)
    {
        centerColor = color;
    }

    public int getCenterColor() { return centerColor; }

    public void setOverlayColor(int color)
    {
        overlayColor = color;
    }

    public int getOverlayColor() { return overlayColor; }
}
