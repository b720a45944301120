/*
 * Process-wide singleton holding two concurrent maps that share the same request keys, one for
 * responses and one for latches. Lookups return null for a null key instead of passing it to
 * ConcurrentHashMap, which rejects null keys.
 */
package com.ralnevio.documentreader.api;

import com.ralnevio.common.http.RequestResponseData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * The pending core requests, by key: the response being filled in and the latch the core's thread
 * waits on until it is.
 */
public final class RequestCache {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final RequestCache INSTANCE = new RequestCache();

    /**
     * Concurrent maps let several threads read and write entries at once.
     */
    public final Map<String, RequestResponseData> responses = new ConcurrentHashMap<>();
    public final Map<String, CountDownLatch> latches = new ConcurrentHashMap<>();

    public static RequestCache getInstance() {
        return INSTANCE;
    }

    public RequestResponseData getResponse(String key) {
        return key == null ? null : responses.get(key);
    }

    public CountDownLatch getLatch(String key) {
        return key == null ? null : latches.get(key);
    }
}
