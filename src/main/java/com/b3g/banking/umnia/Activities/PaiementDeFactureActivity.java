/*
 * Hosts three tab fragments that are created once as final fields, so switching tabs reuses the
 * same instances and their state. The favourites and history fragments are configured before the
 * RadioGroup listener is attached. PaiementTabListener receives this activity and reacts to tab
 * changes; checking the payment radio at creation sends the first tab through it. Back, on screen
 * or hardware, returns to MainActivity with a slide animation.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.b3g.banking.umnia.Fragments.PaiementFacture.HistoryBillingFragment;
import com.b3g.banking.umnia.Fragments.PaiementFacture.MesFavorisFragment;
import com.b3g.banking.umnia.Fragments.PaiementFacture.NouveauPaiementFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Session;

import app.listeners.PaiementTabListener;

/**
 * Bill payment: a new payment from the billers' catalogue, the favourite bills, and the history
 * of paid bills, in three tabs.
 */
public class PaiementDeFactureActivity extends BaseActivities {

    /**
     * Made with the activity and never replaced, so the listener always gets the same fragment for
     * a tab.
     */
    public final NouveauPaiementFragment paymentFragment = new NouveauPaiementFragment();
    public final MesFavorisFragment favoritesFragment = new MesFavorisFragment();
    public final HistoryBillingFragment historyFragment = new HistoryBillingFragment();
    public RadioButton paymentRadio, favoritesRadio, historyRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paiement_de_facture);
        init();
        // The favourites of bills and of Fatourati payments (type 1), the bills' history.
        favoritesFragment.type = 1;
        historyFragment.setHistoriesType(HistoryBillingFragment.HISTORIES_TYPE.BILLING);
        paymentRadio = findViewById(R.id.rbtn_paiement);
        favoritesRadio = findViewById(R.id.rbtn_favoris);
        historyRadio = findViewById(R.id.rbtn_history);
        RadioGroup tabs = findViewById(R.id.rg_paiement);
        // The listener is set before check() so that the first check reaches it; in the other
        // order no tab would be shown by the listener at start.
        tabs.setOnCheckedChangeListener(new PaiementTabListener(this));
        tabs.check(R.id.rbtn_paiement);
    }

    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Finishing after starting MainActivity keeps this screen out of the back stack.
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
        // Each pause is reported to AppInactiveSession with a new Session built on this activity.
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
