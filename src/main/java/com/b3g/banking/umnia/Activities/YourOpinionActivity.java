/*
 * Collects a free-text opinion, checks it with ModelValidations and posts it as an Avis through
 * AvisServices, with the reply going to YourOpinionCallback. promptRateOrExit builds the follow-up
 * dialog, whose buttons are handled by RateAppClickListener and OpinionDialogClickListener, both
 * given this activity. When no connected user is cached, onCreate also requests the account tier
 * info, handled by YourOpinionTiersCallback. Every back path goes through navigateToMain, which
 * replaces this screen with MainActivity. onPause and onResume report to the inactivity session
 * tools.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.Avis;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.AvisServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Validitions.ModelValidations;

import app.listeners.OpinionDialogClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.YourOpinionCallback;
import app.listeners.YourOpinionTiersCallback;

/**
 * Sends the user's opinion of the app to the bank, then offers to rate the app in the store.
 */
public class YourOpinionActivity extends BaseActivities {

    /** The rating of a user who has not rated the app. */
    public static final int NO_RATING = 0;

    public EditText opinionInput;
    public View progressLayout;
    public Info connectedUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_opinion);
        init();
        opinionInput = findViewById(R.id.edt_opinion);
        progressLayout = findViewById(R.id.layout_progress);
        connectedUser = AppCaches.getConnectedUser();
        // Only fetched when the cache holds no user; the reply goes to YourOpinionTiersCallback,
        // which holds this activity.
        if (connectedUser == null) {
            ApiService.initRetrofit().create(AccountServices.class)
                    .getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new YourOpinionTiersCallback(this));
        }
    }

    public void onEnvoyerClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        // Trimmed, so a message of only spaces reaches the validation as an empty string.
        String message = opinionInput.getText().toString().trim();
        try {
            // A failed validation throws with a user-facing message; that message is shown and the
            // return below means nothing is sent.
            ModelValidations.fieldValidation(context, message, getString(R.string.votre_avis));
        } catch (Exception e) {
            Dialogs.alertDialog(context, "", e.getMessage());
            return;
        }
        Avis avis = new Avis();
        avis.setMessage(message);
        // The progress layer is shown before the request and is not hidden here; the callback must
        // handle that.
        progressLayout.setVisibility(View.VISIBLE);
        ApiService.initRetrofit().create(AvisServices.class).submit(avis, AppConstants.X_TOKEN).enqueue(new YourOpinionCallback(this));
    }

    /** After an opinion is sent: rate the app in the store, or go home. */
    public static void promptRateOrExit(YourOpinionActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.noter_application)
                .setPositiveButton(R.string.oui, new RateAppClickListener(activity))
                .setNegativeButton(R.string.non, new OpinionDialogClickListener(activity))
                .show();
    }

    /**
     * Used by both the on-screen back button and the system Back key; finishing keeps this screen
     * off the back stack.
     */
    public final void navigateToMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    public void onBackClicked(View view) {
        navigateToMain();
    }

    @Override
    public void onBackPressed() {
        navigateToMain();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing hands a Session built on this activity to AppInactiveSession.
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reports this activity to AppTools.activityPaused.
        AppTools.activityPaused(this);
    }
}
