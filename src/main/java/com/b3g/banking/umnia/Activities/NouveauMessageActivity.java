/*
 * Validates the two fields, builds a TicketModel from them and sends it through
 * TicketServices.getTicketCategory, with a loader shown until the answer. On success the fields
 * are emptied for another message; on any failure they are kept so the user can send again.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.TicketModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.TicketServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Validitions.ModelValidations;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a message to the bank: a subject and a text, sent as a ticket.
 */
public class NouveauMessageActivity extends BaseActivities {

    public EditText subjectInput, messageInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nouveau_message);
        init();
        subjectInput = findViewById(R.id.edt_objet);
        messageInput = findViewById(R.id.edt_message);
    }

    public void onEnvoyerClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        // Both texts are trimmed, so a field of only spaces is validated as the empty string.
        String subject = subjectInput.getText().toString().trim();
        String message = messageInput.getText().toString().trim();
        try {
            // fieldValidation throws for a failing field and its message is shown; the subject is
            // checked first, so with both empty only the subject's error appears.
            ModelValidations.fieldValidation(context, subject, getString(R.string.objet));
            ModelValidations.fieldValidation(context, message, getString(R.string.message));
        } catch (Exception e) {
            Dialogs.alertDialog(context, "", e.getMessage());
            return;
        }
        // Only the subject and the description are set on the ticket.
        TicketModel ticket = new TicketModel();
        ticket.setSubject(subject);
        ticket.setDescription(message);
        showLoader();
        ApiService.initRetrofit().create(TicketServices.class).getTicketCategory(ticket, AppConstants.X_TOKEN)
                .enqueue(new Callback<B3GResponseBoolean>() {
                    @Override
                    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                        hideLoader();
                        // Success needs a body, a SUCCESS status and a true result; anything else
                        // gets the generic failure dialog.
                        if (response.body() != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())
                                && response.body().isResult()) {
                            Dialogs.alertDialog(context, "", getString(R.string.message_envoye));
                            // The fields are cleared only after a confirmed send.
                            subjectInput.setText("");
                            messageInput.setText("");
                        } else {
                            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.echoue));
                        }
                    }

                    @Override
                    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                        // The loader is hidden on both paths, so it never stays over the screen.
                        hideLoader();
                        Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.echoue));
                    }
                });
    }

    public void onBackClicked(View view) {
        // This only finishes, so the screen that started this one shows again; the system back
        // key, not overridden here, does the same.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume report to the same helpers as the other screens.
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
