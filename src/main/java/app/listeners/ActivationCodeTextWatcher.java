/*
 * Calls the activity's continue handler by itself once the watched text becomes exactly six
 * characters long, passing null in place of a clicked view.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;

public final class ActivationCodeTextWatcher implements android.text.TextWatcher {
    public final ActivationCompteActivity activity;
    @Override
    public final void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(android.text.Editable s) {
        // This checks for exactly six, not at least six, so a seventh character does nothing,
        // while deleting back to five and typing again fires once more.
        if (s.length() == 6) {
            this.activity.onContinuerClicked(null);
        }
    }

    public ActivationCodeTextWatcher(ActivationCompteActivity activity) {
        this.activity = activity;
    }
}
