/*
 * Holds the settings for an authentication run and turns them into a configured MultiAuthenticator
 * and an AuthSession. Values start from the constructor defaults. They may be overwritten from
 * JSON or set directly, and they travel either as JSON (fromJSON/toJSON) or through a Parcel
 * (writeToParcel and the Parcel constructor, which must agree on field order). makeRecognizer
 * creates an EncryptedMultiAuthenticator and runs loadRecognizer, which pushes both the inherited
 * SmmaParams fields and the authentication-only ones into it. makeRecognitionSession builds the
 * session from the same object, with one data provider per enabled mode.
 */
package com.veldenia.smma.param;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.encrypt.EncryptedMultiAuthenticator;
import com.veldenia.smma.session.AuthSession;
import com.veldenia.smma.session.dataprovider.RecognizerDataProvider;
import com.veldenia.smma.smma;
import com.veldenia.smma.view.TransparentFrameView;
import com.veldenia.util.ContextUtils;
import com.veldenia.video.CameraPreview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthParams extends SmmaParams<MultiAuthenticator> {

    /**
     * Overall security level handed to the recognizer; JSON stores it as a name converted by
     * smma.securityLevelFromString/ToString, while the Parcel stores the raw int.
     */
    public int securityLevel;
    public int combinationMethod;
    /**
     * Icon specs are kept untyped: getIconDrawable treats an Integer as a drawable resource id and
     * a String as a package name, and anything else, null included, falls back to the activity's
     * icon.
     */
    public Object targetIcon;
    public Object altAuthIcon;
    public TransparentFrameView.FrameTransparency faceTransparency;
    /**
     * Applied in loadRecognizer only when mode 2 is enabled and livenessType is 2.
     */
    public int numLivenessChallengeTargets;
    public boolean eyesOpenDetection;
    public int eyesOpenSecurityLevel;

    /**
     * Range 1 to 5 for security levels, with 3 as the default the constructor gives both
     * securityLevel and eyesOpenSecurityLevel.
     */
    public static final int MIN_SECURITY_LEVEL = 1;
    public static final int MAX_SECURITY_LEVEL = 5;
    public static final int DEFAULT_SECURITY_LEVEL = 3;

    public static final String DEFAULT_BROADCAST_NAME = "com.veldenia.smma.auth";

    /**
     * Authentication uses a 7 second overall timeout, against 30 seconds for enrollment, and its
     * own broadcast name.
     */
    public AuthParams(Context context) {
        super(context);
        securityLevel = DEFAULT_SECURITY_LEVEL;
        combinationMethod = 0;
        eyesOpenDetection = false;
        eyesOpenSecurityLevel = DEFAULT_SECURITY_LEVEL;
        numLivenessChallengeTargets = 3;
        faceTransparency = TransparentFrameView.FrameTransparency.CLEAR;
        // Audio quality checks are disabled by default for authentication
        this.audioQualityLevel = 0;
        this.timeoutMS = 7000;

        this.broadcastName = DEFAULT_BROADCAST_NAME;
    }

    /**
     * Only keys present in json overwrite fields, so absent keys keep their current values,
     * initially the constructor defaults. A faceTransparency string that is not an exact enum
     * constant name makes valueOf throw IllegalArgumentException, and wrongly typed values make
     * the JSON getters throw JSONException.
     */
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        if (json.has("securityLevel")) {
            securityLevel = smma.securityLevelFromString(json.getString("securityLevel"));
        }
        if (json.has("combinationMethod")) {
            combinationMethod = smma.combinationMethodFromString(json.getString("combinationMethod"));
        }
        if (json.has("targetIcon")) {
            targetIcon = json.get("targetIcon");
        }
        if (json.has("altAuthIcon")) {
            altAuthIcon = json.get("altAuthIcon");
        }
        if (json.has("faceTransparency")) {
            faceTransparency = TransparentFrameView.FrameTransparency.valueOf(json.getString("faceTransparency"));
        }
        if (json.has("numLivenessChallengeTargets")) {
            numLivenessChallengeTargets = json.getInt("numLivenessChallengeTargets");
        }
        if (json.has("eyesOpenDetection")) {
            eyesOpenDetection = json.getBoolean("eyesOpenDetection");
        }
        if (json.has("eyesOpenSecurityLevel")) {
            eyesOpenSecurityLevel = smma.securityLevelFromString(json.getString("eyesOpenSecurityLevel"));
        }
    }

    /**
     * Resolves an icon spec such as targetIcon or altAuthIcon. An Integer resource id goes to
     * ContextCompat.getDrawable and a String to ContextUtils.getPackageIcon; null or any other
     * type yields the icon of the Activity obtained from context.
     */
    public Drawable getIconDrawable(Context context, Object icon) {
        if (icon instanceof Integer) {
            return ContextCompat.getDrawable(context, (int)icon);
        }
        else if (icon instanceof String) {
            return ContextUtils.getPackageIcon(context, (String)icon);
        }
        else {
            return ContextUtils.getActivityIcon(ContextUtils.getActivity(context));
        }
    }

    /**
     * Providers are added image first, then audio, and only for the modes in use; the session
     * takes its Activity from cameraPreview and a single overall timeout of timeoutMS.
     */
    public AuthSession makeRecognitionSession(CameraPreview cameraPreview) {
        List<RecognizerDataProvider> dataProviders = new ArrayList<>();
        if (usesMode(2)) {
            dataProviders.add(makeImageDataProvider(cameraPreview.getContext(),cameraPreview));
        }
        if (usesMode(1)) {
            dataProviders.add(makeAudioDataProvider());
        }
        return new AuthSession(
                ContextUtils.getActivity(cameraPreview),this, dataProviders,makeTimeoutProvider(timeoutMS),makeForegroundExecutor(),getBackgroundExecutor());
    }

    /**
     * Mirrors fromJSON: security levels and combination method are written as strings and
     * faceTransparency by enum name, so the output can be fed back into fromJSON.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        json.put("securityLevel",smma.securityLevelToString(securityLevel));
        json.put("combinationMethod",smma.combinationMethodToString(combinationMethod));
        json.put("targetIcon",targetIcon);
        json.put("altAuthIcon",altAuthIcon);
        json.put("faceTransparency", faceTransparency.toString());
        json.put("numLivenessChallengeTargets",numLivenessChallengeTargets);
        json.put("eyesOpenDetection",eyesOpenDetection);
        json.put("eyesOpenSecurityLevel",smma.securityLevelToString(eyesOpenSecurityLevel));
        return json;
    }

    /**
     * Field order here must match the AuthParams(Parcel) constructor exactly. faceTransparency is
     * stored by ordinal, so reordering the enum constants changes what existing parcels decode to;
     * the boolean is written as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeInt(securityLevel);
        dest.writeInt(combinationMethod);
        dest.writeValue(targetIcon);
        dest.writeValue(altAuthIcon);
        dest.writeInt(faceTransparency.ordinal());
        dest.writeInt(numLivenessChallengeTargets);
        dest.writeInt(eyesOpenDetection ? 1 : 0);
        dest.writeInt(eyesOpenSecurityLevel);
    }

    /**
     * Configures an existing recognizer in place and returns it. Hardware acceleration is set
     * before load, which receives the model assets for the enabled modes and the stored enrollment
     * bytes. Paths, security level, combination method, the optional passphrase and the other
     * metadata follow, then the per-mode face and voice state.
     */
    @Override
    public MultiAuthenticator loadRecognizer(MultiAuthenticator recognizer) {
        recognizer.setUseHardwareAcceleration(useHardwareAcceleration);
        recognizer.load(getModelAssetsForModes(),enrollmentStore.getBytes());

        recognizer.setAuthStatePath(authStatePath.toString());
        recognizer.setLogPath(logDir.toString());
        recognizer.setSecurityLevel(securityLevel);
        recognizer.setCombinationMethod(combinationMethod);

        if (passphrase != null)
            recognizer.addMetadata("phrase", passphrase);

        transferMetadata(recognizer);

        // Face settings apply only when mode 2 is enabled; the challenge target count is set only
        // for liveness type 2.
        if (usesMode(2)) {
            recognizer.getFaceRecognizerState().setLivenessType(livenessType,livenessSecurityLevel);
            recognizer.getFaceRecognizerState().setUseEyesOpen(eyesOpenDetection);
            recognizer.getFaceRecognizerState().setEyesOpenSecurityLevel(eyesOpenSecurityLevel);
            if (livenessType == 2) {
                recognizer.getFaceRecognizerState().getFaceLivenessChallengeState().setNumberChallengeTargets(numLivenessChallengeTargets);
            }
        }
        // Unless changed, this passes the constructor default of 0 as the voice quality check
        // level.
        if (usesMode(1)) {
            recognizer.getVoiceRecognizerState().setQualityCheckLevel(audioQualityLevel);
        }

        return recognizer;
    }

    @Override
    public MultiAuthenticator makeRecognizer() {
        return loadRecognizer(newRecognizer());
    }

    @Override
    public MultiAuthenticator newRecognizer() {
        return new EncryptedMultiAuthenticator(encryptor);
    }


    /**
     * Reads fields in exactly the order writeToParcel wrote them, after the superclass part; the
     * class loader lets readValue rebuild the icon objects.
     */
    public AuthParams(Parcel source) {
        super(source);
        ClassLoader classLoader = AuthParams.class.getClassLoader();
        securityLevel = source.readInt();
        combinationMethod = source.readInt();
        targetIcon = source.readValue(classLoader);
        altAuthIcon = source.readValue(classLoader);
        // Maps the stored ordinal back to the enum; an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        faceTransparency = TransparentFrameView.FrameTransparency.values()[source.readInt()];
        numLivenessChallengeTargets = source.readInt();
        eyesOpenDetection = source.readInt() == 1;
        eyesOpenSecurityLevel = source.readInt();


    }

    /**
     * Lets Android rebuild AuthParams from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<AuthParams> CREATOR =
            new Parcelable.Creator<AuthParams>() {
                public AuthParams createFromParcel(Parcel in) {
                    return new AuthParams(in);
                }

                public AuthParams[] newArray(int size) {
                    return new AuthParams[size];
                }
            };

    public Object getAltAuthIcon() {
        return altAuthIcon;
    }

    public int getCombinationMethod() {
        return combinationMethod;
    }

    public boolean getEyesOpenDetection() {
        return eyesOpenDetection;
    }

    public int getEyesOpenSecurityLevel() {
        return eyesOpenSecurityLevel;
    }

    public TransparentFrameView.FrameTransparency getFaceTransparency() {
        return faceTransparency;
    }

    public int getNumLivenessChallengeTargets() {
        return numLivenessChallengeTargets;
    }

    public int getSecurityLevel() {
        return securityLevel;
    }

    public Object getTargetIcon() {
        return targetIcon;
    }

    public void setAltAuthIcon(Object altAuthIcon) {
        this.altAuthIcon = altAuthIcon;
    }

    public void setCombinationMethod(int combinationMethod) {
        this.combinationMethod = combinationMethod;
    }

    public void setEyesOpenDetection(boolean eyesOpenDetection) {
        this.eyesOpenDetection = eyesOpenDetection;
    }

    public void setEyesOpenSecurityLevel(int eyesOpenSecurityLevel) {
        this.eyesOpenSecurityLevel = eyesOpenSecurityLevel;
    }

    public void setFaceTransparency(TransparentFrameView.FrameTransparency faceTransparency) {
        this.faceTransparency = faceTransparency;
    }

    public void setNumLivenessChallengeTargets(int numLivenessChallengeTargets) {
        this.numLivenessChallengeTargets = numLivenessChallengeTargets;
    }

    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setTargetIcon(Object targetIcon) {
        this.targetIcon = targetIcon;
    }
}
