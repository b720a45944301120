/*
 * Delivers camera preview frames to listeners as image containers with mode 2, splitting the work
 * between a camera thread and a foreground executor. start initializes the camera executor and
 * posts startCamera, which opens the camera, builds the frame descriptor and one callback buffer,
 * registers this object for frames and errors, and starts the preview. startCamera then posts
 * startPreview to the foreground executor, which attaches the camera to the preview view and
 * reports ready. stop detaches the view and posts stopCamera to the camera thread. stopCamera
 * releases the camera and posts stopCameraThread back to the foreground, which shuts the camera
 * thread down and reports release.
 */
package com.veldenia.smma.session.dataprovider;

import android.content.Context;
import android.hardware.Camera;

import com.veldenia.smma.ImageContainer;
import com.veldenia.smma.ImageDescriptor;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.executors.ResourceExecutor;
import com.veldenia.smma.smma;
import com.veldenia.video.CameraFactory;
import com.veldenia.video.CameraPreview;

import java.util.concurrent.Executor;

public class ImageDataProvider extends RecognizerDataProvider implements Camera.PreviewCallback, Camera.ErrorCallback {
	public byte[] _imageBuffer;
	public Context _context;
	public CameraPreview _preview;
	public Executor _foregroundExecutor;
	public ResourceExecutor _cameraExecutor;
	public CameraFactory.CameraInstance _camera;
	public ImageDescriptor _imageDescriptor;

	public ImageDataProvider(Context context, CameraPreview preview, Executor foregroundExecutor, ResourceExecutor cameraExecutor) {
		_context = context.getApplicationContext();
		_preview = preview;
		_foregroundExecutor = foregroundExecutor;
		_cameraExecutor = cameraExecutor;
	}

	@Override
	public void onError(int error, Camera camera) {
		// A camera error tears the camera down through the normal stop path before FAILED is
		// reported.
		stop();
		notifyErrored(DataProviderError.FAILED);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		ImageContainer imageContainer = smma.makeImageContainer(System.currentTimeMillis(), data, _imageDescriptor);
		notifyListeners(2, imageContainer);
		imageContainer.delete();
		// The field is read once into a local because stopCamera can clear it between the check
		// and the call.
		CameraFactory.CameraInstance cameraInstance = _camera;
		if (cameraInstance != null) {
			// With setPreviewCallbackWithBuffer the camera delivers frames only into queued
			// buffers, so handing the single buffer back is what lets the next frame arrive.
			cameraInstance.camera.addCallbackBuffer(_imageBuffer);
		}
	}

	@Override
	public void start() {
		try {
			// initialize must come before execute, because execute needs the handler that
			// initialize builds.
			_cameraExecutor.initialize();
			_cameraExecutor.execute(new Runnable() {
				@Override
				public void run() {
					startCamera();
				}
			});
		} catch (Exception ignored) {
			notifyErrored(DataProviderError.UNAVAILABLE);
		}
	}

	public void startCamera() {
		try {
			_camera = CameraFactory.getCameraInstance(_context, 720, 480);
			_imageDescriptor = SmmaParams.makeImageDescriptor(_camera.camera, _camera.imageRotation);
			_imageBuffer = CameraFactory.makePreviewCallbackBuffer(_camera.camera);
			_camera.camera.addCallbackBuffer(_imageBuffer);
			_camera.camera.setErrorCallback(this);
			_camera.camera.setPreviewCallbackWithBuffer(this);
			_camera.camera.startPreview();
			_foregroundExecutor.execute(new Runnable() {
				@Override
				public void run() {
					startPreview();
				}
			});
		} catch (Exception ignored) {
			// Releases a camera that was opened before a later step failed, so the device is not
			// left held.
			if (_camera != null) {
				_camera.camera.release();
			}
			_camera = null;
			notifyErrored(DataProviderError.UNAVAILABLE);
		}
	}

	public void startPreview() {
		try {
			// This runs on the foreground executor, and ready is reported only after the view has
			// the camera.
			_preview.setCamera(_camera.camera, _camera.info);
			notifyReady();
		} catch (Exception ignored) {
			notifyErrored(DataProviderError.UNAVAILABLE);
		}
	}

	@Override
	public void stop() {
		// With no open camera, the camera thread still releases whatever a queued start opens and
		// is shut down afterwards.
		if (_camera != null) {
			_preview.setCamera(null, null);
		}

		try {
			_cameraExecutor.execute(new Runnable() {
				@Override
				public void run() {
					stopCamera();
				}
			});
		} catch (Exception ignored) {
			// The camera thread is already shut down, e.g. by the stop in onError, so release is
			// reported at once.
			notifyReleased();
		}
	}

	public void stopCamera() {
		if (_camera != null) {
			_camera.camera.setPreviewCallbackWithBuffer(null);
			_camera.camera.stopPreview();
			_camera.camera.release();
			_camera = null;
		}

		_foregroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				stopCameraThread();
			}
		});
	}

	public void stopCameraThread() {
		// This is posted from the camera thread to the foreground so that the camera thread is
		// joined from outside rather than asked to wait for itself.
		_cameraExecutor.shutDown();
		notifyReleased();
	}

	@Override
	public int getMode() {
		return 2;
	}
}
