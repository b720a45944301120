/*
 * Shows funding data in one of two fragments, a situation view or an unpaid view, chosen by a
 * radio group. onCreate and the checked-change listener both route through showSelectedFragment.
 * Back returns to MainActivity, and pausing finishes the activity.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.b3g.banking.umnia.Fragments.Financement.ImpayeFragment;
import com.b3g.banking.umnia.Fragments.Financement.SituationFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.DataSettings;

import app.listeners.FundingCheckedListener;

public class FundingActivity extends BaseActivities {

    public FragmentManager fragmentManager;
    /**
     * Each fragment instance is created once per activity and reused on every switch.
     */
    public SituationFragment situationFragment = new SituationFragment();
    public ImpayeFragment impayeFragment = new ImpayeFragment();
    public RadioButton rbtnSituation, rbtnimpayes;
    public RadioGroup rgFunding;

    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        this.finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_funding);
        context = this;
        fragmentManager = getSupportFragmentManager();
        rgFunding = (RadioGroup) findViewById(R.id.rg_funding);
        rbtnSituation = (RadioButton) findViewById(R.id.rbtn_situation);
        rbtnimpayes = (RadioButton) findViewById(R.id.rbtn_impayes);
        rgFunding.setOnCheckedChangeListener(new FundingCheckedListener(FundingActivity.this));
        showSelectedFragment();

    }

    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    public void onPause() {
        super.onPause();
        // Finishes on every pause, so leaving the screen by any route closes it.
        this.finish();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Each switch replaces the container content and adds the transaction to the back stack; with
     * neither button checked, nothing is shown. Back does not pop that stack, since onBackPressed
     * goes straight to MainActivity.
     */
    public final void showSelectedFragment() {
        if (rbtnSituation.isChecked()) {
            fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.frame_container, situationFragment).commit();
        } else if (rbtnimpayes.isChecked()) {
            fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.frame_container, impayeFragment).commit();
        }
    }

}
