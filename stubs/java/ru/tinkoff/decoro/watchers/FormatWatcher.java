// Stand-in for decoro's FormatWatcher (ru.tinkoff.decoro:decoro, which no registry serves).
package ru.tinkoff.decoro.watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps a text view's text in the shape of a mask as the user types.
 */
public abstract class FormatWatcher implements TextWatcher {
    private boolean formatting;

    /** The text in the mask's shape. */
    protected abstract String format(CharSequence text);

    /** Watches the view and shapes the text it already holds. */
    public void installOnAndFill(TextView view) {
        view.addTextChangedListener(this);
        view.setText(format(view.getText()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String shaped = format(s);
        if (!shaped.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), shaped);
            formatting = false;
        }
    }
}
