/*
 * On any click, asks the login activity to show its detail view with the radical_fr drawable. The
 * clicked view is ignored, so one instance can serve several views.
 */
package app.login.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.R;

public final class ShowDetailClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public ShowDetailClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
            this.loginActivity.showDetail(R.drawable.radical_fr);
    }
}
