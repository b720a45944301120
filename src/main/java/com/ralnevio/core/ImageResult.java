/*
 * Plain holder for one input image and its capture data, set field by field; @Keep preserves the
 * field names for the core that reads them.
 */
package com.ralnevio.core;

import androidx.annotation.Keep;

/**
 * One input image as the core reads it: the bytes and the capture data copied field by field from
 * the API's CoreImageData.
 */
@Keep
public class ImageResult {
    public byte[] imgBytes;
    public double exposureTime;
    public int iso;
    public int exposure;
    public int light;
    public int width;
    public int height;
    public int type;
    public int pageIndex;
}
