/*
 * On click, hides the soft keyboard for the account-to-account transfer activity and then clicks
 * its debit account spinner in code, so the selector opens with the keyboard gone.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.TransfertCompteACompteActivity;

public final class TransfertCompteClickListener implements android.view.View.OnClickListener {
    public final TransfertCompteACompteActivity activity;
    @Override
    public final void onClick(android.view.View v) {
        com.b3g.banking.umnia.Tools.AppTools.hideSoftKeyboard(activity);
        activity.spinnerDebitAccount.performClick();
    }

    public TransfertCompteClickListener(TransfertCompteACompteActivity activity) {
        this.activity = activity;
    }
}
