/*
 * TextWatcher whose three callbacks change neither the edited text nor any other state, so
 * attaching it adds no behaviour to a field.
 */
package app.listeners;

public final class NoOpTextWatcher implements android.text.TextWatcher {

    @Override
    public final void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(android.text.Editable s) {
        s.length();
    }

    public NoOpTextWatcher() {
    }
}
