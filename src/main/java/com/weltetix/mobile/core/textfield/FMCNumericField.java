package com.weltetix.mobile.core.textfield;

import android.content.Context;

import android.text.InputType;
import androidx.annotation.RequiresApi;

/**
 * Text field that accepts digits only and tags itself with the NUMERIC input type.
 */
public class FMCNumericField extends FMCTextField {

    @RequiresApi(api = 16)
    public FMCNumericField(Context context, String hint, String type) {
        super(context, hint, type);
        // The number input class, with no sign or decimal flags.
        this.textField.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.inputType = FMCTextField.FMCTextFieldInputType.NUMERIC;
    }
}
