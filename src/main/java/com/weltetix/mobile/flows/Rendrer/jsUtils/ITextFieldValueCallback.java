/*
 * Receives one text value through a single-method callback.
 */
package com.weltetix.mobile.flows.Rendrer.jsUtils;

public interface ITextFieldValueCallback {
    void callback(String value);
}
