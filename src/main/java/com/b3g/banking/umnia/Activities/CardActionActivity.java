/*
 * Runs one of two card actions, chosen by the "TYPE_ACTION" extra, and confirms it with a one-time
 * code. BLOCK blocks or unblocks a card and opens the code entry at once. OPPOSITION first shows a
 * reason choice, and onSaveClicked checks that a reason is picked before calling preExecute with
 * the token. onValiderButtonClicked checks the code, builds the request from the passed Card and
 * the stored customer id, and enqueues it with a callback from app.listeners that receives this
 * activity. When the "FROM" extra equals MAYSARA, the title, the card identifier, the endpoints
 * and the back target all switch to their Maysara variants.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.OppositeCardVM;
import com.b3g.banking.umnia.Models.ToggleUserCardStatusVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CardServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Widgets.CustomOTP;
import com.google.gson.Gson;

import retrofit2.Call;

import app.listeners.CardActionCallback;
import app.listeners.CardActionDeleteCallback;
import app.listeners.CardActionResponseCallback;
import app.listeners.SimpleTextWatcher;

public class CardActionActivity extends BaseActivities {

    public enum TYPE_ACTION {
        BLOCK, OPPOSITION
    }

    public ViewGroup
            layProgressBar,
            oppositionLayout,
            otpLayout;

    public RadioGroup oppositionGroup;
    public RadioButton pertreRadio;

    public TextView titleText;
    public CustomOTP otpField;

    public TYPE_ACTION actionType;
    public Card card;

    /**
     * Value this screen compares the "FROM" extra against with equals, so callers must pass
     * exactly this text to get the Maysara behaviour.
     */
    public static final String MAYSARA = "MAYSARA";

    public String fromActivity = null;

    @Override
    public void onPause() {
        super.onPause();
        final Session session = new Session(this);
        session.saveSession();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_action);

        //  set context
        context = this;

        actionType = (TYPE_ACTION) getIntent().getSerializableExtra("TYPE_ACTION");
        card = getIntent().getParcelableExtra("CARD");
        fromActivity = getIntent().getStringExtra("FROM");

        // Without a card no request can be built, so the screen hands back to the cards list
        // straight away.
        if (card == null) {
            onBackClicked(null);
        }

        titleText = findViewById(R.id.txt_activity_title);
        layProgressBar = findViewById(R.id.layout_progress);
        oppositionLayout = findViewById(R.id.layout_opposition_dialogue);
        oppositionGroup = findViewById(R.id.rg_opposition);
        pertreRadio = findViewById(R.id.rbtn_pertre);
        RadioButton volRadio = findViewById(R.id.rbtn_vol);
        otpLayout = findViewById(R.id.layout_otp);
        otpField = findViewById(R.id.edt_otp);

        // Both action panels and the progress overlay start hidden; the switch below reveals only
        // the panel for the requested action.
        oppositionLayout.setVisibility(View.GONE);

        otpLayout.setVisibility(View.GONE);

        layProgressBar.setVisibility(View.GONE);

        otpLayout.setVisibility(View.GONE);

        if(otpField != null)
            otpField.addTextChangedListener(new SimpleTextWatcher());

        clearOtp();

        switch (actionType) {
            case BLOCK:
                otpLayout.setVisibility(View.VISIBLE);
                clearOtp();

                // The soft keyboard is requested 500 ms later, after the code panel has been made
                // visible and focused.
                new Handler().postDelayed(() -> AppTools.showSoftKeyboard(CardActionActivity.this), 500);
                break;
            case OPPOSITION:
                oppositionLayout.setVisibility(View.VISIBLE);
                break;
        }

        if(fromActivity != null && fromActivity.equals(MAYSARA))
            titleText.setText(getString(R.string.cartes_maysara));
    }

    /**
     * Empties the code field and gives it focus so that typing goes straight into it.
     */
    public final void clearOtp() {
        otpField.setText("");
        otpField.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onBackClicked(View view) {
        if(fromActivity != null && fromActivity.equals(MAYSARA)){
            startActivity(new Intent(context, MesCartesMaysaraActivity.class));
        }else {
            // The card and an isAction flag go back to MesCartesActivity; the Maysara list is
            // opened without any extras.
            startActivity(new Intent(context, MesCartesActivity.class).putExtra("CARD", card).putExtra("isAction", true));
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    public void onValiderButtonClicked(View view) {
        String code = otpField.getText().toString();
        // Codes are refused before any request is made: "" gives the EMPTY alert and "12345",
        // shorter than six characters, gives the INCORRECT one.
        if(code == null || code.isEmpty()) {
            Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.EMPTY);
            return;
        }else if(code.length() < 6) {
            Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
            return;
        }

        layProgressBar.setVisibility(View.VISIBLE);

        switch (actionType) {
            case BLOCK:
                ToggleUserCardStatusVM model = new ToggleUserCardStatusVM();
                model.setCardNumber(card.getCardNumber());
                // Maysara cards are addressed by card id, which overwrites the card number set
                // just above.
                if(fromActivity != null && fromActivity.equals(MAYSARA))
                    model.setCardNumber(card.getCardID());
                model.setClientId(AppConstants.CUSTOMER_ID);
                // The requested status is the opposite of the current one: a blocked card is sent
                // as ACTIVE and any other card as INACTIVE.
                model.setStatus((card.isBlocked() ? Enums.CARD_STATUS.ACTIVE : Enums.CARD_STATUS.INACTIVE).toString());

                String otp = otpField.getText().toString();

                layProgressBar.setVisibility(View.VISIBLE);

                Gson gson = new Gson();

                AppTools.showAppLog(CardActionActivity.class.getSimpleName(), "model = " + gson.toJson(model));

                CardServices cardServices = ApiService.initRetrofit().create(CardServices.class);
                // Retrofit sends nothing until enqueue, so building the standard call and then
                // replacing it for Maysara means only the replacement is sent.
                Call<B3GResponseBoolean> toggleCardStatusCall = cardServices.
                        toggleCardStatus(
                                model,
                                otp,
                                AppConstants.X_TOKEN
                        );

                if(fromActivity != null && fromActivity.equals(MAYSARA))
                    toggleCardStatusCall = cardServices.
                            toggleCardStatusMayssara(
                                    model,
                                    otp,
                                    AppConstants.X_TOKEN
                            );

                toggleCardStatusCall.enqueue(new CardActionResponseCallback(CardActionActivity.this, gson));
                break;

            case OPPOSITION:
                OppositeCardVM opModel = new OppositeCardVM();
                opModel.setCardNumber(card.getCardNumber());
                if(fromActivity != null && fromActivity.equals(MAYSARA))
                    opModel.setCardNumber(card.getCardID());
                opModel.setClientCode(AppConstants.CUSTOMER_ID);
                // The reason code is "1" when pertreRadio is checked and "2" otherwise, which
                // covers the other option in the group.
                opModel.setReasonCode((pertreRadio.isChecked()) ? "1" : "2");

                String motpField = otpField.getText().toString();

                layProgressBar.setVisibility(View.VISIBLE);

                CardServices cardsServices = ApiService.initRetrofit().create(CardServices.class);
                Call<B3GResponseBoolean> oppositeCardCall = cardsServices.
                        oppositeCard(
                                opModel,
                                motpField,
                                AppConstants.X_TOKEN
                        );
                if(fromActivity != null && fromActivity.equals(MAYSARA))
                    oppositeCardCall = cardsServices.
                            oppositeCardMayssara(
                                    opModel,
                                    motpField,
                                    AppConstants.X_TOKEN
                            );

                // Unlike the block path, the result goes to CardActionDeleteCallback, which is
                // given no Gson instance.
                oppositeCardCall.enqueue(new CardActionDeleteCallback(CardActionActivity.this));
                break;
        }
    }

    public void onSaveClicked(View view) {
        // RadioGroup returns -1 when no button is checked; the alert then names both reasons the
        // user can pick.
        if (oppositionGroup.getCheckedRadioButtonId() == -1) {
            Dialogs.alertDialog(context, "", getString(R.string.erreur_motif_vide) + "\n" + getString(R.string.pertre) + " / " + getString(R.string.vol));
            return;
        }

        layProgressBar.setVisibility(View.VISIBLE);

        CardServices services = ApiService.initRetrofit().create(CardServices.class);
        // preExecute carries only the token; the card and the chosen reason are read from this
        // screen's fields when the code is validated.
        services.
                preExecute(
                        AppConstants.X_TOKEN
                ).
                enqueue(new CardActionCallback(CardActionActivity.this));
    }
}
