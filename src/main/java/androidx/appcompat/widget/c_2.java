package androidx.appcompat.widget;

import com.b3g.banking.umnia.Tools.AppTools;

/**
 * Shared helper body that the code calls under this name: logs a failure's message after a
 * started text, under the given tag.
 */
public final class c_2 {

    public static void b(Throwable throwable, StringBuilder message, String tag) {
        AppTools.showAppLogError(tag, message.append(throwable.getMessage()).toString());
    }
}
