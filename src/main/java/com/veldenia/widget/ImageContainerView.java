/*
 * Shows frames handed over as ImageContainer pixel data, optionally mirrored. setImageContainer
 * may run on any thread: it copies each frame into one reusable byte buffer and posts message 0 to
 * a main-thread handler. handleMessage copies that buffer into a reusable bitmap and displays a
 * transformed copy. Both sides lock on the view, so a frame is never read while it is being
 * written.
 */
package com.veldenia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldenia.smma.ImageContainer;
import com.veldenia.smma.ImageDescriptor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ImageContainerView extends AppCompatImageView implements Handler.Callback
{
    public Bitmap previewBmp;
    public ByteBuffer previewBuffer;
    public byte[] previewBytes;
    public Matrix previewMatrix;
    public Handler previewHandler = new Handler(Looper.getMainLooper(), this);

    public ImageContainerView(Context context)
    {
        this(context, null);
    }

    public ImageContainerView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ImageContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public static Matrix makeMirrorMatrix()
    {
        Matrix m = new Matrix();
        // A negative x scale flips the image horizontally about x = 0.
        m.preScale(-1, 1);
        return m;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                synchronized (this)
                {
                    // Reset moves the position back to the mark at 0, so the next put and the next
                    // copy both start at the first byte.
                    previewBmp.copyPixelsFromBuffer(previewBuffer);
                    ((Buffer) previewBuffer).reset();
                }
                Bitmap b = Bitmap.createBitmap(
                previewBmp, 0, 0, previewBmp.getWidth(), previewBmp.getHeight(),
                previewMatrix, previewMatrix != null);
                setImageBitmap(b);
                break;
        }
        return false;
    }

    public void setImageContainer(ImageContainer img)
    {
        // The buffer and bitmap are sized once, from the first frame, at four bytes per pixel.
        // Later frames do not resize them, and larger data makes put throw
        // BufferOverflowException.
        if (previewBytes == null)
        {
            ImageDescriptor id = img.getImageDescriptor();
            int cols = id.getCols(), rows = id.getRows();
            previewBuffer = ByteBuffer.allocate(cols * rows * 4);
            ((Buffer) previewBuffer).mark();
            previewBytes = previewBuffer.array();
            previewBmp = Bitmap.createBitmap(cols, rows, Bitmap.Config.ARGB_8888);
        }
        synchronized (this)
        {
            previewBuffer.put(img.getData()); ((Buffer) previewBuffer).reset();
        }
        previewHandler.sendMessage(previewHandler.obtainMessage(0));
    }

    public void setMirrored(boolean mirrored)
    {
        // Takes effect with the next frame that handleMessage draws.
        if (mirrored) previewMatrix=makeMirrorMatrix();
        else previewMatrix=null;
    }
}
