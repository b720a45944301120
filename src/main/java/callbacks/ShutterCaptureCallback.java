/*
 * Only onCaptureFailed is overridden; the other capture events keep the base class's empty
 * behaviour. Clearing takingPicture also sends later frames to the preview branch of
 * FrameDispatchTask instead of the picture branch.
 */
package callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

import com.ralnevio.common.Camera2Fragment;

/**
 * Follows a still capture: a failed capture clears the taking-picture flag so a new picture can be
 * asked for; a completed one arrives as a frame through the image reader.
 */
public final class ShutterCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final Camera2Fragment fragment;

    public ShutterCaptureCallback(Camera2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
        fragment.takingPicture = false;
    }
}
