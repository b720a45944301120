/*
 * Runs an enrollment session in the shared recognizer fragment, building the session from the
 * params. While the enrollment is saved, it hides the camera and overlay and shows an
 * indeterminate progress dialog. onPause dismisses that dialog.
 */
package com.veldenia.smma.fragment;

import android.app.ProgressDialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollListener;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.vvutils.R;

public class EnrollFragment extends RecognizerFragment<MultiEnroller,EnrollParams> implements EnrollListener
{
    public ProgressDialog savingDialog;

    public static EnrollFragment newInstance(@NonNull EnrollParams params)
    {
        return (EnrollFragment)
                setArguments(new EnrollFragment(), params);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_enroll;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (savingDialog != null)
        {
            savingDialog.dismiss();
            // Cleared so a later pause does not dismiss the same dialog twice.
            savingDialog = null;
        }
    }

    @Override
    public boolean isFinishableExitReason(ExitReason reason)
    {
        // Narrower than the base rule, so only Completed and Aborted finish directly. Any other
        // reason, e.g. ExternalAuth or MediaUnavailable, opens the retry dialog.
        return reason == ExitReason.Completed || reason == ExitReason.Aborted;
    }

    @Override
    public RecognizerSession makeRecognitionSession(@NonNull EnrollParams params)
    {
        return params.makeRecognitionSession(_cameraView);
    }

    @Override
    public void onSavingEnrollment(EnrollSession session)
    {
        // INVISIBLE hides both views but keeps their layout space, so the screen does not reflow
        // behind the dialog.
        _cameraView.setVisibility(View.INVISIBLE);
        _overlay.setVisibility(View.INVISIBLE);
        savingDialog = new ProgressDialog(getActivity(), R.style.VVDialogStyle);
        savingDialog.setTitle(getString(R.string.enroller_activity_title));
        savingDialog.setMessage(getString(R.string.enroll_saving_msg));
        savingDialog.setIndeterminate(true);
        savingDialog.show();
    }
}
