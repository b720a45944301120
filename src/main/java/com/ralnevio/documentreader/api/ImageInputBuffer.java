package com.ralnevio.documentreader.api;

import com.ralnevio.documentreader.api.internal.params.ImageInputParam;

import java.nio.ByteBuffer;

/**
 * Plain holder for a raw image buffer, its size, kind and input parameters.
 */
public final class ImageInputBuffer {
    public ByteBuffer buffer;
    public int height;
    public int kind;
    public ImageInputParam params;
    public int width;
    public int pageIndex;
    public int exposure;
    public int rotation;
    /** The frame's number in its series, for the face detector. */
    public int frameInfo;
}
