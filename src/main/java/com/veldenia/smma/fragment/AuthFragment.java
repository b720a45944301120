/*
 * Runs an authentication session inside the shared recognizer fragment. When the params carry an
 * alternative icon, a layout button shows it. Tapping that button aborts the running session with
 * ExitReason.ExternalAuth. Face state updates are also watched, and a failed liveness challenge
 * aborts the session with ChallengeFail.
 */
package com.veldenia.smma.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.veldenia.smma.FaceLivenessChallengeState;
import com.veldenia.smma.FaceRecognizerState;
import com.veldenia.smma.MultiAuthenticator;
import com.veldenia.smma.param.AuthParams;
import com.veldenia.smma.session.AuthListener;
import com.veldenia.smma.session.AuthSession;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.vvutils.R;

public class AuthFragment extends RecognizerFragment<MultiAuthenticator,AuthParams> implements AuthListener
{
    public ImageButton externalAuthButton;

    /**
     * The params go into the arguments bundle created by the base constructor, and getParams reads
     * them back from there.
     */
    public static AuthFragment newInstance(@NonNull AuthParams params)
    {
        return (AuthFragment)
                setArguments(new AuthFragment(), params);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_auth;
    }

    @Override
    public RecognizerSession makeRecognitionSession(@NonNull AuthParams params)
    {
        // getView() is non-null here because startRecognitionSession, which calls this, already
        // looked views up in the inflated layout.
        AuthSession session = params.makeRecognitionSession(_cameraView);

        externalAuthButton = getView().findViewById(R.id.external_authenticator_btn);
        // If the layout has no such button or no icon is configured, the button is left as the
        // layout defines it.
        if (externalAuthButton != null && params.getAltAuthIcon() != null)
        {
            // Add click listener action
            externalAuthButton.setImageDrawable(params.getIconDrawable(getContext(), params.getAltAuthIcon()));
            externalAuthButton.setVisibility(View.VISIBLE);

            externalAuthButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The field is read at click time, because a retry may have replaced the
                    // session or finish may have cleared it.
                    if (_recognitionSession != null)
                    {
                        _recognitionSession.abort(ExitReason.ExternalAuth);
                    }
                }
            });
        }

        return session;
    }

    @Override
    public void onFaceStateUpdated(FaceRecognizerState state)
    {
        super.onFaceStateUpdated(state);

        // liveness type 2 runs a face liveness challenge
        if (state.getLivenessType() == 2)
        {
            FaceLivenessChallengeState faceLivenessChallengeState = state.getFaceLivenessChallengeState();

            _logger.debug("________FLC___________");
            _logger.debug("getChallengeStatus {}", faceLivenessChallengeState.getChallengeStatusString());
            _logger.debug("getChallengeTarget {}", faceLivenessChallengeState.getChallengeTargetString());
            _logger.debug("getChallengeFeedback {}", faceLivenessChallengeState.getChallengeFeedbackString());
            _logger.debug("getFailureStatus {}", faceLivenessChallengeState.getChallengeFailureStatusString());

            // status 2: the challenge failed
            if (faceLivenessChallengeState.getChallengeStatus() == 2)
            {
                 // ChallengeFail is not Perms or Error, so if the session reports it as its exit
                 // reason, the base isFinishableExitReason finishes directly without the retry
                 // dialog.
                 _recognitionSession.abort(ExitReason.ChallengeFail);
            }

        }
    }
    @Override
    public void onRecognitionSessionPaused()
    {

    }

    @Override
    public void onRecognitionSessionFinished(ExitReason reason, MultiAuthenticator authenticator)
    {
        // Delegates to the base handler, which sets the result code and then either finishes or
        // shows the error dialog.
        super.onRecognitionSessionFinished(reason, authenticator);
    }
}
