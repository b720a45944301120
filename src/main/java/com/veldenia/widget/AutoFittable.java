/*
 * Both overloads set the same ratio, one from a Size and one from width and height.
 */
package com.veldenia.widget;

/**
 * A view that keeps the aspect ratio it is given when measured.
 */
public interface AutoFittable {
    void setAspectRatio(android.util.Size size);

    void setAspectRatio(int width, int height);
}
