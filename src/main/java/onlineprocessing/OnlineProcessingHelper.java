/*
 * Static reads of the DocumentReader singleton's settings, made anew on each call.
 */
package onlineprocessing;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;

/**
 * Online processing settings as the capture screens read them.
 */
public final class OnlineProcessingHelper {

    public static OnlineProcessingConfig getOnlineProcessingConfig() {
        return DocumentReader.Instance().functionality().getOnlineProcessingConfiguration();
    }

    /** Pages to collect before the request is sent: the forced count, or one. */
    public static int getRequiredImagesCount() {
        Integer forced = DocumentReader.Instance().functionality().getForcePagesCount();
        // Null, zero or a negative count gives 1, while a forced count of 3 gives 3. The null
        // check runs first, so unboxing never meets null.
        return forced != null && forced > 0 ? forced : 1;
    }
}
