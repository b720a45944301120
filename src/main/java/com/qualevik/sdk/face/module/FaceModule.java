package com.qualevik.sdk.face.module;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.qualevik.sdk.face.YUV;

/**
 * Defines the basic functions of a face module.
 */
public interface FaceModule extends Module {

    /**
     * Computes a quality score for a Y+UV frame against a template.
     * @param template Template data.
     * @param frame Input image.
     * @param rotation Frame rotation.
     * @return Quality score.
     * @throws Exception Thrown if frame or template is invalid.
     */
    float a(byte[] template, YUV frame, int rotation) throws Exception;

    /**
     * Computes a quality score for a bitmap against a template.
     * @param template Template data.
     * @param bitmap Input image.
     * @return Quality score.
     * @throws Exception Thrown if bitmap or template is invalid.
     */
    float a(byte[] template, Bitmap bitmap) throws Exception;

    /**
     * Compute match score.
     * @param template1 Template 1 to match.
     * @param template2 Template 2 to match.
     * @return Match score.
     * @throws Exception Thrown if templates are invalid.
     */
    float a(byte[] template1, byte[] template2) throws Exception;

    /**
     * Runs face detection on a Y+UV frame.
     * @param frame Incoming camera frame.
     * @return Face detection data.
     */
    Bundle a(YUV frame);

    /**
     * Runs face detection on a bitmap.
     * @param bitmap Incoming image.
     * @return Face detection data.
     */
    Bundle a(Bitmap bitmap);

    /**
     * Analyzes a Y+UV frame.
     * @param frame Incoming camera frame.
     * @return Analysis data.
     */
    Bundle b(YUV frame);

    /**
     * Analyzes a bitmap.
     * @param bitmap Incoming image.
     * @return Analysis data.
     */
    Bundle b(Bitmap bitmap);

    /**
     * Analyzes encoded image data.
     * @param data Image data.
     * @return Analysis data.
     */
    Bundle a(byte[] data);

    /**
     * Transform a bitmap image to a face template.
     * @param bitmap Input image.
     * @return Face template.
     */
    byte[] c(Bitmap bitmap) throws Exception;

    /**
     * Resets the module state.
     */
    void c();

    /**
     * No description is given for this method; its meaning is defined by the implementations.
     */
    boolean a();

    /**
     * No description is given for this method; its meaning is defined by the implementations.
     */
    boolean b();
}
