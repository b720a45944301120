/*
 * Adapter callback for the splash screen's language list. Picking a row saves the language in the
 * activity's session before openNextScreen runs. showDetail does nothing.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.SplashActivity;
import com.b3g.banking.umnia.Adapters.LanguageAppAdapter;
import com.b3g.banking.umnia.Tools.Enums;

/**
 * Stores the language picked on the splash screen (row 1 Arabic, any other French) and goes on
 * to the next screen, which opens in that language.
 */
public final class SplashLanguageListener implements LanguageAppAdapter.OnDataChangeListener {
    public final SplashActivity activity;

    public SplashLanguageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged(int position) {
        // Example: position 1 stores ARABIC; positions 0 and 2 both store FRANCE.
        activity.session.setLanguage(position == 1 ? Enums.LANGUAGE.ARABIC : Enums.LANGUAGE.FRANCE);
        activity.openNextScreen();
    }

    @Override
    public void showDetail(Object object) {
    }
}
