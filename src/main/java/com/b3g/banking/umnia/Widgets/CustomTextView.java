/*
 * An AppCompatTextView with the constructors for code and for XML inflation; it keeps the base
 * label's behaviour unchanged.
 */
package com.b3g.banking.umnia.Widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's label.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
