/*
 * Holds one camera image's bytes, size, exposure, ISO, light level, type and page index; @Keep
 * stops code shrinking from removing or renaming these fields.
 */
package com.ralnevio.documentreader.api;

import androidx.annotation.Keep;

class CoreImageData {
    @Keep
    public byte[] imgBytes;
    @Keep
    public double exposureTime;
    @Keep
    public int iso;
    @Keep
    public int exposure;
    @Keep
    public int light;
    @Keep
    public int width;
    @Keep
    public int height;
    @Keep
    public int type;
    @Keep
    public int pageIndex;

    public CoreImageData() {
    }
}
