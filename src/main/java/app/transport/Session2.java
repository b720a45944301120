/*
 * Session contract: flush, close notice, timestamped named events, nullable token and payload.
 */
package app.transport;

import androidx.annotation.Nullable;

public interface Session2 {

    void flush();

    void onClose();

    void onEvent(long ts, String name);

    @Nullable
    String getToken();

    @Nullable
    byte[] getPayload();
}
