/*
 * Holds the settings for an enrollment run and turns them into a configured MultiEnroller, an
 * EnrollSession, or stored enrollment data. Beyond the inherited SmmaParams fields it carries a
 * user id and an optional media store, and both the JSON and Parcel forms include them. After a
 * session, saveEnrollment copies the enroller's enrollment and media bytes into the stores.
 * regenerate rebuilds the enrollment from the stored media and enrollment using a fresh,
 * unconfigured enroller.
 */
package com.veldenia.smma.param;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.encrypt.EncryptedMultiEnroller;
import com.veldenia.smma.enrollment.EnrollmentStore;
import com.veldenia.smma.enrollment.FileEnrollmentStore;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.session.time.TimeoutProvider;
import com.veldenia.util.ContextUtils;
import com.veldenia.video.CameraPreview;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrollParams extends SmmaParams<MultiEnroller> {
    public String userId;
    public EnrollmentStore mediaStore;

    public static final String DEFAULT_BROADCAST_NAME = "com.veldenia.smma.enroll";

    /**
     * Longer limits than authentication: 30 seconds overall and 10 seconds of silence.
     */
    public EnrollParams(Context context) {
        super(context);
        timeoutMS = 30000;
        silenceTimeoutMS = 10000;
        this.broadcastName = DEFAULT_BROADCAST_NAME;


        // Enable audio quality level checks
        audioQualityLevel = 3;
    }

    /**
     * Only present keys overwrite fields; mediaStore is read as a file path and always becomes a
     * FileEnrollmentStore.
     */
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        if (json.has("userId")) {
            userId = json.getString("userId");
        }
        if (json.has("mediaStore")) {
            mediaStore = new FileEnrollmentStore(new File(json.getString("mediaStore")));
        }
    }

    /**
     * Replaces any earlier media store with a file store named enroll_media inside cwd.
     */
    public void initDefaults(Context context, File cwd) {
        super.initDefaults(context, cwd);
        mediaStore = new FileEnrollmentStore(new File(cwd,"enroll_media"));
    }

    public EnrollmentStore getMediaStore() {
        return mediaStore;
    }

    /**
     * The silence timeout provider is created only when mode 1, which also adds the audio
     * provider, is in use; otherwise the session receives null for it.
     */
    public EnrollSession makeRecognitionSession(CameraPreview cameraPreview) {
        List<RecognizerDataProvider> dataProviders = new ArrayList<>();
        if (usesMode(2)) {
            dataProviders.add(makeImageDataProvider(cameraPreview.getContext(),cameraPreview));
        }
        if (usesMode(1)) {
            dataProviders.add(makeAudioDataProvider());
        }

        TimeoutProvider audioTimeoutProvider = null;
        if (usesMode(1)) {
            audioTimeoutProvider = makeTimeoutProvider(silenceTimeoutMS);
        }

        return new EnrollSession(
                ContextUtils.getActivity(cameraPreview),this, dataProviders,
                makeTimeoutProvider(timeoutMS),audioTimeoutProvider,
                makeForegroundExecutor(),getBackgroundExecutor());
    }

    /**
     * Passes getModelAssets(), the media bytes, the enrollment bytes and the auth state path to a
     * new enroller's regenerate and returns its result; getMediaStore() must be non-null here.
     */
    public byte[] regenerate() {
        return newRecognizer().regenerate(
                getModelAssets(),
                getMediaStore().getBytes(),
                getEnrollmentStore().getBytes(),
                getAuthStatePath().toString());
    }


    public String getUserId() {
        return userId;
    }

    public void setMediaStore(EnrollmentStore media) {
        this.mediaStore = media;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Ensures the encryptor has a key before anything is written; a failure there is rethrown
     * unchecked and neither store is touched. Media is saved only when a media store is set.
     */
    public void saveEnrollment(Context context, MultiEnroller enrollMachine) {
        try {
            if (encryptor != null && !encryptor.hasKey()) {
                encryptor.generateKey(context);
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
        enrollmentStore.setBytes(enrollMachine.getEnrollment());
        if (mediaStore != null) {
            mediaStore.setBytes(enrollMachine.getMedia());
        }

    }

    /**
     * fromJSON reads mediaStore back as a file path, so a round trip keeps it only when the
     * store's toString yields that path.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("userId",userId);
        if (mediaStore != null) {
            json.put("mediaStore",mediaStore.toString());
        }
        return json;
    }

    /**
     * Order must match the EnrollParams(Parcel) constructor: userId, then the media store, which
     * may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        dest.writeParcelable(mediaStore,flags);
    }

    /**
     * Same sequence as the authentication variant, plus the stored media and the current user when
     * present; the face setup covers only liveness type and level.
     */
    @Override
    public MultiEnroller loadRecognizer(MultiEnroller recognizer) {
        recognizer.setUseHardwareAcceleration(useHardwareAcceleration);
        recognizer.load(getModelAssetsForModes(),enrollmentStore.getBytes());

        if (mediaStore != null)
            recognizer.loadMedia(mediaStore.getBytes());

        recognizer.setAuthStatePath(authStatePath.toString());
        recognizer.setLogPath(logDir.toString());

        if (passphrase != null)
            recognizer.addMetadata("phrase", passphrase);

        transferMetadata(recognizer);

        if (userId != null) {
            recognizer.setCurrUser(userId);
        }

        if (usesMode(2)) {
            recognizer.getFaceRecognizerState().setLivenessType(livenessType,livenessSecurityLevel);
        }
        if (usesMode(1)) {
            recognizer.getVoiceRecognizerState().setQualityCheckLevel(audioQualityLevel);
        }

        return recognizer;
    }

    @Override
    public MultiEnroller makeRecognizer() {
        return loadRecognizer(newRecognizer());
    }

    @Override
    public MultiEnroller newRecognizer() {
        return new EncryptedMultiEnroller(encryptor);
    }

    /**
     * Reads userId and mediaStore after the superclass fields, in the order writeToParcel wrote
     * them.
     */
    public EnrollParams(Parcel source) {
        super(source);
        ClassLoader classLoader = EnrollParams.class.getClassLoader();
        userId = source.readString();
        mediaStore = source.readParcelable(classLoader);
    }

    public static final Parcelable.Creator<EnrollParams> CREATOR =
            new Parcelable.Creator<EnrollParams>() {
                public EnrollParams createFromParcel(Parcel in) {
                    return new EnrollParams(in);
                }

                public EnrollParams[] newArray(int size) {
                    return new EnrollParams[size];
                }
            };
}
