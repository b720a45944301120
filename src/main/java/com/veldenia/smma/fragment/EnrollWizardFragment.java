/*
 * An enrollment variant with its own layout. Its session is created paused before recognition and
 * only continues once the user presses the start button.
 */
package com.veldenia.smma.fragment;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.vvutils.R;

public class EnrollWizardFragment extends EnrollFragment
{
    public static EnrollWizardFragment newInstance(@NonNull EnrollParams params)
    {
        return (EnrollWizardFragment)
                setArguments(new EnrollWizardFragment(), params);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_enroll_wizard;
    }

    @IdRes
    public int getStartButtonId()
    {
        return R.id.start_btn;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        View view = getView();
        // Subclasses can override getStartButtonId to point at a different button in their layout.
        View startButton = view.findViewById(getStartButtonId());

        startButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Resumes the session paused by setPauseBeforeRecognition. The field is read at
                // click time, so a session started by a retry is the one resumed.
                _recognitionSession.unPause();
            }
        });
    }

    @Override
    public RecognizerSession makeRecognitionSession(@NonNull EnrollParams params)
    {
        // Relies on the parent returning an EnrollSession. Any other type makes the cast throw,
        // and startRecognitionSession catches that and reports ExitReason.Error.
        EnrollSession session = (EnrollSession) super.makeRecognitionSession(params);
        session.setPauseBeforeRecognition(true);
        return session;
    }
}
