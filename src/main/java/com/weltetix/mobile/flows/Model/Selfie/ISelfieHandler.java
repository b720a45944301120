/*
 * Contract for starting a selfie capture that reports to an ISelfieListener.
 */
package com.weltetix.mobile.flows.Model.Selfie;

import android.content.Context;

public interface ISelfieHandler {
    void start( Context context,ISelfieListener listener);

}
