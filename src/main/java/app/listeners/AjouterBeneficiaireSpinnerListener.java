/*
 * Swaps the entry field's hint and its title label between the account_number and rib strings
 * whenever the account-type spinner changes. It reads the spinner and both views straight off the
 * activity's public fields.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.b3g.banking.umnia.Activities.AjouterBeneficiaireActivity;
import com.b3g.banking.umnia.R;

public final class AjouterBeneficiaireSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AjouterBeneficiaireActivity activity;

    public AjouterBeneficiaireSpinnerListener(AjouterBeneficiaireActivity ajouterBeneficiaireActivity) {
        this.activity = ajouterBeneficiaireActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 shows account_number, and every other position falls through to rib. The
        // spinner's current selection is read here, not the position argument.
        if (this.activity.accountTypeSpinner.getSelectedItemPosition() == 0) {
            this.activity.ribEdit.setHint(this.activity.getString(R.string.account_number));
            this.activity.ribTitleText.setText(this.activity.getString(R.string.account_number));
            return;
        }
        this.activity.ribEdit.setHint(this.activity.getString(R.string.rib));
        this.activity.ribTitleText.setText(this.activity.getString(R.string.rib));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
