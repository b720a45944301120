/*
 * Narrows the generic recognition listener to enroller sessions and adds one callback that
 * receives the EnrollSession itself.
 */
package com.veldenia.smma.session;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;

/**
 * Listens to an enrollment session, which also reports when it saves the enrollment.
 */
public interface EnrollListener extends RecognizerSession.RecognitionSessionListener<MultiEnroller, EnrollParams> {
    void onSavingEnrollment(EnrollSession session);
}
