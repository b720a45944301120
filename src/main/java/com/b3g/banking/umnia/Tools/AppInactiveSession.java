/*
 * Writes the current wall-clock time into the session; AppTools.activityPaused later compares the
 * time against it and then resets it to -1.
 */
package com.b3g.banking.umnia.Tools;

/**
 * Keeps the time a screen went to the background, which {@link AppTools#activityPaused} reads
 * back to end a session left idle too long.
 */
public class AppInactiveSession {

    /** Stores now as the moment the app was paused. */
    public static void activityPaused(Session session) {
        session.setAppPaused(System.currentTimeMillis());
    }
}
