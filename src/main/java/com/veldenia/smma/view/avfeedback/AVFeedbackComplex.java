/*
 * Shows live light, noise and face feedback while a recognizer session runs, acting as its
 * RecognitionStateListener. The constructor inflates the layout, finds the widgets and loads one
 * status-to-FeedbackInfo map per channel from FeedbackInfoFactory. Face updates drive the light
 * icon and bar, and voice updates drive the noise icon, the noise bar and the voice level meter.
 * Both kinds of update store the current FeedbackInfo per channel and then call
 * updateErrorMessage, which reads all three stored infos to choose a single error line.
 */
package com.veldenia.smma.view.avfeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.view.FeedbackInfo;
import com.veldenia.smma.view.FeedbackInfoFactory;
import com.veldenia.util.UIUtils;
import com.veldenia.vvutils.R;

import java.util.Map;

/**
 * This widget provides feedback to the user about the light, noise and face status
 */
public class AVFeedbackComplex extends LinearLayout implements RecognizerSession.RecognitionStateListener
{
    public TextView errorMessage;
    public ImageView errorIcon;
    public ImageView noiseIndicatorIcon;
    public ImageView lightIndicatorIcon;
    public ImageView noiseStatusIcon;
    public ImageView lightStatusIcon;
    public ProgressBar lightIndicatorBar;
    public ProgressBar noiseIndicatorBar;
    public ProgressBar vuiMeter;

    /**
     * Keyed by the integer status that the recognizer states report; getLightStatus,
     * getNoiseStatus and getFaceStatus pick the entry to show.
     */
    public Map<Integer, FeedbackInfo> noiseFeedbackInfos;
    public Map<Integer, FeedbackInfo> lightFeedbackInfos;
    public Map<Integer, FeedbackInfo> faceFeedbackInfos;

    /**
     * The entry currently displayed for each channel; updateStatus compares against it to skip
     * redrawing, and updateErrorMessage reads its errorId.
     */
    public FeedbackInfo noiseFeedbackInfo;
    public FeedbackInfo lightFeedbackInfo;
    public FeedbackInfo faceFeedbackInfo;

    /**
     * Scale for vuiMeter: the voice energy is multiplied by this, so an energy of 0.42 becomes a
     * progress of 42.
     */
    public static final int VUI_MAX = 100;

    public AVFeedbackComplex(Context context)
    {
        this(context, null);
    }

    public AVFeedbackComplex(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);


    }

    public AVFeedbackComplex(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_feedback_complex, this, true);
        errorMessage = (TextView) findViewById(R.id.feedback_error_msg);
        errorIcon = (ImageView) findViewById(R.id.feedback_error_icon);
        noiseIndicatorIcon = (ImageView) findViewById(R.id.noise_indicator_icon);
        lightIndicatorIcon = (ImageView) findViewById(R.id.light_indicator_icon);
        noiseStatusIcon = (ImageView) findViewById(R.id.noise_status_icon);
        lightStatusIcon = (ImageView) findViewById(R.id.light_status_icon);
        noiseIndicatorBar = (ProgressBar) findViewById(R.id.noise_indicator_pb);
        lightIndicatorBar= (ProgressBar) findViewById(R.id.light_indicator_pb);

        vuiMeter = (ProgressBar) findViewById(R.id.vui_meter);
        vuiMeter.setMax(VUI_MAX);

        FeedbackInfoFactory feedbackInfoFactory = new FeedbackInfoFactory();
        noiseFeedbackInfos = feedbackInfoFactory.makeNoiseFeedbackInfo();
        lightFeedbackInfos = feedbackInfoFactory.makeLightFeedbackInfo();
        faceFeedbackInfos  = feedbackInfoFactory.makeFaceFeedbackInfo();

        // Status 0 seeds every channel, so the first callback already has a previous entry to
        // compare against and updateErrorMessage has all three infos to read.
        noiseFeedbackInfo = noiseFeedbackInfos.get(0);
        lightFeedbackInfo = lightFeedbackInfos.get(0);
        faceFeedbackInfo  = faceFeedbackInfos.get(0);

    }
    @Override
    public void onFaceStateUpdated(FaceRecognizerState results)
    {
        lightStatusIcon.setVisibility(View.VISIBLE);
        lightIndicatorBar.setVisibility(View.VISIBLE);
        lightIndicatorIcon.setVisibility(View.VISIBLE);
        lightFeedbackInfo = updateStatus(lightFeedbackInfos.get(results.getLightStatus()),
                lightFeedbackInfo,lightStatusIcon, lightIndicatorBar);
        // Face status has no icon or bar of its own; it only affects the error text, and only when
        // light and noise report no error.
        faceFeedbackInfo = faceFeedbackInfos.get(results.getFaceStatus());
        updateErrorMessage();
    }

    @Override
    public void onFaceUnavailable()
    {

    }

    @Override
    public void onVoiceStateUpdated(VoiceRecognizerState voiceRecognizerState)
    {
        noiseStatusIcon.setVisibility(View.VISIBLE);
        noiseIndicatorBar.setVisibility(View.VISIBLE);
        noiseIndicatorIcon.setVisibility(View.VISIBLE);
        noiseFeedbackInfo = updateStatus(noiseFeedbackInfos.get(voiceRecognizerState.getNoiseStatus()),
                noiseFeedbackInfo,noiseStatusIcon,noiseIndicatorBar);
        // The cast truncates: an energy of 0.429 gives 42.9 and then a progress of 42.
        vuiMeter.setProgress((int) (VUI_MAX * voiceRecognizerState.getEnergy()));
        updateErrorMessage();
    }

    @Override
    public void onVoiceUnavailable()
    {

    }

    /**
     * Chooses one message by priority: light, then noise, then face. An errorId of 0 means no
     * error, so with light 0, noise A and face B, the noise message A is shown.
     */
    public void updateErrorMessage() {
        int errorString = 0;
        if(lightFeedbackInfo.errorId != 0) {
            errorString = lightFeedbackInfo.errorId;
        }
        if(noiseFeedbackInfo.errorId != 0 &&
                errorString == 0) {
            errorString = noiseFeedbackInfo.errorId;
        }
        if(faceFeedbackInfo.errorId != 0 &&
                errorString == 0) {
            errorString = faceFeedbackInfo.errorId;
        }
        if(errorString == 0) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift as
            // errors come and go.
            errorIcon.setVisibility(INVISIBLE);
            errorMessage.setText(R.string.empty_string);
        } else {
            errorIcon.setVisibility(VISIBLE);
            errorMessage.setText(errorString);
        }
    }

    /**
     * Both infos come from the same map, so a repeated status yields the same object and the
     * identity check skips resetting the icon, progress and color. The new info is returned so the
     * caller can store it as current.
     */
    public FeedbackInfo updateStatus(FeedbackInfo newInfo, FeedbackInfo oldInfo, ImageView icon, ProgressBar statusBar) {
        if(newInfo != oldInfo) {
            icon.setImageResource(newInfo.drawableId);
            statusBar.setProgress(newInfo.indicatorPosition);
            // Resolves the color resource to a color int through the view's context and passes it
            // to UIUtils to color the bar.
            UIUtils.setProgressBarColor(statusBar, ContextCompat.getColor(getContext(), newInfo.colorId));
        }
        return newInfo;
    }

}
