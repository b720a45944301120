/*
 * An AppCompatEditText with the constructors for code and for XML inflation; it changes nothing in
 * the base field's behaviour.
 */
package com.b3g.banking.umnia.Widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field (the billing forms build them in code and find them by this type).
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
