/*
 * Callback that GoEditText invokes after a paste made through its context menu.
 */
package com.weltetix.mobile.core.textfield.pasteEventTest;

public interface GoEditTextListener {
    void onUpdate();
}
