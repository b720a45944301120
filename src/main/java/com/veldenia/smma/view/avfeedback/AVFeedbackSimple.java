/*
 * Shows light and noise status icons and a voice level meter, acting as a
 * RecognitionStateListener. The constructor inflates the layout and loads status-to-FeedbackInfo
 * maps for noise and light, starting each channel at status 0. Face updates set the light icon and
 * voice updates set the noise icon and meter, with each channel keeping its current FeedbackInfo
 * so that an unchanged status is not redrawn.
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

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.smma.view.FeedbackInfo;
import com.veldenia.smma.view.FeedbackInfoFactory;
import com.veldenia.vvutils.R;

import java.util.Map;

/**
 * This widget provides feedback to the user about the light and noise
 */
public class AVFeedbackSimple extends LinearLayout implements RecognizerSession.RecognitionStateListener
{
    public ImageView noiseIcon;
    public ImageView lightIcon;
    public ImageView noiseStatusIcon;
    public ImageView lightStatusIcon;

    public ProgressBar vuiMeter;

    public Map<Integer, FeedbackInfo> noiseFeedbackInfos;
    public Map<Integer, FeedbackInfo> lightFeedbackInfos;

    public FeedbackInfo noiseFeedbackInfo;
    public FeedbackInfo lightFeedbackInfo;

    public static final int VUI_MAX = 100;

    public AVFeedbackSimple(Context context)
    {
        this(context, null);
    }

    public AVFeedbackSimple(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AVFeedbackSimple(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the lookups below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_feedback_simple, this, true);
        TextView errorMessage = (TextView) findViewById(R.id.feedback_error_msg);
        ImageView errorIcon = (ImageView) findViewById(R.id.feedback_error_icon);
        noiseIcon = (ImageView) findViewById(R.id.noise_icon);
        lightIcon = (ImageView) findViewById(R.id.light_icon);
        noiseStatusIcon = (ImageView) findViewById(R.id.noise_status_icon);
        lightStatusIcon = (ImageView) findViewById(R.id.light_status_icon);

        vuiMeter = (ProgressBar) findViewById(R.id.vui_meter);
        // Caps the meter at 100, so the energy scaling below maps an energy of 1.0 to a full bar.
        vuiMeter.setMax(VUI_MAX);

        FeedbackInfoFactory feedbackInfoFactory = new FeedbackInfoFactory();
        noiseFeedbackInfos = feedbackInfoFactory.makeNoiseFeedbackInfo();
        lightFeedbackInfos = feedbackInfoFactory.makeLightFeedbackInfo();

        // Status 0 gives each channel a starting entry, so the first update has something to
        // compare against.
        noiseFeedbackInfo = noiseFeedbackInfos.get(0);
        lightFeedbackInfo = lightFeedbackInfos.get(0);
    }
    @Override
    public void onFaceStateUpdated(FaceRecognizerState results)
    {
        // The light widgets are set visible on every face update; only the light status from the
        // face state is used here.
        lightIcon.setVisibility(View.VISIBLE);
        lightStatusIcon.setVisibility(View.VISIBLE);
        // Only the status icon is redrawn, with no indicator bar or error text as
        // AVFeedbackComplex has.
        lightFeedbackInfo = updateStatus(lightFeedbackInfos.get(results.getLightStatus()), lightFeedbackInfo,
                lightStatusIcon);
    }

    @Override
    public void onFaceUnavailable()
    {

    }

    @Override
    public void onVoiceStateUpdated(VoiceRecognizerState voiceRecognizerState)
    {
        noiseIcon.setVisibility(View.VISIBLE);
        noiseStatusIcon.setVisibility(View.VISIBLE);
        noiseFeedbackInfo = updateStatus(noiseFeedbackInfos.get(voiceRecognizerState.getNoiseStatus()), noiseFeedbackInfo,
                noiseStatusIcon);
        // Energy is scaled and truncated, so 0.755 gives 75.5 and then a progress of 75.
        vuiMeter.setProgress((int) (VUI_MAX * voiceRecognizerState.getEnergy()));
    }

    @Override
    public void onVoiceUnavailable()
    {

    }

    /**
     * Compares by identity: map lookups for the same status return the same object, so the icon is
     * only reset when the status changes. The new info is returned so the caller stores it as
     * current.
     */
    public FeedbackInfo updateStatus(FeedbackInfo newInfo, FeedbackInfo oldInfo, ImageView icon) {
        if(newInfo != oldInfo) {
            icon.setImageResource(newInfo.drawableId);
        }
        return newInfo;
    }
}
