/*
 * Colours the transparent frame's stroke according to face status. The colour is looked up in a
 * status-to-FeedbackInfo map built once by FeedbackInfoFactory. reset applies the colour for
 * status 0, and the voice and unavailability callbacks do nothing.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.session.RecognizerSession;

import java.util.Map;

public class FaceFeedbackFrameView extends TransparentFrameView implements RecognizerSession.RecognitionStateListener {
    /**
     * Every status passed in needs an entry, because colorId is read straight from the lookup
     * result.
     */
    public Map<Integer, FeedbackInfo> feedbackInfoByStatus;

    public FaceFeedbackFrameView(Context context) {
        this(context, null);
    }

    public FaceFeedbackFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceFeedbackFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        feedbackInfoByStatus = new FeedbackInfoFactory().makeFaceFeedbackInfo();
    }

    @Override
    public void onFaceStateUpdated(FaceRecognizerState state) {
        // The colour is resolved through ContextCompat on each face update.
        setStrokeColor(ContextCompat.getColor(getContext(),
                feedbackInfoByStatus.get(state.getFaceStatus()).colorId));
    }

    /**
     * Sets the frame color to the default.
     */
    public void reset() {
        // The status 0 entry serves as the default frame colour.
        setStrokeColor(ContextCompat.getColor(getContext(),
                feedbackInfoByStatus.get(0).colorId));
    }

    @Override
    public void onVoiceStateUpdated(final VoiceRecognizerState state) {
        //NOOP
    }

    @Override
    public void onFaceUnavailable() {
        //NOOP
    }

    @Override
    public void onVoiceUnavailable() {
        //NOOP
    }
}
