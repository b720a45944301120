/*
 * Hosts one ListMessagesFragment under a received/sent radio group. MessageCheckedListener is
 * given this activity, reacts to tab changes and can reach the public fields and clearFragments.
 * Back, from the toolbar button or the system key, always opens MainActivity and finishes this
 * screen instead of returning to whatever lay below.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.b3g.banking.umnia.Fragments.Message.ListMessagesFragment;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Session;

import app.listeners.MessageCheckedListener;

/**
 * The user's messages, received or sent, in one list fragment switched by two tabs; a new message
 * is written from here.
 */
public class MessageActivity extends BaseActivities {

    public FragmentManager fragmentManager;
    public final ListMessagesFragment messagesFragment = new ListMessagesFragment();
    public RadioButton recusRadio, envoyesRadio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        init();
        fragmentManager = getSupportFragmentManager();
        recusRadio = findViewById(R.id.rbtn_recus);
        envoyesRadio = findViewById(R.id.rbtn_envoye);
        RadioGroup tabs = findViewById(R.id.rg_messages);
        // The listener is attached before the initial check, so that selecting the received tab,
        // when it changes the selection, takes the same path as a user tap.
        tabs.setOnCheckedChangeListener(new MessageCheckedListener(this));
        tabs.check(R.id.rbtn_recus);
    }

    /** Empties the back stack of tab fragments before another tab is shown. */
    public final void clearFragments() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the immediate variant
        // does so before returning; fragmentManager is only set in onCreate, so this must not run
        // before it.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void onNouveauMessageClicked(View view) {
        startActivity(new Intent(context, NouveauMessageActivity.class));
    }

    public void onBackClicked(View view) {
        // Back opens MainActivity rather than the screen below, and finish keeps this one off the
        // stack.
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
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
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
