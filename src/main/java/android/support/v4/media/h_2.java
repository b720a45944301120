package android.support.v4.media;

import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.Session;

/**
 * Shared helper bodies that the code calls under this name: a StringBuilder started with a text,
 * and the pause bookkeeping of a screen.
 */
public final class h_2 {

    public static StringBuilder a(String text) {
        return new StringBuilder().append(text);
    }

    /** Records that the screen went to the background (see {@link AppInactiveSession}). */
    public static void b(Session session) {
        AppInactiveSession.activityPaused(session);
    }
}
