/*
 * Holds the settings as public fields with simple accessors and carries them in two ways. A Parcel
 * keeps every field, including the encryptor, the models and the metadata, while JSON keeps only
 * the scalar settings and the paths. Subclasses turn the settings into a recognizer and a session,
 * using the factory methods here for providers, timeouts and executors. usesMode and
 * getModelAssetsForModes read modes as a bit mask, so each mode needs its own bit.
 */
package com.veldenia.smma.param;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import bolts.Task;

import com.veldenia.encryptor.Encryptor;
import com.veldenia.smma.AudioDescriptor;
import com.veldenia.smma.ImageDescriptor;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.enrollment.EnrollmentStore;
import com.veldenia.smma.enrollment.FileEnrollmentStore;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.session.dataprovider.AudioDataProvider;
import com.veldenia.smma.session.dataprovider.ImageDataProvider;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.session.executors.HandlerThreadResourceExecutor;
import com.veldenia.smma.session.time.TimeoutProvider;
import com.veldenia.smma.session.time.TimerTimeoutProvider;
import com.veldenia.smma.smma;
import com.veldenia.video.CameraPreview;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import util.concurrent.HandlerExecutor;

/**
 * The settings shared by enrollment and authentication: the biometric modes (1 voice, 2 face,
 * 3 both), liveness, timeouts, where the enrollment, logs and authentication state are kept, the
 * models and the encryptor. They travel as a Parcelable (under {@link #FIELD_NAME}) and as JSON,
 * and make the recognizer, its session and the session's data providers.
 */
public abstract class SmmaParams<T extends MultiRecognizer> implements Parcelable {

    public static final String FIELD_NAME = "smma.params";
    public static final int MODE_VOICE = 1;
    public static final int MODE_FACE = 2;
    /** The recognizer's models, as assets: voice models are named "voice-...". */
    public static final String[] DEFAULT_MODEL_ASSETS = {"smma/face-model.snsr", "smma/voice-model.snsr"};

    /**
     * Bit mask: 1 voice, 2 face, 3 both; face alone by default.
     */
    public int modes = MODE_FACE;
    public int livenessType;
    public int livenessSecurityLevel = AuthParams.DEFAULT_SECURITY_LEVEL;
    public int audioQualityLevel;
    public long timeoutMS;
    public long silenceTimeoutMS;
    public boolean useHardwareAcceleration;
    public String passphrase;
    public String broadcastName;
    public File logDir;
    public File authStatePath;
    public EnrollmentStore enrollmentStore;
    public Encryptor encryptor;
    /**
     * Starts as the default array itself, not a copy, so changing its elements reaches every
     * instance still using it.
     */
    public String[] modelAssets = DEFAULT_MODEL_ASSETS;
    /** Metadata given to each recognizer made from these settings. */
    public Map<String, String> metadata = new LinkedHashMap<>();

    public SmmaParams(Context context) {
        // By default, logs, authentication state and enrollment are kept under filesDir/smma.
        initDefaults(context, new File(context.getFilesDir(), "smma"));
    }

