/*
 * Abstract FrameLayout base for recognizer screens. It inflates the subclass's layout into itself
 * and looks up a feedback view, a face frame and a prompt text. Face and voice state callbacks
 * from the recognizer session are forwarded to both the feedback view and the face frame. Session
 * init shows or hides the face frame. The other session callbacks are empty hooks for subclasses
 * to override.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.vvutils.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RecognizerView<T extends MultiRecognizer, P extends SmmaParams<T>> extends FrameLayout
        implements RecognizerSession.RecognitionStateListener, RecognizerSession.RecognitionSessionListener<T,P> {

    /**
     * getClass returns the concrete subclass, so log output is tagged with that subclass and not
     * with this base class.
     */
    public Logger logger = LoggerFactory.getLogger(getClass());
    public ViewGroup avfeedbackView;
    public FaceFeedbackFrameView faceFrameView;
    public TextView promptView;
    public RecognizerSession.RecognitionStateListener avfeedbackListener;

    public RecognizerView(Context context) {
        this(context, null);
    }

    public RecognizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the base constructor, before subclass field initializers, so
        // getLayoutId must not depend on subclass instance fields.
        inflate(context);
    }

    public void inflate(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the layout's views become children of this FrameLayout, and the
        // lookups below search them.
        inflater.inflate(getLayoutId(), this, true);
        avfeedbackView = (ViewGroup) findViewById(R.id.avfeedback);
        // the feedback view itself listens for recognition state updates
        avfeedbackListener = (RecognizerSession.RecognitionStateListener) avfeedbackView;
        faceFrameView = (FaceFeedbackFrameView) findViewById(R.id.face_frame);
        promptView = (TextView) findViewById(R.id.prompt_text);
    }

    /**
     * The returned layout must contain avfeedback, a FaceFeedbackFrameView with id face_frame, and
     * prompt_text. The forwarding callbacks use the first two without null checks.
     */
    abstract int getLayoutId();

    @Override
    public void onFaceStateUpdated(FaceRecognizerState faceRecognizerState) {
        // The feedback view is updated before the face frame. Every forwarding callback below
        // keeps that same order.
        avfeedbackListener.onFaceStateUpdated(faceRecognizerState);
        faceFrameView.onFaceStateUpdated(faceRecognizerState);
    }

    @Override
    public void onFaceUnavailable() {
        avfeedbackListener.onFaceUnavailable();
        faceFrameView.onFaceUnavailable();
    }

    @Override
    public void onRecognitionSessionLoaded(P params, T recognizer) {

    }

    @Override
    public void onRecognitionSessionInit(P params) {
        // The face frame is shown only when mode 2 is in use. It is reset on every session init,
        // whether shown or hidden.
        int visibility = params.usesMode(2) ? VISIBLE : GONE;
        faceFrameView.setVisibility(visibility);
        faceFrameView.reset();
    }

    @Override
    public void onRecognitionSessionStarted(P params, T recognizer) {
    }

    @Override
    public void onRecognitionSessionPaused() {
    }

    @Override
    public void onRecognitionSessionFinished(ExitReason exitReason, T recognizer) {

    }

    @Override
    public void onRegeneration(){

    }

    @Override
    public void onVoiceStateUpdated(VoiceRecognizerState voiceRecognizerState) {
        avfeedbackListener.onVoiceStateUpdated(voiceRecognizerState);
        faceFrameView.onVoiceStateUpdated(voiceRecognizerState);
    }

    @Override
    public void onVoiceUnavailable() {
        avfeedbackListener.onVoiceUnavailable();
        faceFrameView.onVoiceUnavailable();
    }
}
