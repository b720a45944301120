// Stand-in for the etsyblur library's SmartAsyncPolicy (no registry serves etsyblur).
package com.ms_square.etsyblur;

import android.content.Context;

/**
 * The policy the app keeps in Enums.SmartAsyncPolicyHolder; holds the application context.
 */
public class SmartAsyncPolicy implements AsyncPolicy {

    public final Context context;
    public final boolean debug;

    public SmartAsyncPolicy(Context context, boolean debug) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.debug = debug;
    }
}
