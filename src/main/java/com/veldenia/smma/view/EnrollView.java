/*
 * Shows enrolment prompts and phrase-progress icons. The constructor caches the prompt views and
 * three icons, and session init clears the text. Session start either posts an EnrollTickRunnable
 * for face-only sessions or shows the passphrase prompt and resets the endpoint counters. Each
 * voice update with a new endpoint count either shows the done prompt or hides the prompt and
 * re-shows it a second later with alternating say and repeat wording. The same update selects one
 * icon per good endpoint. updatePromptForMode separately writes face-only command prompts.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.VoiceRecognizerState;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollListener;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.vvutils.R;

/**
 * Displays the user with prompts and visual feedback during an Enrollment session
 */
public class EnrollView extends RecognizerView<MultiEnroller, EnrollParams> implements EnrollListener {
    public final static int DEFAULT_ZERO = 0;

    /**
     * One icon per good endpoint. Icon i is selected once the good count exceeds i.
     */
    public ImageView[] phraseIcons;

    public TextView leadPromptView;
    public ViewGroup phraseIconParent;
    public View promptContainer;
    /**
     * The endpoint total last reacted to. Updates act only when the count changes, so repeated
     * states with the same count do not restart the delayed prompt.
     */
    public long lastEndpointCount;
    /**
     * The highest good-endpoint count shown so far. It only grows within a session, so icons never
     * get unselected by voice updates.
     */
    public long goodEndpointCount;

    /**
     * Shown when the voice state reports done. It is the face enrolling prompt if face is also
     * used, otherwise the empty string.
     */
    public int donePromptId;
    /**
     * Null means there is no fixed phrase. Prompts then use the full say and repeat strings
     * instead of a quoted phrase with a lead.
     */
    public String passphrase;

    public EnrollView(final Context context) {
        this(context, null);
    }

    public EnrollView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Cached once after super returns, and reused by every later callback.
        promptContainer = findViewById(R.id.prompt_container);
        leadPromptView = (TextView) findViewById(R.id.prompt_lead);
        phraseIconParent = (ViewGroup) findViewById(R.id.phrase_icon_parent);
        // The array order fixes the icon index that updatePhraseIcons compares against the good
        // count.
        final int[] resIds = {R.id.phrase_icon1, R.id.phrase_icon2, R.id.phrase_icon3};
        phraseIcons = new ImageView[resIds.length];
        for (int i = 0; i < phraseIcons.length; ++i) {
            phraseIcons[i] = (ImageView) findViewById(resIds[i]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_enroll;
    }

    @Override
    public void onRecognitionSessionInit(final EnrollParams params) {
        super.onRecognitionSessionInit(params);
        // mode 1: voice
        if (params.usesMode(1)) {
            // Hidden at init. onRecognitionSessionStarted shows it again for any session whose
            // modes are not exactly 2.
            phraseIconParent.setVisibility(View.INVISIBLE);
        }
        leadPromptView.setText(R.string.empty_string);
        promptView.setText(R.string.empty_string);
    }

    @Override
    public void onRecognitionSessionStarted(final EnrollParams params, final MultiEnroller session) {
        avfeedbackView.setVisibility(View.VISIBLE);
        // modes 2: face only
        if (params.getModes() == 2) {
            post(new EnrollTickRunnable(this));
        } else {
            phraseIconParent.setVisibility(View.VISIBLE);
            passphrase = params.getPassphrase();
            // With passphrase "open" the lead shows the say prompt and the main prompt shows
            // "open" in quotes. Without a passphrase the lead is empty and the main prompt holds
            // the full sentence.
            leadPromptView.setText(passphrase == null ? R.string.empty_string : R.string.prompt_say);
            promptView.setText(passphrase == null ? getResources().getString(R.string.prompt_say_full) : String.format("\"%s\"", params.getPassphrase()));
            donePromptId = params.usesMode(2) ? R.string.face_enrolling_prompt : R.string.empty_string;
            // Zeroed so the first voice update with one endpoint counts as a change.
            lastEndpointCount = 0;
            goodEndpointCount = 0;
            updatePhraseIcons(0);
        }
        // super runs only after this view has set its own prompts.
        super.onRecognitionSessionStarted(params, session);
    }

    @Override
    public void onVoiceStateUpdated(final VoiceRecognizerState state) {
        super.onVoiceStateUpdated(state);
        final long endpointCount = state.getNumEndpoints();
        // Counts 1, 1, 2 trigger on the first 1 and on the 2 only.
        if (endpointCount != lastEndpointCount) {
            lastEndpointCount = endpointCount;

            if (state.isDone()) {
                leadPromptView.setText(R.string.empty_string);
                promptView.setText(donePromptId);
            } else {
                clearAndUpdatePrompt(endpointCount);
            }
            // This local shadows the field, so the comparison uses this.goodEndpointCount.
            final long goodEndpointCount = state.getNumGoodEndpoints();
            if (goodEndpointCount > this.goodEndpointCount) {
                this.goodEndpointCount = goodEndpointCount;
                updatePhraseIcons(goodEndpointCount);
            }
        }
    }

    public void updatePhraseIcons(final long goodEnpointCount) {
        for (int i = 0; i < phraseIcons.length; ++i) {
            // A good count of 2 selects icons 0 and 1. A count of 5 selects all three.
            phraseIcons[i].setSelected(i < goodEnpointCount);
        }
    }

    public void clearAndUpdatePrompt(final long endpointCount) {
        promptContainer.setVisibility(View.INVISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been detached during the one-second delay. Updating is skipped
                // then.
                if (ViewCompat.isAttachedToWindow(EnrollView.this)) {
                    updatePrompt(endpointCount);
                }
            }
        }, 1 * 1000);
    }

    public void updatePrompt(long endpointCount) {
        logger.debug("updatePrompt {}", endpointCount);
        if (passphrase == null) {
            // Endpoint count 1 gives the repeat wording and count 2 gives the say wording again.
            promptView.setText(endpointCount % 2 == 0 ? R.string.prompt_say_full : R.string.prompt_repeat_full);
        } else {
            leadPromptView.setText(endpointCount % 2 == 0 ? R.string.prompt_say : R.string.prompt_repeat);
        }
        promptContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSavingEnrollment(final EnrollSession session) {
        promptView.setText(R.string.empty_string);
    }

    /**
     * Shows the prompt for the given mode. Returns true if an enroll command was shown.
     */
    public final boolean updatePromptForMode(int mode) {
        // Without a context nothing is changed and false is returned.
        Context context = getContext();
        if (context == null) {
            return false;
        }

        boolean checkPrompt = false;
        String prompt;
        // Modes 1 and 2 show an enroll command and return true. Any other value shows the face
        // enrolling prompt and returns false.
        switch (mode) {
            case 1:
                prompt = context.getString(R.string.face_only_enroll_command_1);
                checkPrompt = true;
                break;
            case 2:
                prompt = context.getString(R.string.face_only_enroll_command_2);
                checkPrompt = true;
                break;
            default:
                prompt = context.getString(R.string.face_enrolling_prompt);
                break;
        }
        promptView.setText(prompt);
        return checkPrompt;
    }
}
