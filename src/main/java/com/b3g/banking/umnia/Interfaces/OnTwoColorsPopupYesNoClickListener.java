/*
 * AppTools.sendOtpToClient calls ok from its OK button and cancel from its cancel button.
 */
package com.b3g.banking.umnia.Interfaces;

/**
 * The two buttons of a confirmation popup.
 */
public interface OnTwoColorsPopupYesNoClickListener {
    void ok();

    void cancel();
}
