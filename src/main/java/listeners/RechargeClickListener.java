/*
 * Click handler that checks the typed amount and the chosen account, then hands both and the
 * selected card to the repository.
 */
package listeners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.CartesMaysara.RechargeMaysaraFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

/**
 * The recharge button of the Maysara card: checks the amount (between MIN and MAX) and an account
 * to debit, then sends the pre-step (the server sends the OTP); the fragment opens the OTP screen.
 */
public final class RechargeClickListener implements View.OnClickListener {
    public final RechargeMaysaraFragment fragment;

    public RechargeClickListener(RechargeMaysaraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first, before any alert or request.
        AppTools.hideSoftKeyboard(fragment.getActivity());
        String text = fragment.amountInput.getText().toString().trim();
        // The text was trimmed, so blank or spaces-only input stops here with an alert.
        if (text.isEmpty()) {
            Dialogs.alertDialog(fragment.context, fragment.getString(R.string.montant_ne_doit_pas_etre_vide));
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Unparsable text becomes -1 and goes through the same range check as any number.
            amount = -1;
        }
        // Both bounds are inclusive, so MIN and MAX themselves pass.
        if (amount < RechargeMaysaraFragment.MIN || amount > RechargeMaysaraFragment.MAX) {
            Dialogs.alertDialog(fragment.context, fragment.getString(R.string.le_montant_min_max,
                    "" + RechargeMaysaraFragment.MIN, "" + RechargeMaysaraFragment.MAX));
            return;
        }
        int position = fragment.accountSpinner.getSelectedItemPosition();
        // A position of -1 from a spinner with no selection, an index past the accounts list, or
        // no selected card ends the click without an alert.
        if (position < 0 || position >= fragment.accounts.size() || fragment.activity.getSelectedCard() == null) {
            return;
        }
        // The progress bar is shown just before the request.
        fragment.activity.layProgressBar.setVisibility(View.VISIBLE);
        fragment.cardRepository.preCardRecharge(amount, fragment.accounts.get(position), fragment.activity.getSelectedCard());
    }
}
