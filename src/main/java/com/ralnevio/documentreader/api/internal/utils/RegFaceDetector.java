/*
 * Finds faces in camera frames with the Google Play services vision FaceDetector and reports their
 * bounds and roll angle as FaceMetaData. The constructor builds a detector only when Play services
 * reports success, so detector may stay null. getFaceMetadata tries the given rotation; when it
 * finds nothing, it retries with the next quarter turn until cycle reaches 3. Once release or a
 * failed detect sets released, every later call returns null, and onDestroy releases and drops the
 * detector.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.params.FaceMetaData;

import java.nio.ByteBuffer;

public class RegFaceDetector {
    /**
     * Set once the detector is released or throws on detect. It is never cleared, so all later
     * frames are skipped.
     */
    public boolean released;
    public FaceDetector detector;

    public RegFaceDetector(Context context) {
        boolean isGms = false;
        try {
            if (false) {
                throw new ClassNotFoundException();
            }
            // Reading the constant touches the Google Play services classes
            int versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            // Only a SUCCESS result enables detection; any other status leaves detector null.
            isGms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (ClassNotFoundException ignored) {
        }
        if (isGms) {
            // Faces smaller than 0.4 of the image width are ignored, and only the most prominent
            // face is tracked.
            detector = new FaceDetector.Builder(context)
                    .setMinFaceSize(0.4f)
                    .setProminentFaceOnly(true)
                    .build();
        }
    }

    /**
     * orientation is a Frame rotation constant from 0 to 3, and cycle counts the rotations already
     * tried. The result is null when the detector is absent, not operational or released, or when
     * no rotation finds a face.
     */
    public FaceMetaData[] getFaceMetadata(ByteBuffer byteBuffer, int mWidth, int mHeight, int mFormat, int orientation ,int cycle) {
        if (detector == null || !detector.isOperational() || released) {
            RegulaLog.d("Frame detector skipped");
            return null;
        }
        long timeStart = System.currentTimeMillis();
        RegulaLog.d("onFrame: Face detector is starting in level: " + cycle);
        Frame frame = new Frame.Builder()
                .setImageData(byteBuffer,  mWidth, mHeight, mFormat)
                .setRotation(orientation)
                .build();
        SparseArray<Face> faces = new SparseArray<>();
        try {
            // An IllegalStateException means the detector was released underneath this call, so
            // the flag is set and the frame is dropped.
            faces = detector.detect(frame);
        } catch (IllegalStateException e) {
            RegulaLog.d("Detector released. Frame skipped");
            this.released = true;
            return null;
        }
        RegulaLog.d("onFrame: Face detector is finished, found faces count: " + faces.size()
                + " in: " + (System.currentTimeMillis() - timeStart) + " ms, level: " + cycle + " angle: " + orientation);

        if (faces.size() > 0) {
            FaceMetaData[] metaData = new FaceMetaData[faces.size()];
            for (int i = 0; i < faces.size(); i++) {
                // SparseArray keys are face ids, not positions, so entries are read by index
                // through keyAt.
                Face face = faces.get(faces.keyAt(i));
                // A null face leaves its slot in the result array null.
                if (face == null)
                    continue;

                int x = 0, y = 0;
                // Maps the face position reported for the rotated frame back to the buffer's
                // unrotated coordinates. For ROTATION_180 with mWidth 640, a face at x 100 with
                // width 50 gives x = 640 - 100 - 50 = 490.
                switch (orientation) {
                    case Frame.ROTATION_0:
                        x = (int) face.getPosition().x;
                        y = (int) face.getPosition().y;
                        break;
                    case Frame.ROTATION_90:
                        x = (int) face.getPosition().y;
                        y = mHeight - (int) face.getPosition().x - (int) face.getWidth();
                        break;
                    case Frame.ROTATION_180:
                        x = mWidth - (int) face.getPosition().x - (int) face.getWidth();
                        y = mHeight - (int) face.getPosition().y - (int) face.getHeight();
                        break;
                    case Frame.ROTATION_270:
                        x = mWidth - (int) face.getPosition().y - (int) face.getHeight();
                        y = (int) face.getPosition().x;
                        break;
                }

                FaceMetaData faceData = new FaceMetaData();
                faceData.ID = i;
                // Adds 90 degrees for each retry to account for the extra rotations applied; for
                // example, a roll of 5 found on cycle 2 gives 185.
                faceData.rollAngle = ((int) face.getEulerZ()) + (90 * cycle);
                faceData.bounds.width = (int) face.getWidth();
                faceData.bounds.height = (int) face.getHeight();
                faceData.bounds.x = x;
                faceData.bounds.y = y;

                metaData[i] = faceData;

                RegulaLog.d("onFrame: face coordinates X: " + x + " Y: " + y + " rollAngle: " + faceData.rollAngle);
            }
            return metaData;
        } else if (cycle != 3) {
            int angle = orientation + 1;
            if (angle == 4) {
                angle = 0;
            }
            return getFaceMetadata(byteBuffer, mWidth, mHeight, mFormat, angle, ++cycle);
        }
        return null;
    }

    /**
     * Releases only if not already released, so the detector is not released twice. It then drops
     * the detector, so getFaceMetadata sees null.
     */
    public void onDestroy() {
        if (!released) {
            release();
        }

        detector = null;
    }

    /**
     * Marks the instance released even when there is no detector to release.
     */
    public void release() {
        this.released = true;
        if (detector != null) {
                detector.release();
        }
    }
}
