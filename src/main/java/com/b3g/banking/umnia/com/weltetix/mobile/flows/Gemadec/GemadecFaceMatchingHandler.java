/*
 * Runs the face-match step by storing a listener in ServerVerificationFragment's static field,
 * then opening CaptureActivity with the ID portrait and the case id as extras. The fragment
 * reports back through that static listener: completed with a result on a match, or failed when
 * the screen closes without one. This handler turns those calls into the ISelfieListener's
 * completed or failed.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching.CaptureActivity;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching.ServerVerificationFragment;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.User;
import com.weltetix.mobile.flows.Model.Selfie.FaceMatchingResult;
import com.weltetix.mobile.flows.Model.Selfie.IFaceMatchingHandler;
import com.weltetix.mobile.flows.Model.Selfie.IFaceMatchingListener;
import com.weltetix.mobile.flows.Model.Selfie.ISelfieListener;
import com.weltetix.mobile.flows.Model.Selfie.Selfie;
import com.weltetix.mobile.flows.Rendrer.Session;

/**
 * The flow's selfie step: opens the face-match screen with the ID card's portrait (from the OCR
 * step) and the case id; a matched selfie comes back to the listener as a Selfie.
 */
public class GemadecFaceMatchingHandler implements IFaceMatchingHandler {
    @Override
    public void start(Context context, ISelfieListener listener) {
        // Set before the activity starts so it is in place when the fragment reports; a second
        // start replaces the listener of the first.
        ServerVerificationFragment.faceMatchingListener = new IFaceMatchingListener() {
            @Override
            public void completed(FaceMatchingResult identity) {
                // A null result, or an isMatched that isn't true, counts as a failure, so the
                // listener only ever gets matched selfies.
                if (identity == null || !Boolean.TRUE.equals(identity.isMatched)) {
                    listener.failed();
                    return;
                }
                // The selfie arrives as base64 JPEG text and is decoded back into a bitmap for the
                // Selfie.
                byte[] jpeg = Base64.decode(identity.selfieImage, Base64.DEFAULT);
                Selfie selfie = new Selfie();
                selfie.selfieImage = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                listener.completed(selfie);
            }

            @Override
            public void failed() {
                listener.failed();
            }
        };
        Intent intent = new Intent(context, CaptureActivity.class);
        // Both values are read from the static User and Session at the moment of the call.
        intent.putExtra(ServerVerificationFragment.EXTRA_IDENTITY_PHOTO, User.portraitImage);
        intent.putExtra(ServerVerificationFragment.EXTRA_ID, Session.caseId);
        context.startActivity(intent);
    }
}
