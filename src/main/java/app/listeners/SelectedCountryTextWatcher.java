/*
 * Text watcher built with the activation screen and a TextView. After each edit it reads the text
 * from that TextView, not from the edited Editable. If that text is not empty, it runs a Latin
 * letter regex search on it.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;

import java.util.regex.Pattern;

/**
 * Watches the country picker's selected-country text on the activation screen and checks whether
 * it holds a Latin letter, as MotDePasseOublieTextWatcher does on the forgotten-password screen.
 */
public final class SelectedCountryTextWatcher implements TextWatcher {
    public final ActivationCompteActivity activity;
    public final TextView textView;

    public SelectedCountryTextWatcher(ActivationCompteActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(textView.getText())) {
            // The pattern is compiled again on every edit. An empty or null text skips the search
            // entirely, because TextUtils.isEmpty treats null as empty.
            Pattern.compile("[a-zA-Z]").matcher(textView.getText().toString()).find();
        }
    }
}
