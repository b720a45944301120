/*
 * When run, it opens the login screen through a cleared intent that carries the activity's
 * customerId under "RADICAL_PASSWORD". It then finishes the current activity.
 */
package app.listeners;

import android.content.Intent;

import com.b3g.banking.umnia.Activities.MotDePasseOublieActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class MotDePasseOublieRedirectTask implements Runnable {
    public final MotDePasseOublieActivity activity;

    public MotDePasseOublieRedirectTask(MotDePasseOublieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent login = AppTools.getClearIntentActivity(activity.context, LoginActivity.class);
        login.putExtra("RADICAL_PASSWORD", activity.customerId);
        activity.context.startActivity(login);

        activity.finish();
    }
}
