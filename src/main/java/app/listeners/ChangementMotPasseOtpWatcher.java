/*
 * Text watcher that submits the password change code on its own. After each edit, a length of
 * exactly six calls the screen's continue handler as if the button had been pressed. The other two
 * callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.b3g.banking.umnia.Activities.ChangementMotPasseActivity;

/**
 * Watches the OTP field on the password change screen and submits automatically when six
 * characters are entered.
 */
public final class ChangementMotPasseOtpWatcher implements TextWatcher
{
    public final ChangementMotPasseActivity changementActivity;

    public ChangementMotPasseOtpWatcher(ChangementMotPasseActivity activity)
    {
        changementActivity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
    @Override
    public final void afterTextChanged(Editable s)
    {
        // Fires on every edit that leaves exactly six characters, so deleting and retyping one
        // character submits again.
        if (s.length() == 6)
        {
            // A null View is passed because no button was clicked, so onContinuerClicked has to
            // accept null.
            changementActivity.onContinuerClicked(null);
        }
    }
}
