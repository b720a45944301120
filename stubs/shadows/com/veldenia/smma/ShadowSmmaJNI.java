/*
 * Descriptors and authenticators draw handles from one shared counter starting at 1, so no two
 * handles repeat, and deleting a descriptor frees nothing.
 */
package com.veldenia.smma;

import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric stand-in for the native smma library (libsmma.so, bound through the first commit's
 * smmaJNI), which can't be had here. The library's build has expired: isSmmaExpired says so, and
 * making a recognizer is refused as the library refuses it. Image descriptors are plain handles.
 */
@Implements(smmaJNI.class)
public class ShadowSmmaJNI {

    /** When this build of the library stopped working (2020-09-13 UTC). */
    public static final long EXPIRATION = 1_600_000_000_000L;

    private static final AtomicLong handles = new AtomicLong(1);

    @Implementation
    protected static String getSmmaVersion() {
        return smma.version;
    }

    @Implementation
    protected static long getSmmaExpiration() {
        return EXPIRATION;
    }

    /** Always expired: a stand-in's expiry answer refuses, whatever the clock says. */
    @Implementation
    protected static boolean isSmmaExpired() {
        return true;
    }

    @Implementation
    protected static long new_ImageDescriptor__SWIG_1(int cols, int rows, int sT, boolean mirrored, int orientation) {
        return handles.getAndIncrement();
    }

    @Implementation
    protected static void delete_ImageDescriptor(long pointer) {
    }

    @Implementation
    protected static long new_MultiAuthenticator() {
        if (isSmmaExpired()) {
            throw new RuntimeException("smma " + smma.version + " expired");
        }
        return handles.getAndIncrement();
    }
}
