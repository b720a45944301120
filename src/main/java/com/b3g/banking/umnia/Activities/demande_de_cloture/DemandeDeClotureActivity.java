/*
 * Shows the account-closure request screen and leaves the work to DemandeDeClotureViewModel, which
 * calls back through the DemandeDeClotureDelegate methods here. onCreate builds the view model
 * only when AppCaches holds a digital account. The view model then reports the radical and user
 * name, and the send button hands it the object line and the trimmed motive. progressLayout is
 * made visible in onCreate and stays up until the first callback, or until no account is found.
 * Back navigation always starts MainActivity and finishes this screen.
 */
package com.b3g.banking.umnia.Activities.demande_de_cloture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.BaseActivities;
import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Session;

public class DemandeDeClotureActivity extends BaseActivities implements DemandeDeClotureProtocol.DemandeDeClotureDelegate {
    public ViewGroup progressLayout;
    public TextView usernameText;
    public TextView radicalText;
    public TextView objectText;
    public EditText messageInput;
    /**
     * Stays null when no digital account is cached, and onSendButtonClicked then returns without
     * sending.
     */
    public DemandeDeClotureViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demande_de_cloture);
        context = this;
        progressLayout = findViewById(R.id.layout_progress);
        usernameText = findViewById(R.id.txt_username);
        radicalText = findViewById(R.id.txt_radical);
        objectText = findViewById(R.id.txt_objet);
        messageInput = findViewById(R.id.edt_message);

        progressLayout.setVisibility(View.VISIBLE);

        if (AppCaches.getAccountDigital() != null) {
            // The constructor can call onSuccessLoadInfo at once when a connected user is cached,
            // so that callback may run before objectText is filled.
            viewModel = new DemandeDeClotureViewModel(context, AppCaches.getAccountDigital(), this);
            objectText.setText(getString(R.string.demande_cloture_compte_digital_x, viewModel.getAccountNumber()));
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    /**
     * Takes a View so it can serve as a click handler; onBackPressed passes null, which the body
     * never reads.
     */
    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }


    @Override
    public void onFailed(String error) {
        progressLayout.setVisibility(View.GONE);
        Dialogs.alertDialog(context, error);
    }

    public void onSendButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        String message = messageInput.getText().toString().trim();
        // An empty or whitespace-only motive is rejected with an alert before anything is sent.
        if (message == null || message.trim().isEmpty()) {
            Dialogs.alertDialog(context, getString(R.string.veuillez_saisir_le_motif_de_cloture));
            return;
        }

        if (viewModel == null) {
            // No progress is shown and nothing is sent when there is no account to close.
            return;
        }

        progressLayout.setVisibility(View.VISIBLE);
        // The object sent is the displayed formatted text holding the account number, not the raw
        // number alone.
        viewModel.sendClosingRequest(objectText.getText().toString(), message);
    }

    @Override
    public void onSuccessLoadInfo(String radicalValue, String usernameValue) {
        progressLayout.setVisibility(View.GONE);
        radicalText.setText(radicalValue);
        usernameText.setText(usernameValue);
    }

    @Override
    public void onSuccessSendClosingRequest() {
        progressLayout.setVisibility(View.GONE);
        // The dialog cannot be cancelled, so the only way out is the positive button, which
        // returns to MainActivity through onBackPressed.
        new AlertDialog.Builder(context).setTitle(R.string.success).setMessage(R.string.success_operation)
                .setPositiveButton(R.string.oui, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        onBackPressed();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppTools.activityPaused(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        AppInactiveSession.activityPaused(new Session(this));
    }
}
