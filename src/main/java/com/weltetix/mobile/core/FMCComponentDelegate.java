/*
 * Callback a listener implements to be told that a form component's data changed; it receives the
 * component itself.
 */
package com.weltetix.mobile.core;

public interface FMCComponentDelegate {

    public void onDataChanged(FMCComponent component);
}
