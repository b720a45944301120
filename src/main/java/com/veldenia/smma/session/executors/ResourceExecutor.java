/*
 * Pairs an Executor with an explicit lifecycle: call initialize before use and shutDown to release
 * its backing thread.
 */
package com.veldenia.smma.session.executors;

import java.util.concurrent.Executor;

/**
 * An Executor backed by a resource (a thread) that is made by initialize and released by shutDown.
 */
public interface ResourceExecutor extends Executor {
    void initialize();

    void shutDown();
}
