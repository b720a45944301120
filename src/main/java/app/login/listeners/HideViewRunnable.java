/*
 * Hides the login activity's keyboard layout when run. GONE also removes the layout from the
 * screen's layout, not just from view.
 */
package app.login.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.login.LoginActivity;

public final class HideViewRunnable implements Runnable {
    public final LoginActivity loginActivity;

    public HideViewRunnable(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
            this.loginActivity.keyboardLayout.setVisibility(View.GONE);
    }
}
