/*
 * Setter contract for text field components on top of FMCComponentInterface. All numeric arguments
 * are boxed Integers, so callers may pass null, and handling of that is left to implementations.
 */
package com.weltetix.mobile.core.textfield;

import com.weltetix.mobile.core.FMCComponentInterface;

public interface FMCTextFieldInterface extends FMCComponentInterface {
    void SetClearButton(Integer drawable);

    void SetHint(String str);

    void SetIcon(Integer left, Integer top, Integer right, Integer bottom);

    void SetIconPadding(Integer iconPadding);

    void SetInputType(Integer inputType);

    void SetParams(Integer width, Integer height);

    void SetValues(String str, Integer inputType, Integer imeOptions, Integer textAlignment, Integer width, Integer height, Integer gravity, Integer textSize);
}
