/*
 * Receives a single text result produced by a script.
 */
package com.weltetix.mobile.flows.Rendrer.jsUtils;

public interface IDefaultValueCallback {
    void callback(String values);
}
