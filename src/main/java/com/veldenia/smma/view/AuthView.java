/*
 * Drives the prompts, icons and challenge feedback of an authentication screen from session
 * callbacks. onRecognitionSessionInit has to run first. It reads the params and picks the opening
 * prompt. It resets the face frame and both challenge flags, and it sets the mode icons and bar
 * colour through the three lookup methods. For liveness type 2 it also shows the challenge frame.
 * onFaceStateUpdated then feeds each new challenge state to that frame and moves the prompt
 * through its stages until success latches.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.veldenia.smma.FaceLivenessChallengeState;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.session.AuthListener;
import com.veldenia.vvutils.R;

/**
 * Displays prompts and visual feedback during an Authentication session
 */
public class AuthView extends RecognizerView<MultiAuthenticator, AuthParams> implements AuthListener {
    /**
     * Assigned only in onRecognitionSessionInit when the liveness type is 2. Challenge updates in
     * onFaceStateUpdated depend on that call having happened first.
     */
    public FaceChallengeFeedbackFrameView faceChallengeFeedbackView;
    /**
     * True when the params use mode 1. It chooses the full say prompt over an empty prompt, both
     * at init and after the challenge succeeds.
     */
    public boolean usingVoice;
    /**
     * Becomes true once the challenge target is neither 0 nor 1, which are TARGET_NONE and
     * TARGET_CENTER in the frame view's numbering. Until then, status changes leave the prompt
     * alone.
     */
    public boolean firstTargetPassed;
    /**
     * Latched by challenge status 3. Once set, every later update only restores the default prompt
     * and lead colour.
     */
    public boolean challengeSuccess;

    public AuthView(final Context context) {
        this(context, null);
    }

    public AuthView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_auth;
    }

    @Override
    public void onRecognitionSessionInit(final AuthParams params) {
        super.onRecognitionSessionInit(params);
        // mode 1: voice
        usingVoice = params.usesMode(1);

        // promptView and faceFrameView are inherited, so super must run before these lines.
        faceFrameView.setFrameTransparency(params.getFaceTransparency());

        // liveness type 2: face liveness challenge
        if (params.getLivenessType() == 2)
        {
            // Looked up per session rather than in the constructor, so the frame exists only for
            // liveness-challenge sessions.
            faceChallengeFeedbackView = (FaceChallengeFeedbackFrameView) findViewById(R.id.face_challenge_frame);
            faceChallengeFeedbackView.setVisibility(VISIBLE);
            promptView.setText(R.string.flc_align_nose);
        }
        else
        {
            promptView.setText(usingVoice ? R.string.prompt_say_full : R.string.empty_string);
        }

        // Cleared here so a reused view starts each session with the default frame colour and no
        // challenge progress carried over.
        faceFrameView.reset();
        firstTargetPassed = false;
        challengeSuccess = false;

        final ImageView targetIcon = (ImageView) findViewById(R.id.target_ico);
        targetIcon.setImageDrawable(params.getIconDrawable(getContext(), params.getTargetIcon()));

        final ImageView authIcon = (ImageView) findViewById(R.id.auth_type_icon);
        authIcon.setImageResource(getAuthTypeIcon(params));
        final ImageView authMiniIcon = (ImageView) findViewById(R.id.auth_type_mini_icon);
        authMiniIcon.setImageResource(getAuthTypeIconSmall(params));
        // For example, mode 3 with combination method 1 gives the truly-secure bar colour.
        findViewById(R.id.auth_type_bar).setBackgroundResource(getBackgroundColor(params));
    }

    @Override
    public void onFaceStateUpdated(final FaceRecognizerState state) {
        super.onFaceStateUpdated(state);
        if(state.getLivenessType() == 2)
        {
            final FaceLivenessChallengeState flcState = state.getFaceLivenessChallengeState();
            // The frame gets every update, even after success. It stops changing by itself once it
            // has stored status 3.
            faceChallengeFeedbackView.updateFlcState(flcState);
            int challengeStatus = flcState.getChallengeStatus();

            // The branches are checked in order and the first match wins. After a success nothing
            // else runs, and before the first target passes the status is not examined at all.
            if(challengeSuccess)
            {
                promptView.setText(usingVoice ? R.string.prompt_say_full : R.string.empty_string);
                promptView.setTextColor(getResources().getColor(R.color.prompt_lead));
            }
            else if(!firstTargetPassed)
            {
                final int targetIndex = flcState.getChallengeTarget();
                // When target 2 arrives the flag is set, but the status is only examined from the
                // next update on.
                if (targetIndex != 1 && targetIndex != 0) {
                    firstTargetPassed = true;
                }
            }
            else if (challengeStatus == 1)
            {
                promptView.setText(R.string.flc_follow_prompts);
            }
            else if (challengeStatus == 3)
            {
                promptView.setText(R.string.flc_success);
                promptView.setTextColor(getResources().getColor(R.color.flc_target_hit));
                challengeSuccess = true;
            }
            else if (challengeStatus == 2)
            {
                promptView.setText(R.string.empty_string);
                promptView.setTextColor(getResources().getColor(R.color.flc_target));
            }
        }
    }

    /**
     * Mode 3 is tested first, so a params that reports mode 3 gets a combined icon even if
     * usesMode also matches 2 or 1. Returns 0 when no mode matches.
     */
    public int getAuthTypeIcon(final AuthParams params) {
        // mode 3: face and voice, combination method 0: either one suffices
        if (params.usesMode(3)) {
            if (params.getCombinationMethod() == 0) {
                return R.drawable.face_or_voice_ic;
            }
            return R.drawable.face_and_voice_ic;
        } else if (params.usesMode(2)) {
            return R.drawable.face_ic;
        } else if (params.usesMode(1)) {
            return R.drawable.voice_ic;
        }
        return 0;
    }

    /**
     * Only mode 3 with a non-zero combination method gets the truly-secure colour. Every other
     * case gets the primary colour.
     */
    public int getBackgroundColor(final AuthParams params) {
        if (params.usesMode(3)) {
            if (params.getCombinationMethod() == 0) {
                return R.color.vvutils_primary;
            }
            return R.color.vvutils_truly_secure;
        } else {
            return R.color.vvutils_primary;
        }
    }

    /**
     * Every case returns the conv-mode small icon except mode 3 with a non-zero combination
     * method. Returns 0 when no mode matches.
     */
    public int getAuthTypeIconSmall(final AuthParams params) {
        if (params.usesMode(3)) {
            if (params.getCombinationMethod() == 0) {
                return R.drawable.conv_mode_ic_small;
            }
            return R.drawable.truly_sec_ic_small;
        } else if (params.usesMode(2)) {
            return R.drawable.conv_mode_ic_small;
        } else if (params.usesMode(1)) {
            return R.drawable.conv_mode_ic_small;
        }
        return 0;
    }
}
