/*
 * Takes the one-time code for a card recharge, checks its length on the device, and sends it with
 * the session token to postCardRecharge. OtpRechargeCallback receives this activity and handles
 * the reply, so the public progress layout and OTP field are open to it. Leaving goes through
 * onBackClicked, which reopens the cards list unless the "FROM" extra names RechargeCarteActivity.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CardServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Widgets.CustomOTP;

import app.listeners.OtpRechargeCallback;

/**
 * The OTP step of a Maysara card recharge: the pre-step has sent the code; the code typed here
 * confirms the recharge (PostCardRecharge), then the cards screen shows again.
 */
public class OTPRechargeMaysaraActivity extends BaseActivities {

    public ViewGroup layProgressBar;
    public CustomOTP otpField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_recharge_maysara);
        context = this;
        layProgressBar = findViewById(R.id.layout_progress);
        otpField = findViewById(R.id.edt_otp);
        // Hidden at start; onValiderButtonClicked shows it when the code goes out.
        layProgressBar.setVisibility(View.GONE);
        // Empties the field and gives it focus so the user can type the code straight away.
        clearOtpInput();
    }

    public void clearOtpInput() {
        otpField.setText("");
        otpField.requestFocus();
    }

    public void onValiderButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        String otp = otpField.getText().toString();
        // Empty input gets the EMPTY alert and fewer than six characters gets INCORRECT, e.g.
        // "1234" gives INCORRECT; six or more characters go on to the server.
        if (otp.isEmpty()) {
            Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.EMPTY);
            return;
        } else if (otp.length() < 6) {
            Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
            return;
        }
        layProgressBar.setVisibility(View.VISIBLE);
        // The call is asynchronous: this method returns at once and all reply handling, including
        // the loader, is left to the callback.
        ApiService.initRetrofit().create(CardServices.class)
                .postCardRecharge(otp, AppConstants.X_TOKEN)
                .enqueue(new OtpRechargeCallback(this));
    }

    /**
     * Back to the Maysara cards, loaded again so the new balance shows; a recharge started from
     * the card recharge screen ("FROM" RechargeCarteActivity) goes back to it.
     */
    public void onBackClicked(View view) {
        // With no "FROM" extra getStringExtra returns null, equals is false, and the cards screen
        // opens before this one finishes.
        if (!RechargeCarteActivity.class.getSimpleName().equals(getIntent().getStringExtra("FROM"))) {
            startActivity(new Intent(context, MesCartesMaysaraActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hardware back takes the same route; the view argument is not read, so null is passed.
        onBackClicked(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume calls AppTools.activityPaused with this activity, as the other screens here
        // do.
        AppTools.activityPaused(this);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }
}
