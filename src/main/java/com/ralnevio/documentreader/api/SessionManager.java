/*
 * Contract for a component that reports whether it is ready and can start a new session.
 */
package com.ralnevio.documentreader.api;

public interface SessionManager {
    boolean isReady();

    void startNewSession();
}
