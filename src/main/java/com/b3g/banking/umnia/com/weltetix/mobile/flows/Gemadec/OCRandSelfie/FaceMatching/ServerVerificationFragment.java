/*
 * Runs one face-match round trip at a time. On first creation it puts a CaptureFaceFragment in its
 * capture container, and that child calls verify with its selfie. verify posts the case id, the ID
 * portrait and the selfie through Retrofit and handles the answer on the main thread. A match
 * fills result, tells the static listener at once and, after MATCH_DELAY_MS, runs the child's
 * callback; a refusal or an error shows the retry button, which swaps in a fresh capture screen.
 */
package com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.FaceMatching;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Constants.FlowConfig;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.networking.GemadecRequest;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.networking.Gemadecreponse;
import com.b3g.banking.umnia.com.weltetix.mobile.flows.Gemadec.OCRandSelfie.networking.ServiceAPI;
import com.weltetix.mobile.flows.Model.Selfie.FaceMatchingResult;
import com.weltetix.mobile.flows.Model.Selfie.IFaceMatchingListener;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The face-match step's screen: shows the ID picture, hosts the capture screen
 * (CaptureFaceFragment) and sends the selfie it captures, with the ID picture, to the face-match
 * service (ServiceAPI.matchingFace); it shows the service's answer. A match is handed to
 * {@link #faceMatchingListener} and ends the capture; a mismatch or an error offers a new capture.
 * The ID picture and the case id come in the activity's intent extras.
 */
public class ServerVerificationFragment extends Fragment {

    /** Extra: the ID card's portrait, as base64 JPEG. */
    public static final String EXTRA_IDENTITY_PHOTO = "identityPhoto";
    /** Extra: the id of the account-opening case the selfie belongs to. */
    public static final String EXTRA_ID = "id";
    /** Delay before a match closes the screen, so that its answer is seen. */
    public static final long MATCH_DELAY_MS = 1500;

    /**
     * The face-match service's base URL; the setting umnia.face_match_url points it elsewhere
     * (the stand-in server).
     */
    public static final String BASE_URL = System.getProperty("umnia.face_match_url", FlowConfig.FLOW_BASE_URL + "/");

    /** Receives the answer of the face-match step (set by the flow's face-matching handler). */
    public static IFaceMatchingListener faceMatchingListener;

    /** Told once a capture has been verified by the server. */
    public interface VerifyCallback {
        /**
         * Implemented by CaptureFaceFragment, which passes itself to verify.
         */
        void onVerifySucceeded();
    }

    public TextView resultView;
    public Button retryButton;
    /**
     * Null until the server confirms a match; onDestroy uses it to tell a finished step from an
     * abandoned one.
     */
    public FaceMatchingResult result;
    /**
     * Main-thread handler for the delayed end of a match; it is cleared in onDestroy so the
     * delayed call never runs after the fragment is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_verification, container, false);
        resultView = view.findViewById(R.id.verification_result);
        retryButton = view.findViewById(R.id.retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCapture();
            }
        });
        // Null when the fragment is detached or the extra is missing; the picture then stays
        // empty.
        String identityPhoto = getIdentityPhoto();
        if (identityPhoto != null) {
            byte[] jpeg = Base64.decode(identityPhoto, Base64.DEFAULT);
            ((ImageView) view.findViewById(R.id.identity_photo)).setImageBitmap(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a recreation the child fragment manager restores its own capture screen, so a new
        // one is added only the first time.
        if (savedInstanceState == null) {
            startCapture();
        }
    }

    /** Shows a new capture screen in place of the last answer. */
    public void startCapture() {
        resultView.setText("");
        retryButton.setVisibility(View.GONE);
        // Replacing drops the previous capture screen, whose onPause releases its camera; the new
        // instance starts with captured and failed both false.
        getChildFragmentManager().beginTransaction().replace(R.id.capture_container, new CaptureFaceFragment()).commit();
    }

    public String getIdentityPhoto() {
        return getActivity() == null ? null : getActivity().getIntent().getStringExtra(EXTRA_IDENTITY_PHOTO);
    }

    public ServiceAPI getServiceAPI() {
        // A new client is built for each call. Retrofit needs a base URL ending in a slash, which
        // BASE_URL's default adds, and Gson maps the request and the answer to JSON.
        return new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .build().create(ServiceAPI.class);
    }

    /**
     * Sends a selfie that passed the capture checks, with the ID picture, to the face-match
     * service and shows its answer; on a match the callback is told once the answer was seen.
     */
    public void verify(Bitmap selfie, final VerifyCallback callback) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        selfie.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // NO_WRAP keeps the base64 text on one line inside the JSON; the same text later becomes
        // the selfie in the result.
        final String selfieImage = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        // The fragment must be attached, because the case id is read from the activity's intent.
        GemadecRequest request = new GemadecRequest(getActivity().getIntent().getStringExtra(EXTRA_ID), getIdentityPhoto(), selfieImage);
        BusyIndicator.getInstance().setBusy(getActivity());
        getServiceAPI().matchingFace(request).enqueue(new Callback<Gemadecreponse>() {
            // Retrofit on Android calls back on the main thread, so the views are updated
            // directly.
            @Override
            public void onResponse(@NonNull Call<Gemadecreponse> call, @NonNull Response<Gemadecreponse> response) {
                // Null for an unsuccessful HTTP status as well as for an empty body; both end in
                // the generic error.
                Gemadecreponse answer = response.body();
                if (!isAdded()) {
                    BusyIndicator.getInstance().setNotBusy(getActivity());
                } else if (answer == null || answer.getIsverifyed() == null) {
                    showFailure(getString(R.string.face_match_error));
                } else if (answer.getIsverifyed()) {
                    BusyIndicator.getInstance().setNotBusy(getActivity());
                    resultView.setText(getString(R.string.face_match_ok, answer.getScore()));
                    retryButton.setVisibility(View.GONE);
                    result = new FaceMatchingResult();
                    result.isMatched = true;
                    result.selfieImage = selfieImage;
                    // The listener is told at once, while the capture callback waits
                    // MATCH_DELAY_MS (1.5 s) so the score stays on screen first.
                    if (faceMatchingListener != null) {
                        faceMatchingListener.completed(result);
                    }
                    handler.postDelayed(new VerifyCallbackRunner(ServerVerificationFragment.this, callback), MATCH_DELAY_MS);
                } else {
                    // A refusal shows the score and offers a new capture; result stays null.
                    showFailure(getString(R.string.face_match_ko, answer.getScore()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Gemadecreponse> call, @NonNull Throwable t) {
                // A network or conversion failure; it is ignored once the fragment is no longer
                // attached.
                if (isAdded()) {
                    showFailure(getString(R.string.face_match_error));
                }
            }
        });
    }

    /** Shows a refusal or an error, and the button for a new capture. */
    public void showFailure(String message) {
        // Every ending path comes through here or the match branch, so the busy state set in
        // verify is always cleared.
        BusyIndicator.getInstance().setNotBusy(getActivity());
        resultView.setText(message);
        retryButton.setVisibility(View.VISIBLE);
    }

    /** Leaving the step without a match tells the listener that the face match failed. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Only a finishing activity counts as leaving the step, since a rotation also destroys the
        // fragment and must not report a failure. A match already reported leaves result set and
        // skips this.
        if (result == null && faceMatchingListener != null && getActivity() != null && getActivity().isFinishing()) {
            faceMatchingListener.failed();
        }
    }
}
