/*
 * A numeric text field capped at six characters, set up the same way whether it is built in code
 * or inflated from XML.
 */
package com.b3g.banking.umnia.Widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The field of a one-time code: digits only, {@link #OTP_LENGTH} of them.
 */
public class CustomOTP extends AppCompatEditText {

    public static final int OTP_LENGTH = 6;

    public CustomOTP(Context context) {
        super(context);
        setup();
    }

    public CustomOTP(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Final because both constructors call it, and an override would run before a subclass's
     * fields are set. setFilters replaces any filters given in XML.
     */
    public final void setup() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
    }

    /** True once every digit of the code is typed. */
    public boolean isComplete() {
        // The length filter keeps the text at OTP_LENGTH characters at most, so five digits give
        // false and six give true.
        return getText() != null && getText().length() == OTP_LENGTH;
    }
}
