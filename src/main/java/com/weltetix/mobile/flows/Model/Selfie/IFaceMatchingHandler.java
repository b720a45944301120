/*
 * Contract for starting face matching, with results reported to an ISelfieListener.
 */
package com.weltetix.mobile.flows.Model.Selfie;

import android.content.Context;

public interface IFaceMatchingHandler {
    void start( Context context,ISelfieListener listener);



}
