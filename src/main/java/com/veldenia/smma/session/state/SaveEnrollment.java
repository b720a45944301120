/*
 * Finishes an enrollment session. The reserve file is deleted on every entry, but only a Completed
 * run saves the enroller through the params on the background executor. The state then exits with
 * Completed or with the exception the save threw.
 */
package com.veldenia.smma.session.state;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.ExitReason;

import org.apache.commons.io.FileUtils;

public class SaveEnrollment extends RecognizerSessionState<MultiEnroller, EnrollParams, EnrollSession> {

    public SaveEnrollment(EnrollSession recSess) {
        super(recSess);
    }

    @Override
    public void entered() {
        FileUtils.deleteQuietly(ReserveEnrollmentSpace.getEnrollmentReserveFile(_recognitionSession.getContext()));
        
        if (_lastExitReason != ExitReason.Completed) {
            exit(_lastExitReason);
            return;
        }

        final MultiEnroller enroller = _recognitionSession.getRecognizer();

        _recognitionSession.savingEnrollment();

        // The save runs off the calling thread, so entered() returns before exit is called.
        _recognitionSession.getBackgroundExecutor().execute(new Runnable() {
            public void run() {
                try {
                    _recognitionSession.getParams().saveEnrollment(_recognitionSession.getContext(), enroller);
                    exit(_lastExitReason);
                } catch (Exception ex) {
                    exit(ex);
                }
            }
        });
    }
}
