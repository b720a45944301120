/*
 * Shows the customer's beneficiaries in two tabs, each a BeneficiairesComptesFragment, with the
 * card one marked TYPE_CARTES. Tab changes go to BeneficiairesCheckedListener, which gets this
 * screen and with it clearFragments and both fragment fields. The add button opens the card or the
 * account add screen, depending on the checked tab.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.b3g.banking.umnia.Fragments.Beneficiaire.BeneficiairesComptesFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;

import app.listeners.BeneficiairesCheckedListener;

/**
 * The customer's beneficiaries, in two tabs: accounts (IsSystem 0) and cards (IsSystem 3), each a
 * BeneficiairesComptesFragment. The add button opens the add screen of the shown tab.
 */
public class MesBeneficiairesActivity extends BaseActivities {
    /** BeneficiaryDto.IsSystem of a card beneficiary, as BeneficiaryRepository.getBeneficiariesCards reads it. */
    public static final int TYPE_CARTES = 3;
    public FragmentManager fragmentManager;
    public RadioButton comptesRadio, cartesRadio;
    public Button ajouterButton;
    /**
     * Both fragments are created once with the screen. Only the second has its type set, in
     * onCreate, while this one keeps the type it starts with.
     */
    public final BeneficiairesComptesFragment comptesFragment = new BeneficiairesComptesFragment();
    public final BeneficiairesComptesFragment cartesFragment = new BeneficiairesComptesFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_beneficiaires);
        context = this;
        fragmentManager = getSupportFragmentManager();
        comptesRadio = findViewById(R.id.rbtn_comptes);
        cartesRadio = findViewById(R.id.rbtn_cartes);
        ajouterButton = findViewById(R.id.btn_ajouter);
        // The type is set before the listener is attached and the first tab checked, so the card
        // fragment has it before it can be shown.
        cartesFragment.setType(TYPE_CARTES);
        RadioGroup tabs = findViewById(R.id.radio_group);
        tabs.setOnCheckedChangeListener(new BeneficiairesCheckedListener(this));
        // Checked after the listener is attached, so the listener can react to this first
        // selection.
        tabs.check(R.id.rbtn_comptes);
    }

    /** Removes the shown tab's fragment before the other one is put in its place. */
    public final void clearFragments() {
        // Removes every fragment the manager holds, each in its own commit.
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    public void onAjouterClicked(View v) {
        // Only a checked cards tab opens the card screen; otherwise the account screen opens.
        startActivity(new Intent(context, cartesRadio.isChecked() ? AjouterBeneficiaireCardActivity.class : AjouterBeneficiaireActivity.class));
    }

    public void onBackClicked(View v) {
        // Back explicitly starts MainActivity and finishes this screen.
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onLogoutClicked(View v) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
