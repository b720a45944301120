/*
 * Sends the user back to the login screen after a password change, passing the customer id along,
 * and closes the password change activity.
 */
package app.listeners;

import android.content.Intent;

import com.b3g.banking.umnia.Activities.ChangementMotPasseActivity;
import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Tools.AppTools;

public final class RestartLoginRunnable implements Runnable
{
    public final ChangementMotPasseActivity changementActivity;

    public RestartLoginRunnable(ChangementMotPasseActivity activity)
    {
        changementActivity = activity;
    }

    @Override
    public final void run()
    {
        Intent intent = AppTools.getClearIntentActivity(changementActivity.context, LoginActivity.class);
        // Whatever reads this extra must use the same RADICAL_PASSWORD key.
        intent.putExtra("RADICAL_PASSWORD", AppConstants.CUSTOMER_ID);
        changementActivity.context.startActivity(intent);
        // finish runs after startActivity so the password change screen does not stay in the back
        // stack.
        changementActivity.finish();
    }
}
