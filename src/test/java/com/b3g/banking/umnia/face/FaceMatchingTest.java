/*
 * Robolectric tests of the face-match step, started the way the flow's selfie step starts it. The
 * capture activity is launched from the intent that GemadecFaceMatchingHandler sends, and the
 * capture fragment is reached as a child of the server-verification fragment. Its preview surface
 * is created by hand so the camera starts. Camera frames are fed through the shadow camera, and
 * verification is driven directly with drawn faces. The results are checked on the screen, in the
 * handler's listener (selfies and failures), and in the checks the server recorded. Before each
 * test only the camera permission is granted and only one front camera exists.
 */
package com.b3g.banking.umnia.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching.CaptureActivity;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching.CaptureFaceFragment;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching.ServerVerificationFragment;
import com.b3g.banking.umnia.server.BankServer;
import com.google.gson.JsonArray;
import com.qualevik.sdk.face.DaonFace;
import com.qualevik.sdk.face.Result;
import com.qualevik.sdk.face.YUV;
import com.veldenia.smma.smma;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.GemadecFaceMatchingHandler;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.User;
import com.weltetix.mobile.flows.Model.Selfie.ISelfieListener;
import com.weltetix.mobile.flows.Model.Selfie.Selfie;
import com.weltetix.mobile.flows.Rendrer.Session;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The face-match step, from the flow's selfie step (GemadecFaceMatchingHandler): the capture screen
 * stops at the liveness check whose licence is refused, the passive liveness stops at the expired
 * smma library, and the server-verification screen shows the stand-in face-match service's two
 * answers, a match going back to the flow as its selfie.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceMatchingTest {

    /**
     * Filled by the handler's listener: a selfie on success, "failed" on failure.
     */
    private final List<Selfie> selfies = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears the checks recorded by earlier tests, so the verification test can count exactly
        // its own two.
        BankServer.get().reset();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Removes Robolectric's default cameras, so camera 0, a front camera at orientation 270,
        // is the only one and startCapture picks it.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, front);
        // With the permission granted, onResume goes straight to startCapture instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static Bitmap face(int skin, int background) {
        // A 64 x 64 image with a disc of radius 22 at its centre in the skin colour, over the
        // background colour.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint();
        paint.setColor(skin);
        canvas.drawCircle(32, 32, 22, paint);
        return bitmap;
    }

    /** The flow's selfie step: the face-matching handler opens the capture screen. */
    private ActivityController<CaptureActivity> launch() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face(Color.rgb(230, 190, 160), Color.rgb(40, 60, 120)).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The reference portrait that the verification compares selfies with; the matching face in
        // the verification test uses colours within a few units of these.
        User.portraitImage = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        // The case id that the server must store with each check it receives.
        Session.caseId = "case-1";
        Activity flowStep = Robolectric.buildActivity(Activity.class).setup().get();
        new GemadecFaceMatchingHandler().start(flowStep, new ISelfieListener() {
            @Override
            public void completed(Selfie identity) {
                selfies.add(identity);
            }

            @Override
            public void failed() {
                failures.add("failed");
            }
        });
        // The handler only starts an activity, so the test reads the intent it sent and builds the
        // capture activity from it.
        Intent intent = shadowOf(flowStep).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        // Runs work that the activity posted during setup, such as adding the capture fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ServerVerificationFragment verification(CaptureActivity activity) {
        return (ServerVerificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static CaptureFaceFragment capture(CaptureActivity activity) {
        // The capture fragment is a child of the verification fragment, which
        // CaptureFaceFragment's cast of its parent needs.
        return (CaptureFaceFragment) verification(activity).getChildFragmentManager().findFragmentById(R.id.capture_container);
    }

    /** The capture screen's preview gets its surface, as it does on a phone once the screen shows. */
    private static CaptureFaceFragment createSurface(CaptureFaceFragment capture) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(capture.preview).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks cannot break the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return capture;
    }

    @Test
    public void captureStopsAtTheLivenessLicence() {
        ActivityController<CaptureActivity> controller = launch();
        CaptureActivity activity = controller.get();
        CaptureFaceFragment capture = createSurface(capture(activity));
        assertNotNull("the front camera runs", capture.camera);

        Camera camera = capture.camera;
        // An NV21 frame holds width x height luma bytes plus half as many chroma bytes, so 640 x
        // 480 needs 460800 bytes; 128 in every byte gives a flat grey image.
        byte[] frame = new byte[capture.previewWidth * capture.previewHeight * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        // Goes through onPreviewFrame to the SDK, whose licence check for liveness fails and so
        // calls onAnalysisError.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(BankServer.await(() -> capture.failed));

        String stop = activity.getString(R.string.face_capture_liveness_license);
        assertEquals(stop, ((TextView) capture.getView().findViewById(R.id.capture_status)).getText().toString());
        assertTrue(shadowOf(camera).isReleased());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(stop, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's button is the only route to onCaptureFailed; idling lets the activity act
        // on it and finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the step ends without a selfie", activity.isFinishing());
        // The flow's listener is told only when the activity is destroyed, so failures is checked
        // after that.
        controller.destroy();
        assertEquals("the flow is told", Collections.singletonList("failed"), failures);
        assertTrue(selfies.isEmpty());
    }

    @Test
    public void passiveLivenessStopsAtTheExpiredSmma() {
        List<String> errors = new ArrayList<>();
        DaonFace daonFace;
        try {
            // Built directly, with only the passive liveness option, so only that check can report
            // an error.
            daonFace = new DaonFace(RuntimeEnvironment.getApplication(), DaonFace.OPTION_LIVENESS_PASSIVE, 270, new DaonFace.AnalysisCallback() {
                @Override
                public void onAnalysisData(Bundle bundle) {
                }

                @Override
                public void onAnalysisResult(YUV frame, Result result) {
                }

                @Override
                public void onAnalysisError(String code) {
                    errors.add(code);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertTrue(smma.isSmmaExpired());
        daonFace.analyze(new YUV(new byte[640 * 480 * 3 / 2], 640, 480));
        // Lets the error, which is posted to the main looper, reach the callback before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one error: the SDK stops after the first one, as daonFace.stopped confirms.
        assertEquals(Collections.singletonList(DaonFace.ERROR_LIVENESS_PASSIVE), errors);
        assertTrue(daonFace.stopped);
        assertTrue(ShadowLog.getLogsForTag("DaonFace").get(0).msg.endsWith("smma " + smma.version + " expired"));
    }

    @Test
    public void serverVerificationShowsMatchAndMismatch() {
        CaptureActivity activity = launch().get();
        ServerVerificationFragment verification = verification(activity);
        TextView answer = verification.getView().findViewById(R.id.verification_result);
        View retry = verification.getView().findViewById(R.id.retry);

        // A dark face on a light background, far from the portrait's colours, so the server
        // answers with a mismatch and the retry button appears.
        verification.verify(face(Color.rgb(20, 20, 20), Color.rgb(250, 250, 250)), capture(activity));
        assertTrue(BankServer.await(() -> retry.getVisibility() == View.VISIBLE));
        assertTrue(answer.getText().toString().startsWith("Visage non reconnu"));
        assertTrue(selfies.isEmpty());

        // A new selfie sent while the mismatch's answer shows: the match shows alone, no more
        // waiting nor retry.
        verification.verify(face(Color.rgb(228, 188, 158), Color.rgb(42, 60, 122)), capture(activity));
        assertTrue(BankServer.await(() -> answer.getText().toString().startsWith("Visage reconnu")));
        // The waiting dialog from the second request must be gone once the match shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("the flow gets the selfie", 1, selfies.size());
        assertNotNull(selfies.get(0).selfieImage);
        JsonArray checks = BankServer.get().state.getAsJsonObject("face").getAsJsonArray("checks");
        // One check for each verify call: the first recorded as no match, the second carrying the
        // case id that launch set.
        assertEquals(2, checks.size());
        assertFalse(checks.get(0).getAsJsonObject().get("match").getAsBoolean());
        assertEquals("case-1", checks.get(1).getAsJsonObject().get("id").getAsString());

        // The step ends only after MATCH_DELAY_MS, so the clock is moved that far before finishing
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ServerVerificationFragment.MATCH_DELAY_MS));
        assertTrue("a match ends the step", activity.isFinishing());
    }

    @Test
    public void frontCameraFramesAreTurnedUpright() {
        CaptureFaceFragment capture = createSurface(capture(launch().get()));
        // The front sensor (orientation 270) of a phone held upright: its frames, which the SDK
        // checks and the selfie is made of, stand upright turned 270 degrees clockwise; the
        // preview, which the camera mirrors, turned 90.
        assertEquals(270, capture.rotation);
        // With the display at ROTATION_0, imageRotation gives (270 + 0) % 360 = 270, and the SDK
        // must receive that same value.
        assertEquals(270, capture.daonFace.recognizer.rotation);
        // The preview uses (360 - 270) % 360 = 90 because the camera is a front one.
        assertEquals(90, shadowOf(capture.camera).getDisplayOrientation());
    }

    @Test
    public void previewStartsOnceItsSurfaceExists() {
        ActivityController<CaptureActivity> controller = launch();
        CaptureFaceFragment capture = capture(controller.get());
        // The fragment is resumed with the permission granted, yet startCapture returns early
        // while hasSurface is false.
        assertNull("no camera before the preview's surface exists", capture.camera);

        createSurface(capture);
        assertEquals(capture.preview.getHolder(), shadowOf(capture.camera).getPreviewDisplay());
        assertTrue(shadowOf(capture.camera).isPreviewing());
        // The pause releases the camera and sets the field to null; the resume opens a new one
        // because hasSurface is still true, and the checks that follow read the new camera.
        controller.pause().resume();
        assertTrue("a resume starts it again", shadowOf(capture.camera).isPreviewing());
    }
}