    public SmmaParams(Parcel in) {
        // Used for the nested Parcelables and for the metadata Bundle.
        ClassLoader loader = SmmaParams.class.getClassLoader();
        // Fields are read in exactly the order writeToParcel writes them, so any change must be
        // made in both places.
        modes = in.readInt();
        livenessType = in.readInt();
        livenessSecurityLevel = in.readInt();
        audioQualityLevel = in.readInt();
        timeoutMS = in.readLong();
        silenceTimeoutMS = in.readLong();
        // The boolean travels as an int, written as 1 or 0.
        useHardwareAcceleration = in.readInt() == 1;
        passphrase = in.readString();
        broadcastName = in.readString();
        // The paths are rebuilt from the strings that writeToParcel wrote.
        logDir = new File(in.readString());
        authStatePath = new File(in.readString());
        enrollmentStore = in.readParcelable(loader);
        encryptor = in.readParcelable(loader);
        modelAssets = in.createStringArray();
        // Metadata travels as a Bundle of strings, so its order here follows the Bundle's key
        // iteration, which need not be the original insertion order.
        Bundle bundle = in.readBundle(loader);
        for (String key : bundle.keySet()) {
            metadata.put(key, bundle.getString(key));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(modes);
        dest.writeInt(livenessType);
        dest.writeInt(livenessSecurityLevel);
        dest.writeInt(audioQualityLevel);
        dest.writeLong(timeoutMS);
        dest.writeLong(silenceTimeoutMS);
        dest.writeInt(useHardwareAcceleration ? 1 : 0);
        dest.writeString(passphrase);
        dest.writeString(broadcastName);
        // Both paths must be set before parcelling, since toString is called on them.
        dest.writeString(logDir.toString());
        dest.writeString(authStatePath.toString());
        dest.writeParcelable(enrollmentStore, flags);
        dest.writeParcelable(encryptor, flags);
        dest.writeStringArray(modelAssets);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Keeps the logs, the authentication state and the enrollment under a working folder. */
    public void initDefaults(Context context, File cwd) {
        logDir = new File(cwd, "logs");
        authStatePath = new File(cwd, "auth_state");
        // Replaces the enrollment store with a file-backed one at cwd/enrollment.
        enrollmentStore = new FileEnrollmentStore(new File(cwd, "enrollment"));
    }

    /** The settings an intent or a fragment carries in its extras or arguments, or null. */
    public static <P extends SmmaParams> P fromBundle(Bundle bundle, Context context) {
        if (bundle == null) {
            return null;
        }
        // Setting the loader lets the Bundle unmarshal the concrete subclass and the nested store
        // and encryptor; without a context, this class's loader is used.
        bundle.setClassLoader(context != null ? context.getClassLoader() : SmmaParams.class.getClassLoader());
        // Returns whatever Parcelable sits under FIELD_NAME, cast to the caller's type, or null
        // when there is none.
        return bundle.getParcelable(FIELD_NAME);
    }

    /** Only the keys present replace a setting. */
    public void fromJSON(JSONObject json) throws JSONException {
        // Missing keys keep the current value, but a present key of the wrong type throws
        // JSONException, possibly after earlier fields have already changed.
        if (json.has("modes")) modes = json.getInt("modes");
        if (json.has("livenessType")) livenessType = json.getInt("livenessType");
        if (json.has("livenessSecurityLevel")) livenessSecurityLevel = json.getInt("livenessSecurityLevel");
        if (json.has("audioQualityLevel")) audioQualityLevel = json.getInt("audioQualityLevel");
        if (json.has("timeoutMS")) timeoutMS = json.getLong("timeoutMS");
        if (json.has("silenceTimeoutMS")) silenceTimeoutMS = json.getLong("silenceTimeoutMS");
        if (json.has("useHardwareAcceleration")) useHardwareAcceleration = json.getBoolean("useHardwareAcceleration");
        if (json.has("passphrase")) passphrase = json.getString("passphrase");
        if (json.has("broadcastName")) broadcastName = json.getString("broadcastName");
        if (json.has("logDir")) logDir = new File(json.getString("logDir"));
        if (json.has("authStatePath")) authStatePath = new File(json.getString("authStatePath"));
        // A store from JSON is always rebuilt as a FileEnrollmentStore on the given path, whatever
        // its type was before.
        if (json.has("enrollmentStore")) enrollmentStore = new FileEnrollmentStore(new File(json.getString("enrollmentStore")));
    }

    public JSONObject toJSON() throws JSONException {
        // Encryptor, model assets and metadata are not written, so a JSON round trip keeps them
        // only because fromJSON leaves them untouched.
        JSONObject json = new JSONObject();
        json.put("modes", modes);
        json.put("livenessType", livenessType);
        json.put("livenessSecurityLevel", livenessSecurityLevel);
        json.put("audioQualityLevel", audioQualityLevel);
        json.put("timeoutMS", timeoutMS);
        json.put("silenceTimeoutMS", silenceTimeoutMS);
        json.put("useHardwareAcceleration", useHardwareAcceleration);
        json.put("passphrase", passphrase);
        json.put("broadcastName", broadcastName);
        json.put("logDir", logDir.toString());
        json.put("authStatePath", authStatePath.toString());
        // fromJSON reads this string back as a file path, so a round trip restores the store only
        // when its toString gives that path.
        json.put("enrollmentStore", enrollmentStore.toString());
        return json;
    }

    @Override
    public String toString() {
        try {
            return toJSON().toString();
        } catch (JSONException e) {
            // Falls back to Object's form if building the JSON fails.
            return super.toString();
        }
    }

    /** True when the modes include all of the given ones (1 voice, 2 face, 3 both). */
    public boolean usesMode(int mode) {
        // E.g. with modes 3, usesMode(1) is (3 & 1) == 1, true; with modes 2, usesMode(3) gives (2
        // & 3) = 2, not 3, so false.
        return (modes & mode) == mode;
    }

    /** Makes a recognizer and loads it with the models, the enrollment and these settings. */
    public abstract T makeRecognizer();

    /** Makes an empty recognizer. */
    public abstract T newRecognizer();

    public abstract T loadRecognizer(T recognizer);

    public abstract RecognizerSession makeRecognitionSession(CameraPreview cameraPreview);

    /** Gives the settings' metadata to a recognizer. */
    public void transferMetadata(T recognizer) {
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            // Pairs are added in the map's iteration order, and since keys are unique each is
            // added once.
            recognizer.addMetadata(entry.getKey(), entry.getValue());
        }
    }

    public String[] getModelAssets() {
        return modelAssets;
    }

    /** The models the modes need: the voice models for voice, the others for face. */
    public String[] getModelAssetsForModes() {
        List<String> assets = new ArrayList<>();
        for (String asset : modelAssets) {
            // Only the file name counts: smma/voice-model.snsr is voice and smma/face-model.snsr
            // is not, so modes 1 keeps the first, 2 the second, and 3 both.
            boolean voice = new File(asset).getName().startsWith("voice-");
            if (voice ? usesMode(MODE_VOICE) : usesMode(MODE_FACE)) {
                assets.add(asset);
            }
        }
        return assets.toArray(new String[0]);
    }

    public RecognizerDataProvider makeImageDataProvider(Context context, CameraPreview preview) {
        // Gives the image provider the main-thread executor and a resource executor named
        // smma.camera, both new on each call.
        return new ImageDataProvider(context, preview, makeForegroundExecutor(), new HandlerThreadResourceExecutor("smma.camera"));
    }

    public RecognizerDataProvider makeAudioDataProvider() {
        return new AudioDataProvider();
    }

    public TimeoutProvider makeTimeoutProvider(long timeoutMS) {
        return new TimerTimeoutProvider(timeoutMS);
    }

    /** Runs the session's states on the main thread. */
    public Executor makeForegroundExecutor() {
        // Each call makes a new executor over the main looper.
        return new HandlerExecutor(new Handler(Looper.getMainLooper()));
    }

    public Executor getBackgroundExecutor() {
        // Returns the shared Bolts background executor, not a new one.
        return Task.BACKGROUND_EXECUTOR;
    }

    public static AudioDescriptor makeAudioDescriptor(AudioRecord audioRecord) {
        return new AudioDescriptor(audioRecord.getSampleRate(), 2, audioRecord.getChannelCount());
    }

    public static ImageDescriptor makeImageDescriptor(Camera camera, int rotation) {
        // The descriptor takes the camera's current preview size, so preview parameters must be
        // set before this call.
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new ImageDescriptor(size.width, size.height, rotation, false, 11);
    }

    public String getSmmaVersion() {
        return smma.getSmmaVersion();
    }

    public long getSmmaExpiration() {
        return smma.getSmmaExpiration();
    }

    public int getModes() { return modes; }
    public void setModes(int modes) { this.modes = modes; }
    public int getLivenessType() { return livenessType; }
    public void setLivenessType(int livenessType) { this.livenessType = livenessType; }
    public void setLivenessSecurityLevel(int level) { this.livenessSecurityLevel = level; }
    public void setTimeoutMS(long timeoutMS) { this.timeoutMS = timeoutMS; }
    public void setLogDir(File logDir) { this.logDir = logDir; }
    public File getAuthStatePath() { return authStatePath; }
    public void setAuthStatePath(File authStatePath) { this.authStatePath = authStatePath; }
    public String getPassphrase() { return passphrase; }
    public String getBroadcastName() { return broadcastName; }
    /** The broadcast sent when a session with these settings starts. */
    public String getInitBroadcastName() { return broadcastName + ".init"; }
    public EnrollmentStore getEnrollmentStore() { return enrollmentStore; }
    public Encryptor getEncryptor() { return encryptor; }
}
