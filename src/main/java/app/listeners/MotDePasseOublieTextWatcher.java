/*
 * Watches a text field and, after each edit, checks whether its text contains at least one ASCII
 * Latin letter. The before-change and on-change hooks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.MotDePasseOublieActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MotDePasseOublieTextWatcher implements TextWatcher {
    public final MotDePasseOublieActivity activity;
    public final TextView textView;

    public MotDePasseOublieTextWatcher(MotDePasseOublieActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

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
        // The TextView given at construction is read rather than the Editable s, so the field
        // checked can differ from the one that fired the event. Empty or null text skips the
        // regex.
        if (!TextUtils.isEmpty(textView.getText())) {
            // The pattern is compiled again on every edit. find() succeeds on the first letter
            // anywhere in the text; for example, "12a4" matches at 'a'.
            Pattern pattern = Pattern.compile("[a-zA-Z]");
            Matcher match = pattern.matcher(textView.getText().toString());
            if (match.find()) {
                // a Latin letter was typed; nothing further is done
            }
        }
    }
}
