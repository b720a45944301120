/*
 * Receives a validation verdict, possibly null, with a message string.
 */
package com.weltetix.mobile.flows.Rendrer.jsUtils;

public interface ICustomValidationCallback {
    void callback(Boolean value, String errorMsg);
}
