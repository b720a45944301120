/*
 * Hosts three tab fragments, for new top-ups, favourites and history, created once as final fields
 * so tab switches reuse the same instances. RechargeTabListener receives this activity and reacts
 * to the RadioGroup; checking the payment radio at creation sends the first tab through it. Back
 * returns to MainActivity with a slide animation, and pause and resume are reported to
 * AppInactiveSession and AppTools.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.b3g.banking.umnia.Fragments.RechargeTelecom.FavorisRechargeTelecomFragment;
import com.b3g.banking.umnia.Fragments.RechargeTelecom.HistoriqueRechargeTelecomFragment;
import com.b3g.banking.umnia.Fragments.RechargeTelecom.OperateursFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Session;

import app.listeners.RechargeTabListener;

/**
 * Mobile top-up: a new top-up from the operators, the favourite top-ups and their history, in
 * three tabs.
 */
public class RechargeTelecomActivity extends BaseActivities {

    /**
     * Made with the activity and never replaced, so each tab keeps its fragment's state.
     */
    public final OperateursFragment operatorsFragment = new OperateursFragment();
    public final FavorisRechargeTelecomFragment favoritesFragment = new FavorisRechargeTelecomFragment();
    public final HistoriqueRechargeTelecomFragment historyFragment = new HistoriqueRechargeTelecomFragment();
    public RadioButton paymentRadio, favoritesRadio, historyRadio;
    public View layProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_telecom);
        init();
        layProgressBar = findViewById(R.id.layout_progress);
        paymentRadio = findViewById(R.id.rbtn_paiement);
        favoritesRadio = findViewById(R.id.rbtn_favoris);
        historyRadio = findViewById(R.id.rbtn_history);
        RadioGroup tabs = findViewById(R.id.rg_recharge);
        // The listener goes on before check(), so the first check reaches it and the operators tab
        // shows.
        tabs.setOnCheckedChangeListener(new RechargeTabListener(this));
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
        // Each pause is reported to AppInactiveSession with a new Session.
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
