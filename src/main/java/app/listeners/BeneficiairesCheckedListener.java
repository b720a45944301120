/*
 * Tab switcher for the beneficiaries screen: on each radio change it resets both tab labels to the
 * normal text colour, then highlights the chosen tab, clears the activity's fragments, shows the
 * accounts or cards fragment in the container and retitles the add button to match. An id matching
 * neither tab leaves both labels unhighlighted and changes nothing else.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.MesBeneficiairesActivity;
import com.b3g.banking.umnia.R;

public final class BeneficiairesCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MesBeneficiairesActivity beneficiairesActivity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both labels are reset first so only the newly checked one ends white; without this the
        // previously chosen tab would stay highlighted.
        beneficiairesActivity.comptesRadio.setTextColor(beneficiairesActivity.getResources().getColor(R.color.app_text_color));
        beneficiairesActivity.cartesRadio.setTextColor(beneficiairesActivity.getResources().getColor(R.color.app_text_color));

        switch (checkedId) {

            case R.id.rbtn_comptes:
                // The white colour comes from the com.weltetix.mobile resources, not the app R class.
                beneficiairesActivity.comptesRadio.setTextColor(beneficiairesActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                beneficiairesActivity.clearFragments();
                // The change is pushed onto the back stack, and the fragment shown is the instance
                // held in the activity's field, not a new one.
                beneficiairesActivity.fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.beneficiaires_container, beneficiairesActivity.comptesFragment, null).commit();
                beneficiairesActivity.ajouterButton.setText(R.string.ajouter_beneficiaire);
                break;

            case R.id.rbtn_cartes:
                beneficiairesActivity.cartesRadio.setTextColor(beneficiairesActivity.getResources().getColor(com.weltetix.mobile.R.color.white));
                beneficiairesActivity.clearFragments();
                beneficiairesActivity.fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.beneficiaires_container, beneficiairesActivity.cartesFragment, null).commit();
                beneficiairesActivity.ajouterButton.setText(R.string.ajouter_beneficiaire_carte);
                break;
        }
    }

    public BeneficiairesCheckedListener(MesBeneficiairesActivity beneficiairesActivity) {
        this.beneficiairesActivity = beneficiairesActivity;
    }
}
