/*
 * Callback-style contract for handing off a SendRequest and reporting the scheduling outcome
 * through a TransportScheduleCallback.
 */
package app.transport.runtime;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.SendRequest;

public interface RequestSender {
    void send(SendRequest sendRequest, TransportScheduleCallback transportScheduleCallback);
}
