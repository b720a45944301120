/*
 * Checks Build.VERSION.SDK_INT against fixed API levels, so key store code can branch on what the
 * running platform offers.
 */
package com.qualevik.sdk.crypto.util;

import android.os.Build;

/**
 * Which key store features the running platform offers.
 */
public final class BuildVersion {

    private BuildVersion() {
    }

    /** Key generation in the AndroidKeyStore with KeyGenParameterSpec (API 23). */
    public static boolean supportsAndroidKeyStore() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Key attestation challenges (API 24). */
    public static boolean supportsKeyAttestation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
