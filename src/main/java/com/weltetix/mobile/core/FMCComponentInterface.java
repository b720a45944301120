/*
 * Declares value access, base-view lookup and validation for form fields. These are the same
 * signatures FMCComponent declares, but without tying them to a layout class.
 */
package com.weltetix.mobile.core;

import android.view.View;

public interface FMCComponentInterface {

    public abstract void SetValue(String value);

    public abstract String GetSelectedText();

    public abstract String GetSelectedValue();

    public abstract View GetBaseComponent();

    public abstract  Boolean Validate();

}
