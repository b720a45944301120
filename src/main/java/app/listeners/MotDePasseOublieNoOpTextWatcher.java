/*
 * Attaching it leaves the field and the screen unchanged. It holds no state, so one instance could
 * be shared by several fields.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that reacts to no callback. Its only effect is a length read that throws if it gets
 * a null Editable.
 */
public final class MotDePasseOublieNoOpTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // pass
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // pass
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int unused = s.length();
    }
}
