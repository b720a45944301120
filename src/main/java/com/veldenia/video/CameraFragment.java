/*
 * Shows a legacy android.hardware.Camera preview in a CameraPreview view and keeps preview-frame
 * delivery going with a single reusable buffer. The base class runs startCamera on a worker
 * thread: it checks the permission, opens the camera near 720x480 through CameraFactory, starts
 * the preview and posts setupViews to the UI thread to attach and size the view. Stopping first
 * detaches the view on the UI thread, then the worker stops and releases the camera and nulls
 * _camera, which the frame callback and the posted setup both check.
 */
package com.veldenia.video;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.veldenia.vvutils.R;

public class CameraFragment extends CameraBaseFragment implements Camera.PreviewCallback {
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    public byte[] _previewBuffer;
    public CameraPreview _preview;
    public CameraFactory.CameraInstance _camera;
    public Camera.Parameters _params;
    public int _cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public CameraFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This still runs on the UI thread after the worker starts, so the setupViews runnable
        // that startCamera posts with runOnUiThread cannot run before _preview is set.
        _preview = (CameraPreview)getView().findViewById(R.id.camera_view);
    }

    @Override
    public void asyncStopCamera() {
        // break link between the surfaceview and the camera hardware
        _preview.setCamera(null, null);
        super.asyncStopCamera();
    }

    public void setupViews() {
        _preview.setCamera(_camera.camera, _camera.info);
        // Fits the oriented preview size inside the view's current size; for example a 480x720
        // oriented size in a 1080x1920 view gives 1080x1620, centered.
        ViewGroup.LayoutParams cameraParams = CameraFactory.makeAspectRatioParams(getOrientedSize(), _preview.getWidth(), _preview.getHeight());
        _preview.getLayoutParams().height = cameraParams.height;
        _preview.getLayoutParams().width = cameraParams.width;
    }

    public ViewGroup.LayoutParams getCameraLayoutParams() {
        return _preview.getLayoutParams();
    }

    public int getCameraFacing() {
        return _cameraFacing;
    }

    public Camera.Size getOrientedSize() {
        return CameraFactory.getOrientedPreviewSize(getActivity(), _camera.camera);
    }

    /**
     * Maps preview-frame coordinates to view coordinates mirrored horizontally: with a 480-wide
     * frame shown 960 wide, scaleX is -2, so x=0 lands at 960 and x=480 at 0 after the translate.
     */
    public Matrix getCameraOverlayMatrix() {
        Camera.Size size = getOrientedSize();
        ViewGroup.LayoutParams cameraLayoutParams = getCameraLayoutParams();

        Matrix matrix = new Matrix();
        float scaleX = -(float)cameraLayoutParams.width / size.width; // flip X
        float scaleY = (float)cameraLayoutParams.height / size.height;

        matrix.setScale(scaleX, scaleY);
        matrix.postTranslate(cameraLayoutParams.width, 0);

        return matrix;
    }

    @Override
    public void startCamera() {
        boolean cameraPermissionsEnabled = true;

        int[] results = new int[cameraPermissions.length]; // initialized to 0
        for (int i=0; i<cameraPermissions.length; ++i) {
            results[i] = ContextCompat.checkSelfPermission(getActivity(), cameraPermissions[i]);
        }

        for (int res : results) {
            // The camera opens only if every listed permission was granted.
            cameraPermissionsEnabled &= (res == PackageManager.PERMISSION_GRANTED);
        }

        if (cameraPermissionsEnabled) {
            try {
                super.startCamera();
                _camera = CameraFactory.getCameraInstance(getActivity(), getCameraFacing(), 720, 480);
                // setPreviewCallbackWithBuffer must be called with frame buffer.
                _previewBuffer = CameraFactory.makePreviewCallbackBuffer(_camera.camera);
                // The buffer is queued before the callback is set; the camera delivers frames only
                // into queued buffers and drops frames while none is queued.
                _camera.camera.addCallbackBuffer(_previewBuffer);
                _camera.camera.setPreviewCallbackWithBuffer(this);

                _camera.camera.startPreview();
                _params = _camera.camera.getParameters();

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (_camera != null) // test again, the camera may have been stopped before this runs
                            setupViews();
                    }
                });
            } catch (final RuntimeException ex) {
                // Show the error on the UI thread
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(getActivity()).setTitle(ex.getClass().getSimpleName())
                                .setMessage(ex.getMessage())
                                .setPositiveButton(android.R.string.ok, null)
                                .create().show();
                    }
                });
            }
        } else {
            // Asks for the missing permissions with request code 0 instead of opening the camera.
            ActivityCompat.requestPermissions(getActivity(), cameraPermissions, 0);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // _camera is null while the camera is opening and after it is closed;
        // the frame is ignored then
        if (_camera != null)
            _camera.camera.addCallbackBuffer(_previewBuffer);
    }

    @Override
    public void stopCamera() {
        // Runs on the worker; clearing _camera makes later frame callbacks and a still-pending
        // setupViews skip, and the base call at the end quits the worker looper.
        if (_camera != null) {
            _camera.camera.stopPreview();
            _camera.camera.release();
            _camera = null;
            _params = null;
            _previewBuffer = null;
        }

        super.stopCamera();
    }
}
