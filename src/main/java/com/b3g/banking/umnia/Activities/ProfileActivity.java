/*
 * Shows the connected customer's details taken from AppCaches, or, when the cache is empty,
 * fetches them through getAccountTierInfo and leaves filling to ProfileTiersInfoCallback, which
 * receives this activity. fillUserInfo reads the info field, so info must be set before it runs.
 * The operator list comes from Operator.defaultData, opens and closes with onOperatorClicked, and
 * the pick is read from OperatorAdapter's static SELECTED_OPERATOR. The picked name is sent with
 * updatePhoneOperator and also handed to ProfileUpdateCallback.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Adapters.OperatorAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.Operator;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Session;

import java.util.ArrayList;

import app.listeners.ProfileTiersInfoCallback;
import app.listeners.ProfileUpdateCallback;

/**
 * The connected customer's details, opened from the header of home. From here the customer
 * changes the phone operator (a list to pick from) or the password.
 */
public class ProfileActivity extends BaseActivities {

    public TextView nameText, radicalText, phoneText, emailText, addressText, operatorText;
    public ViewGroup operatorLayout, progressLayout;
    public RecyclerView operatorsRecycler;
    public OperatorAdapter operatorAdapter;
    /**
     * Passed to Operator.defaultData and then to the adapter, so the list and the adapter share
     * this one object.
     */
    public ArrayList<Operator> operators = new ArrayList<>();
    /**
     * Set from the cache here or by the fetch callback; fillUserInfo needs it set.
     */
    public Info info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        context = this;
        nameText = findViewById(R.id.txt_name);
        radicalText = findViewById(R.id.txt_radical);
        phoneText = findViewById(R.id.txt_phone);
        emailText = findViewById(R.id.txt_email);
        addressText = findViewById(R.id.txt_address);
        operatorText = findViewById(R.id.txt_operator);
        operatorLayout = findViewById(R.id.lay_operator);
        progressLayout = findViewById(R.id.layout_progress);
        operatorsRecycler = findViewById(R.id.recyclerView);
        operatorsRecycler.setLayoutManager(new LinearLayoutManager(context));
        Operator.defaultData(context, operators);
        operatorAdapter = new OperatorAdapter(context, operators);
        operatorsRecycler.setAdapter(operatorAdapter);

        // The cache path shows the details with no network call; the other path shows the loader
        // and waits for the callback.
        if (AppCaches.getConnectedUser() != null) {
            info = AppCaches.getConnectedUser();
            fillUserInfo();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            // Sends CUSTOMER_ID, the session token and the current language from AppConstants.
            ApiService.initRetrofit().create(AccountServices.class)
                    .getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new ProfileTiersInfoCallback(this));
        }
    }

    /** Shows the details held in info. */
    public final void fillUserInfo() {
        // Clears the loader shown for the fetch, so the form is never left covered once details
        // are filled.
        progressLayout.setVisibility(View.GONE);
        nameText.setText(info.getFirstName() + " " + info.getLastName());
        // The radical shows CUSTOMER_ID from AppConstants, not a value read from info.
        radicalText.setText(AppConstants.CUSTOMER_ID);
        phoneText.setText(info.getTelContractuel());
        emailText.setText(info.getEmailContractuel());
        addressText.setText(info.getCompleteAdresse());
        operatorText.setText(info.getPhoneOperator());
    }

    public void onOperatorClicked(View view) {
        // Toggles the list: visible becomes gone, anything else becomes visible.
        operatorLayout.setVisibility(operatorLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Sends the operator picked in the list; nothing happens until one is picked. */
    public void onValiderOperatorClicked(View view) {
        // The range check keeps operators.get from throwing; SELECTED_OPERATOR is static, so its
        // value is shared by every OperatorAdapter.
        if (OperatorAdapter.SELECTED_OPERATOR < 0 || OperatorAdapter.SELECTED_OPERATOR >= operators.size()) {
            return;
        }
        // The French name (getNameFR) is what is sent and given to the callback, whatever language
        // the screen uses.
        String operator = operators.get(OperatorAdapter.SELECTED_OPERATOR).getNameFR();
        progressLayout.setVisibility(View.VISIBLE);
        ApiService.initRetrofit().create(AccountServices.class)
                .updatePhoneOperator(operator, AppConstants.X_TOKEN)
                .enqueue(new ProfileUpdateCallback(this, operator));
    }

    public void onChangePasswordClicked(View view) {
        startActivity(new Intent(context, ChangementMotPasseActivity.class));
        // The password screen opens in place of the profile, which is not kept under it.
        finish();
    }

    public void onBackClicked(View view) {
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
