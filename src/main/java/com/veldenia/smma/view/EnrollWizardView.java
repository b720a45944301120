/*
 * Extends the enrolment view with an instructions text and a start button shown before the session
 * starts. Init shows instructions chosen by getInstructions from the modes and keeps the button
 * invisible. Pausing shows the button, and voice or face becoming unavailable hides it again.
 * Starting removes both from the layout. Both views are looked up in init, so init must precede
 * the other callbacks.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.vvutils.R;

/**
 * Similar to the {@link com.veldenia.smma.view.EnrollView} but shows instructions and a start button
 * until the session is started.
 */
public class EnrollWizardView extends EnrollView {
    /**
     * Both fields are null until onRecognitionSessionInit looks them up.
     */
    public TextView instructionsView;
    public ImageButton startButton;

    public EnrollWizardView(final Context context) {
        this(context, null);
    }

    public EnrollWizardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnrollWizardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_enroll_wizard;
    }

    @Override
    public void onRecognitionSessionInit(final EnrollParams params) {
        super.onRecognitionSessionInit(params);
        // Looked up per session, so the start, pause and unavailable callbacks dereference these
        // only after init.
        instructionsView = (TextView) findViewById(R.id.instructions);
        instructionsView.setVisibility(View.VISIBLE);
        if (instructionsView instanceof TextView) {
            instructionsView.setText(getInstructions(params));
        }
        startButton = (ImageButton) findViewById(R.id.start_btn);
        // INVISIBLE keeps the button's space, unlike the GONE used after the session starts.
        startButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRecognitionSessionStarted(final EnrollParams params, final MultiEnroller session) {
        super.onRecognitionSessionStarted(params, session);
        // GONE frees the layout space for the enrolment prompts.
        instructionsView.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
    }

    @Override
    public void onVoiceUnavailable() {
        super.onVoiceUnavailable();
        // Losing either input hides the button even if a pause had shown it.
        startButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFaceUnavailable() {
        super.onFaceUnavailable();
        startButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRecognitionSessionPaused() {
        super.onRecognitionSessionPaused();
        // The button becomes visible only from a pause.
        startButton.setVisibility(View.VISIBLE);
    }

    /**
     * This is an exact switch on getModes, so for example modes 3 returns the combo instructions.
     */
    public static int getInstructions(SmmaParams params) {
        // modes 1: voice, 2: face, otherwise combined
        switch (params.getModes()) {
            case 1:
                return R.string.enroll_voice_instructions;
            case 2:
                return R.string.enroll_face_instructions;
            default:
                return R.string.enroll_combo_instructions;
        }
    }
}
