/*
 * Hosts a SurfaceView that shows a legacy camera preview and sizes it to the camera's aspect
 * ratio. setCamera records the camera, its preview size and a sizeDirty flag, then binds the
 * camera to the surface holder; if the view is already laid out it is sized at once, otherwise
 * surfaceChanged sizes it when the surface dimensions arrive, and in both cases the listener's
 * onPreviewReady follows. Destroying the surface stops the preview, and passing a null camera only
 * clears the references.
 */
package com.veldenia.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.veldenia.util.OrientationHelper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback {
    public Logger logger = LoggerFactory.getLogger(CameraPreview.class);

    public Camera.CameraInfo mCameraInfo;
    public Camera.Size mCameraSize;
    public CameraSurfaceView mSurfaceView;
    public SurfaceHolder mHolder;
    public Camera mCamera;
    /**
     * Set when a new camera's size has not yet been applied to the surface view; cleared by
     * whichever of setPreviewDisplay or surfaceChanged sizes it first.
     */
    public boolean sizeDirty = false;
    public CameraPreviewListener _listener;

    public interface CameraPreviewListener {
        void onPreviewReady();
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new CameraSurfaceView(context);
        this.addView(mSurfaceView);
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.

        mHolder = mSurfaceView.getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS); // Deprecated
    }

    public Camera getCamera() {
        return mCamera;
    }

    public Camera.CameraInfo getCameraInfo() {
        return mCameraInfo;
    }

    /**
     * With a null camera, mCameraSize and sizeDirty keep their old values and setPreviewDisplay
     * does nothing.
     */
    public void setCamera(Camera camera, Camera.CameraInfo info) {
        mCamera = camera;
        mCameraInfo = info;
        if (mCamera != null) {
            mCameraSize = mCamera.getParameters().getPreviewSize();
            sizeDirty = true;
        }

        setPreviewDisplay();
    }

    /**
     * Attaches the camera preview to the surface holder and sizes the surface view
     * once it has been laid out.
     */
    public void setPreviewDisplay() {
        try {
            if ((mCamera != null) && (mHolder != null)) {
                // surfaceCreated calls this method again, so the camera is bound once more when
                // the surface appears.
                mCamera.setPreviewDisplay(mHolder);
                // A zero width means layout has not happened yet, so sizing waits for
                // surfaceChanged.
                if (mSurfaceView.getWidth() > 0) {
                    sizeDirty = false;
                    mSurfaceView.sizePreviewToFit(mSurfaceView.getWidth(), mSurfaceView.getHeight());
                    if (_listener != null)
                        _listener.onPreviewReady();
                }
            }
        } catch (IOException e) {
            logger.error("IOException caused by setPreviewDisplay()", e);
        }
    }

    public void setCameraPreviewListener(CameraPreviewListener listener) {
        _listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setPreviewDisplay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Now that the size is known, fit the preview to it.
        if (mCamera == null) return;
        // onPreviewReady fires from here, or from setPreviewDisplay when it sized an already
        // laid-out view.
        if (sizeDirty) {
            sizeDirty = false;
            mSurfaceView.sizePreviewToFit(width, height);
            if (_listener != null)
                _listener.onPreviewReady();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        if (mCamera != null) {
            // Only the preview is stopped here; the camera itself is released by its owner.
            mCamera.stopPreview();
        }
    }

    public class CameraSurfaceView extends SurfaceView {
        public CameraSurfaceView(Context context) {
            super(context);
        }

        /**
         * Fits the camera aspect ratio inside width x height and centers it. For example, a
         * 720x480 camera in landscape gives ratio 1.5; on a 1920x1080 surface newWidth is 1620,
         * which fits, so the view becomes 1620x1080.
         */
        public void sizePreviewToFit(int width, int height) {
            FrameLayout.LayoutParams params = new LayoutParams(0, 0, Gravity.CENTER);

            int screenOrientation = OrientationHelper.getScreenOrientation(getContext());
            int effectiveWidth;
            int effectiveHeight;
            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                    screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                // Depends on mCameraSize, so setCamera must have been given a non-null camera
                // first.
                effectiveWidth = mCameraSize.height;
                effectiveHeight = mCameraSize.width;
            } else {
                effectiveWidth = mCameraSize.width;
                effectiveHeight = mCameraSize.height;
            }

            float cameraRatio = (float) effectiveWidth / effectiveHeight;
            double ratio = cameraRatio;

            int newWidth = (int) Math.round(height * ratio);
            int newHeight = (int) Math.round(width / ratio);
            // If matching the full height would overflow the width, the full width is used and the
            // height derived from it instead.
            if (newWidth <= width) {
                params.width = newWidth;
                params.height = height;
            } else {
                params.width = width;
                params.height = newHeight;
            }
            logger.debug("sizing to {}x{}", width, height);
            logger.debug("camera    {}x{} ({})", mCameraSize.width, mCameraSize.height,
                    (float)mCameraSize.width/mCameraSize.height);
            logger.debug("preview   {}x{} ({})", effectiveWidth, effectiveHeight, cameraRatio);
            logger.debug("surface   {}x{} ({})", params.width, params.height,
                    (float)params.width/params.height);

            this.setLayoutParams(params);
            requestLayout();
        }
    }
}
