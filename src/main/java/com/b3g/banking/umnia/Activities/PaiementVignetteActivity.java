/*
 * Puts ListVignetteFragment in the container and opens AjouterVignetteActivity from the list's add
 * button. Back returns to MainActivity and finishes this screen, while pause and resume are
 * reported to AppInactiveSession and AppTools.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.b3g.banking.umnia.Fragments.Vignette.ListVignetteFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Session;

/**
 * The car tax sticker: the user's saved vehicles, from which a sticker is paid, and a new vehicle.
 */
public class PaiementVignetteActivity extends BaseActivities {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paiement_vignette);
        init();
        // Only on first creation: after a recreation the fragment manager restores the list
        // already in the container, and a new replace would throw that one and its state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ListVignetteFragment()).commit();
        }
    }

    /** The list's add button: pays the sticker of a vehicle not saved yet. */
    public void onAjouterVignetteClicked(View view) {
        startActivity(new Intent(context, AjouterVignetteActivity.class));
    }

    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Finishing keeps this screen out of the back stack once home is shown.
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause is reported to AppInactiveSession with a new Session.
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
