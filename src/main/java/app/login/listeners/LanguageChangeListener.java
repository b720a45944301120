/*
 * Reacts to a choice in the login screen's language list. If the chosen language differs from the
 * one saved in the session, it stores the new language and restarts the activity with it. If the
 * language is already the current one, it only closes the language panel.
 */
package app.login.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Adapters.LanguageAppAdapter;
import com.b3g.banking.umnia.Tools.Enums;

public final class LanguageChangeListener implements LanguageAppAdapter.OnDataChangeListener {
    public final LoginActivity loginActivity;

    public LanguageChangeListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // com.b3g.banking.umnia.Adapters.LanguageAppAdapter.OnDataChangeListener
    public final void onDataChanged(int position) {
        // Position 1 maps to Arabic. Every other position, including 0, falls through to French.
        if (position == 1) {
            if (!this.loginActivity.session.getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
                this.loginActivity.session.setLanguage(Enums.LANGUAGE.ARABIC);
                this.loginActivity.restartWithLanguage();
                // Returning here leaves the language panel as it is, because the activity is
                // restarted instead.
                return;
            }
            this.loginActivity.languageLayout.setVisibility(View.GONE);
        } else if (!this.loginActivity.session.getLanguage().equals(Enums.LANGUAGE.FRANCE.toString())) {
            this.loginActivity.session.setLanguage(Enums.LANGUAGE.FRANCE);
            this.loginActivity.restartWithLanguage();
        } else {
            this.loginActivity.languageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This is required by the adapter's listener interface and does nothing here.
     */
    @Override // com.b3g.banking.umnia.Adapters.LanguageAppAdapter.OnDataChangeListener
    public final void showDetail(Object obj) {
    }
}
