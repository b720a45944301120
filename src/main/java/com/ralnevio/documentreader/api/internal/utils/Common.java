/*
 * Static helpers with no shared state. They save NV21 camera frames as JPEG files in the app's
 * external "test" folder and convert bitmaps to raw ARGB bytes, NV21 or Base64. They also move a
 * rectangle between the screen positions of two views, and delete or move files and directories.
 * Most failures are only logged, but deleteFile rethrows and convertBitmapToByteBuffer declares
 * its exceptions.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;
import android.view.View;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;

public class Common {
    public static void savePhoto(Context context, byte[] data, int width, int height, String orderNum) {

        // NV21 data must hold width*height*3/2 bytes. It is compressed to JPEG at quality 100,
        // decoded to a Bitmap, then compressed again into the file.
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        byte[] byteArray = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        // The name joins the current time in milliseconds with orderNum. Two saves collide only
        // when both the millisecond and the order number match, and then the older file is removed
        // first.
        File file = new File(context.getExternalFilesDir("test"), "photo__" + Calendar.getInstance().getTimeInMillis() + "_" + orderNum + ".jpeg");

        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file.getPath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

        } catch (IOException e) {
            RegulaLog.e("Exception in photoCallback", e);
        }

    }

    public static void saveFrame(final Context context, final byte[] data, final int width, final int height, final String orderNum, boolean async) {
        // With async set, each call starts a new thread that reads data later, so the caller must
        // leave the array unchanged until the save ends.
        if (async) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    savePhoto(context, data, width, height, orderNum);
                }
            })).start();
        } else {
            savePhoto(context, data, width, height, orderNum);
        }

    }

    /** Joins three texts. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the three parts to the builder and returns its text. */
    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /**
     * Gives a followed by b; for example {1,2} and {3} give {1,2,3}.
     */
    public static byte[] concatenateByteArrays(byte[] a, byte[] b) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            outputStream.write(a);
            outputStream.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return outputStream.toByteArray();
    }

    public static byte[] convertBitmapToByteBuffer(Bitmap bitmap)
            throws java.lang.OutOfMemoryError, java.lang.Exception {
        if (bitmap == null)
            return null;

        // The buffer is sized after the conversion, so it holds the ARGB_8888 pixels whatever the
        // input's config.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888)
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // The returned array is the heap buffer's backing array and holds getByteCount() bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        return byteBuffer.array();
    }

    public static Rect convertRect(Rect rect, View currentView,
                                   View nextView, boolean revert) {
        Rect newRect;
        int[] locationCurrent = new int[2];
        int[] locationNext = new int[2];

        currentView.getLocationOnScreen(locationCurrent);
        nextView.getLocationOnScreen(locationNext);

        // Adds the gap between the two views' screen origins. For example, current at y=100 and
        // next at y=40 give diffY 60, so top 10 becomes 70.
        int diffX = locationCurrent[0] - locationNext[0];
        int diffY = locationCurrent[1] - locationNext[1];
        if (revert) {
            // revert lines up the bottom edges instead, and X is unchanged. For example, next at
            // 40 with height 500 and current at 100 with height 300 give 540-400, so diffY is 140.
            diffY = (locationNext[1] + nextView.getMeasuredHeight()) - (locationCurrent[1] + currentView.getMeasuredHeight());
        }
        newRect = new Rect(rect.left + diffX, rect.top + diffY, rect.right + diffX, rect.bottom + diffY);

        return newRect;
    }

    public static boolean deleteDirectory(final String path) {
        File directory = new File(path);
        if (directory.exists()) {
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Subdirectories are emptied first because File.delete removes only empty
                    // directories.
                    deleteDirectory(files[i].getPath());
                } else {
                    files[i].delete();
                }
            }
        }

        // The result reflects only the top directory, and is false when the path never existed.
        return (directory.delete());
    }

    public static boolean deleteFile(final String path) {
        boolean result;
        try {
            File file = new File(path);
            // A missing file counts as deleted and returns true.
            if (file.exists())
                result = file.delete();
            else
                result = true;
        } catch (Exception e) {
            RegulaLog.d(e);
            // The exception is logged, then rethrown unchanged to the caller.
            throw e;
        }
        return result;

    }

    public static byte[] getNV21(int inputWidth, int inputHeight, Bitmap scaled) {
        int[] argb = new int[inputWidth * inputHeight];
        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
        // NV21 needs width*height*3/2 bytes; a 4x2 image gives 12.
        byte[] yuv = new byte[inputWidth * inputHeight * 3 / 2];
        encodeYUV420SP(yuv, argb, inputWidth, inputHeight);
        // The source bitmap is recycled, so the caller must not use it after this.
        scaled.recycle();
        return yuv;
    }

    public static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {

        // Y values fill the first frameSize bytes. Then, starting at frameSize, one interleaved
        // V,U pair follows for each sampled pixel.
        final int frameSize = width * height;

        int yindex = 0;
        int uvindex = frameSize;

        for (int j = 0, index = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int alpha = (argb[index] & 0xff000000) >> 24;

                int R = (argb[index] & 0xff0000) >> 16;
                int G = (argb[index] & 0xff00) >> 8;
                int B = (argb[index] & 0xff) >> 0;

                // Integer BT.601 limited-range formula. White (255,255,255) gives
                // Y=((220*255+128)>>8)+16=235 and U=V=128.
                int Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                int U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                int V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // Results are clamped to 0..255 before narrowing to a byte.
                yuv420sp[yindex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // Chroma is sampled on even rows at even running indices, V before U as NV21
                // orders it. For even widths these are the even columns.
                if (j % 2 == 0 && index % 2 == 0) {
                    yuv420sp[uvindex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    yuv420sp[uvindex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }

                index++;
            }
        }
    }

    public static void moveFile(String inputPath, String inputFile, String outputPath) {

        InputStream in;
        OutputStream out;
        try {

            //create output directory if it doesn't exist
            File dir = new File(outputPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Adds a trailing slash when missing. An empty path has lastIndexOf -1, which equals
            // length-1, so it gets no slash and the name stays relative.
            if (inputPath.lastIndexOf("/") != inputPath.length() - 1)
                inputPath += "/";

            if (outputPath.lastIndexOf("/") != outputPath.length() - 1)
                outputPath += "/";

            in = new FileInputStream(inputPath + inputFile);
            out = new FileOutputStream(outputPath + inputFile);

            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1 KB chunks until read returns -1.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file
            out.flush();
            out.close();

            // delete the original file
            (new File(inputPath + inputFile)).delete();

        } catch (Exception e) {

            RegulaLog.e(e.getMessage());
        }

    }

    public static Bitmap shiftBitmap(Bitmap bitmap, float xPercent, float yPercent) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // Offsets are percentages of the size; 5% of a 1000-pixel width is 50 pixels right.
        // Negative values shift left or up, and the uncovered area stays white.
        final int clearX = (int) ((bitmap.getWidth() * xPercent) / 100f);
        final int clearY = (int) ((bitmap.getHeight() * yPercent) / 100f);

        Bitmap afterClear = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(afterClear, clearX, clearY, null);
        return newBitmap;
    }

    public static String toBase64(Bitmap image) {
        return toBase64(image, null);
    }

    public static String toBase64(Bitmap image, OnlineProcessingConfig onlineProcessingConfig) {
        // PNG is the default; format 1 switches to JPEG.
        Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.PNG;
        // image format 1 selects JPEG
        if (onlineProcessingConfig != null && onlineProcessingConfig.getImageFormat() == 1)
            imageFormat = Bitmap.CompressFormat.JPEG;

        int quality = 100;
        // Quality is used only when strictly between 0 and 1: 0.8 gives 80, while 0 or 1.0 leave
        // 100. PNG ignores quality because it is lossless.
        if (onlineProcessingConfig != null && onlineProcessingConfig.getImageCompressionQuality() < 1.0f &&
                onlineProcessingConfig.getImageCompressionQuality() > 0f)
            quality = (int) (onlineProcessingConfig.getImageCompressionQuality() * 100f);

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(imageFormat, quality, baos);
            byte[] imageBytes = baos.toByteArray();
            // Gives one line with no padding or line breaks; any exception, such as a null image,
            // returns null.
            return Base64.encodeToString(imageBytes, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception ex) {
            RegulaLog.d(ex);
            return null;
        }
    }

    public static byte[] longToByteArray(long longValue) {
        // Big-endian order, most significant byte first: 0x0102 gives {0,0,0,0,0,0,1,2}.
        return new byte[]{
                (byte) ((longValue >> 56) & 0xff),
                (byte) ((longValue >> 48) & 0xff),
                (byte) ((longValue >> 40) & 0xff),
                (byte) ((longValue >> 32) & 0xff),
                (byte) ((longValue >> 24) & 0xff),
                (byte) ((longValue >> 16) & 0xff),
                (byte) ((longValue >> 8) & 0xff),
                (byte) (longValue & 0xff)
        };
    }
}
