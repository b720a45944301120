/*
 * Follows the same two-step flow as the account form, driven by step. Step 1 strips spaces from
 * the card number, requires 16 characters and a non-blank nickname, and sends them with the
 * customer id; step 2 sends the complete OTP. StepCallback hides the progress on every outcome and
 * advances only on a successful true result. After a confirmed add it clears the cached
 * beneficiaries and returns to the list.
 */
package com.b3g.banking.umnia.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.BeneficiaryCardDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BeneficiaryServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomOTP;

import app.listeners.AjouterBeneficiaireCardClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a card beneficiary in two steps: the card number and a nickname go to
 * beneficiary/PreAddBeneficaryCard, then the OTP to PostAddBeneficaryCard; back to the list.
 */
public class AjouterBeneficiaireCardActivity extends BaseActivities {
    public EditText cardNumberEdit, nicknameEdit;
    public TextView titleText;
    public CustomOTP otpEdit;
    public ViewGroup progressLayout, step1Layout, step2Layout;
    /**
     * 1 for the card form and 2 for the OTP; raised only by a successful step-1 answer and never
     * lowered.
     */
    public int step = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajouter_beneficiaire_card);
        // Set before the listener, dialogs and callbacks use context.
        context = this;
        titleText = findViewById(R.id.txt_activity_title);
        cardNumberEdit = findViewById(R.id.edt_card_number);
        nicknameEdit = findViewById(R.id.edt_alias);
        otpEdit = findViewById(R.id.edt_otp);
        progressLayout = findViewById(R.id.layout_progress);
        step1Layout = findViewById(R.id.lay_step1);
        step2Layout = findViewById(R.id.lay_step2);
        findViewById(R.id.img_detail).setOnClickListener(new AjouterBeneficiaireCardClickListener(this));
        titleText.setText(R.string.ajouter_beneficiaire_carte);
        showStep();
    }

    /** Shows where the number is printed on a card. */
    public final void showDetail(int drawable) {
        ImageView image = new ImageView(this);
        image.setImageResource(drawable);
        new AlertDialog.Builder(this).setView(image).setPositiveButton(R.string.ok, null).show();
    }

    public final void showStep() {
        step1Layout.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        step2Layout.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        // Unlike the account form, the OTP field is neither cleared nor focused when step 2
        // appears.
        progressLayout.setVisibility(View.GONE);
    }

    public void onValiderClicked(View v) {
        AppTools.hideSoftKeyboard(this);
        BeneficiaryServices services = ApiService.initRetrofit().create(BeneficiaryServices.class);
        if (step == 1) {
            BeneficiaryCardDto card = new BeneficiaryCardDto();
            // Example: "1234 5678 9012 3456" becomes 16 characters and passes the length check;
            // only plain spaces are removed.
            card.setCardNumber(cardNumberEdit.getText().toString().replace(" ", ""));
            card.setNickname(nicknameEdit.getText().toString().trim());
            card.setClientId(AppConstants.CUSTOMER_ID);
            // Only the length is checked, not that every character is a digit; a blank nickname is
            // empty after trim and is rejected.
            if (card.getCardNumber().length() != 16 || card.getNickname().isEmpty()) {
                Dialogs.alertDialog(context, "", getString(R.string.champs_obligatoires));
                return;
            }
            // Shown before enqueue; StepCallback hides it on every outcome.
            progressLayout.setVisibility(View.VISIBLE);
            services.preAddBeneficaryCard(card, AppConstants.X_TOKEN).enqueue(new StepCallback());
        } else if (!otpEdit.isComplete()) {
            // An incomplete OTP is refused locally with the same dialog as a wrong one, and
            // nothing is sent.
            Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            services.postAddBeneficaryCard(otpEdit.getText().toString(), AppConstants.X_TOKEN).enqueue(new StepCallback());
        }
    }

    /** Step 1 moves on to the OTP; step 2 ends with the success dialog, or the error that came. */
    public final class StepCallback implements Callback<B3GResponseBoolean> {
        @Override
        public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
            progressLayout.setVisibility(View.GONE);
            B3GResponseBoolean body = response.body();
            // Null body or non-success status: a wrong OTP on step 2 and a general failure on step
            // 1; step stays.
            if (body == null || !Enums.RESPONSE_STATE.SUCCESS.toString().equals(body.getStatusCode())) {
                if (step == 2) {
                    Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                } else {
                    Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.echoue));
                }
            } else if (!body.isResult()) {
                // A success status with a false result means a refused card beneficiary, on either
                // step.
                Dialogs.alertDialog(context, getString(R.string.echoue), getString(R.string.erreur_add_beneficiary));
            } else if (step == 1) {
                step = 2;
                showStep();
            } else {
                // Reached only after step 2 succeeds.
                AppCaches.clearBeneficiairesConnectedUser();
                // OK and cancel both lead to goBack.
                new AlertDialog.Builder(context).setMessage(getString(R.string.success_add))
                        .setPositiveButton(getString(R.string.ok), (dialog, which) -> goBack())
                        .setOnCancelListener(dialog -> goBack()).show();
            }
        }

        @Override
        public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
            progressLayout.setVisibility(View.GONE);
            // Transport failures give one generic message and keep the step.
            Dialogs.alertDialog(context, "", getString(R.string.echoue));
        }
    }

    public final void goBack() {
        // Always the beneficiary list, unlike the account form, which can return to the transfer
        // screen.
        startActivity(new Intent(context, MesBeneficiairesActivity.class));
        finish();
    }

    public void onBackClicked(View v) {
        // Back only finishes, without starting the list.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
