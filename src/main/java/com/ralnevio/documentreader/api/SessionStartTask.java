/*
 * Shared runnable with no state; its single INSTANCE starts a new reader session each time it
 * runs.
 */
package com.ralnevio.documentreader.api;

public final class SessionStartTask implements Runnable {
    public static final SessionStartTask INSTANCE = new SessionStartTask();

    @Override
    public void run() {
        DocumentReader.Instance().startNewSession();
    }
}
