/*
 * Receives a yes, no or undetermined result as a nullable Boolean.
 */
package com.weltetix.mobile.flows.Rendrer.jsUtils;

public interface IBoolCallback {
    void callback(Boolean value);
}
