/*
 * Shows the front camera's preview and passes each frame to the face SDK's quality,
 * device-position, blink and passive-liveness checks until a frame has a face and a blink. That
 * frame becomes an upright bitmap that the parent ServerVerificationFragment sends for
 * verification, and its success goes to the activity as a CaptureCallback. The camera starts only
 * once the fragment is resumed, the camera permission is granted and the preview surface exists,
 * whichever comes last. A pause releases the camera and the SDK. The captured and failed flags end
 * the capture for good: once either is set, no frame is analysed and a resume starts nothing.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.R;
import com.qualevik.sdk.face.DaonFace;
import com.qualevik.sdk.face.Result;
import com.qualevik.sdk.face.YUV;

import java.io.ByteArrayOutputStream;

/**
 * The capture screen: shows the front camera and runs the face SDK's checks (quality, device
 * position, blink and passive liveness) on each preview frame. The first frame where a face is found and a
 * blink is seen is the selfie, which the hosting ServerVerificationFragment verifies with the
 * server. A check that can't run (no camera, the liveness engine's licence refused) stops the
 * capture with its message, and the CaptureCallback (the activity) is told.
 */
public class CaptureFaceFragment extends Fragment implements Camera.PreviewCallback, DaonFace.AnalysisCallback,
        ServerVerificationFragment.VerifyCallback, SurfaceHolder.Callback {

    /** Told how the capture ended. */
    public interface CaptureCallback {
        void onCaptureComplete();

        void onCaptureFailed(Bundle error);
    }

    /** Key of the error code in the bundle given to onCaptureFailed. */
    public static final String ERROR_CODE = "error.code";
    public static final String ERROR_MESSAGE = "error.message";
    /**
     * Request code that onRequestPermissionsResult matches, so answers to other permission
     * requests are ignored.
     */
    public static final int PERMISSION_REQUEST = 12;

    public Camera camera;
    /**
     * Preview size read when the camera opens; each preview frame is wrapped as an image of this
     * size for the SDK.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * Degrees that turn a camera frame upright, from imageRotation; passed to the SDK and applied
     * in toBitmap.
     */
    public int rotation;
    public DaonFace daonFace;
    public SurfaceView preview;
    public TextView statusView;
    /**
     * Set when a blink frame was taken; from then on frames and later SDK results are ignored,
     * even while verification is still running.
     */
    public boolean captured;
    /**
     * Set by the first fail call; it blocks a second dialog and any restart of the capture.
     */
    public boolean failed;
    /** Whether the preview's surface exists: the camera can show on it only then. */
    public boolean hasSurface;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_capture_face, container, false);
        preview = view.findViewById(R.id.camera_preview);
        statusView = view.findViewById(R.id.capture_status);
        // The fragment learns through these callbacks when the surface appears, since startCapture
        // needs it.
        preview.getHolder().addCallback(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A finished capture, whether it succeeded or failed, is not restarted when the screen
        // comes back.
        if (captured || failed) {
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which starts the capture or fails.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST);
            return;
        }
        startCapture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST) {
            // An empty result array, which a cancelled request gives, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                fail("camera.permission", getString(R.string.face_capture_camera_error));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the screen is hidden; onResume reopens it because stopCapture
        // set camera back to null.
        stopCapture();
    }

    /**
     * Opens the front camera (or the first one) and starts the checks on its preview, once the
     * preview's surface exists (surfaceCreated starts it otherwise).
     */
    public void startCapture() {
        // Guards the two callers, onResume and surfaceCreated, so whichever comes second neither
        // opens the camera again nor starts without a surface.
        if (camera != null || !hasSurface) {
            return;
        }
        try {
            // Stays 0 when no camera faces the front, so the first camera is used.
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    id = i;
                    break;
                }
            }
            // Reads the chosen camera's info again: if the loop found no front camera, info still
            // holds the last camera's data, not camera 0's.
            Camera.getCameraInfo(id, info);
            camera = Camera.open(id);
            rotation = imageRotation(info);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            daonFace = new DaonFace(requireContext(), DaonFace.OPTION_QUALITY | DaonFace.OPTION_DEVICE_POSITION
                    | DaonFace.OPTION_LIVENESS | DaonFace.OPTION_LIVENESS_PASSIVE, rotation, this);
            // The preview mirrors the front camera, so it is turned the other way round.
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - rotation) % 360 : rotation);
            camera.setPreviewDisplay(preview.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure here, such as a camera that won't open, an SDK that won't start, or a
            // surface that can't be set, ends the capture; fail's stopCapture releases what was
            // opened.
            fail("camera", getString(R.string.face_capture_camera_error));
        }
    }

    /** The rotation that turns the camera's image upright on the screen. */
    public int imageRotation(Camera.CameraInfo info) {
        int degrees = 0;
        // Maps the screen's rotation to degrees so it can be combined with the sensor's mounting
        // angle.
        switch (requireActivity().getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front sensor at orientation 270 on a screen at ROTATION_0: (270 + 0) % 360 = 270;
            // with the screen at ROTATION_90 it gives 0.
            return (info.orientation + degrees) % 360;
        }
        // Adding 360 keeps the result positive; a back sensor at 90 with the screen at 270 gives
        // (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        hasSurface = true;
        // Repeats onResume's conditions, so a surface that appears while the screen is paused,
        // already finished or still lacking the permission does not start the camera.
        if (isResumed() && !captured && !failed
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCapture();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Keeps a later startCapture from using a surface that is gone.
        hasSurface = false;
    }

    public void stopCapture() {
        // Safe to call more than once: each part is cleared only if present and then set to null.
        if (daonFace != null) {
            daonFace.stop();
            daonFace = null;
        }
        if (camera != null) {
            // The callback is removed before the preview stops, so no frame reaches onPreviewFrame
            // while the SDK and camera are being torn down.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The camera parameter hides the field; only the frame bytes and the stored preview size
        // are used.
        if (daonFace != null && !captured) {
            daonFace.analyze(new YUV(data, previewWidth, previewHeight));
        }
    }

    @Override
    public void onAnalysisData(Bundle bundle) {
    }

    @Override
    public void onAnalysisResult(YUV frame, Result result) {
        // Results can still come in after a capture or failure, or once the fragment has left its
        // activity, when the status view and parent fragment can't be used.
        if (captured || failed || !isAdded()) {
            return;
        }
        Bundle bundle = result.getBundle();
        if (!bundle.getBoolean("result.face.found")) {
            statusView.setText(R.string.face_capture_no_face);
        } else if (bundle.getBoolean("result.liveness.action.blink")) {
            // Set before stopCapture, so any frame or result still in flight is dropped by the
            // checks above.
            captured = true;
            stopCapture();
            statusView.setText(R.string.please_wait);
            ((ServerVerificationFragment) getParentFragment()).verify(toBitmap(frame), this);
        } else {
            // Face found but no blink yet: shows the instructions and waits for a later frame.
            statusView.setText(R.string.face_capture_instructions);
        }
    }

    @Override
    public void onAnalysisError(String code) {
        if (isAdded()) {
            // Maps the SDK's two liveness error codes to their own messages; any other code gets
            // the general failure text.
            fail(code, getString(DaonFace.ERROR_LIVENESS_LICENSE.equals(code) ? R.string.face_capture_liveness_license
                    : DaonFace.ERROR_LIVENESS_PASSIVE.equals(code) ? R.string.face_capture_liveness_passive : R.string.face_capture_failed));
        }
    }

    /** Stops the capture, shows why, and tells the callback once the message is dismissed. */
    public void fail(String code, String message) {
        if (failed) {
            return;
        }
        // Set first, so the stopCapture below and any result still arriving cannot start a second
        // failure.
        failed = true;
        stopCapture();
        statusView.setText(message);
        final Bundle error = new Bundle();
        error.putString(ERROR_CODE, code);
        error.putString(ERROR_MESSAGE, message);
        // The dialog can't be cancelled, so its button is the only way the activity learns of the
        // failure, and it does so once the user has read the message.
        new AlertDialog.Builder(requireContext()).setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.face_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCaptureCallback().onCaptureFailed(error);
                    }
                }).show();
    }

    @Override
    public void onVerifySucceeded() {
        getCaptureCallback().onCaptureComplete();
    }

    public CaptureCallback getCaptureCallback() {
        // The hosting activity must implement CaptureCallback, or this cast throws.
        return (CaptureCallback) requireActivity();
    }

    /** The frame as an upright picture. */
    public Bitmap toBitmap(YUV frame) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Compresses the NV21 frame to JPEG at quality 90 and decodes it back, giving a Bitmap
        // without converting YUV by hand.
        new YuvImage(frame.getData(), ImageFormat.NV21, frame.getWidth(), frame.getHeight(), null)
                .compressToJpeg(new Rect(0, 0, frame.getWidth(), frame.getHeight()), 90, jpeg);
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(rotation);
        // Rotation by 270 turns a 640 x 480 frame into a 480 x 640 bitmap; the true flag filters
        // the result.
        return Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
    }
}
