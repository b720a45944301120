/*
 * Shows the connected customer's advisor and agency contacts and lets the user call the agency. If
 * AppCaches already holds the connected user, that user's info is shown at once. Otherwise the
 * account-tier info is requested, and the response goes to MonConseillerResponseCallback together
 * with this activity. showAdvisor and onPhoneClicked both read `info` and return early while it,
 * or its advisor model, is null.
 */
package com.b3g.banking.umnia.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AdvisorViewModel;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Session;

import app.listeners.CallPhoneClickListener;
import app.listeners.DismissDialogListener;
import app.listeners.MonConseillerResponseCallback;

public class MonConseillerActivity extends BaseActivities {

    /**
     * Request code used when asking for the CALL_PHONE permission.
     */
    public static final int REQUEST_CALL_PHONE = 0;

    public TextView initialsText;
    public TextView firstNameText;
    public TextView mobilePhoneText;
    public TextView emailText;
    public TextView agencyNameText;
    public TextView agencyPhoneText;
    public ViewGroup progressLayout;
    /**
     * Source of every displayed field; null until the cache or the response callback supplies it.
     */
    public Info info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mon_conseiller);
        context = this;

        LinearLayout lconseiller = findViewById(R.id.lconseiller);

        initialsText = findViewById(R.id.txt_name_title);
        firstNameText = findViewById(R.id.txt_nom_conseiller);
        emailText = findViewById(R.id.txt_email);
        mobilePhoneText = findViewById(R.id.txt_phone);
        agencyPhoneText = findViewById(R.id.txt_numero_agence);
        agencyNameText = findViewById(R.id.txt_nom_agence);
        progressLayout = findViewById(R.id.layout_progress);



        progressLayout.setVisibility(View.GONE);

        if (AppCaches.getConnectedUser() != null){
            info = AppCaches.getConnectedUser();
            showAdvisor();
        }else {
            // The progress layout is handed to ApiService with VISIBLE for this request;
            // showAdvisor hides it again once data is shown.
            ApiService.createWithProgress(progressLayout, View.VISIBLE, AccountServices.class)
                    .getAccountTierInfo(AppConstants.CUSTOMER_ID,AppConstants.X_TOKEN
                    ,AppConstants.getLanguage(context)).enqueue(new MonConseillerResponseCallback(this));
        }
    }

    public final void showAdvisor(){
        if (info == null || info.getAdvisorViewModel() == null)
            return;
        AdvisorViewModel advisorViewModel = info.getAdvisorViewModel();
        firstNameText.setText(advisorViewModel.getFirstName());
        mobilePhoneText.setText(advisorViewModel.getMobilePhone());
        emailText.setText(advisorViewModel.getEmail());
        agencyNameText.setText(advisorViewModel.getLabelAgency());
        agencyPhoneText.setText(advisorViewModel.getAgencyPhone());
        String advisorName = advisorViewModel.getFirstName();
        // The initials badge shows only the first letter of the trimmed first name, in upper case:
        // " amine" gives "A". An empty name leaves the badge unchanged.
        if(!TextUtils.isEmpty(advisorName)){
            String title = advisorName.trim().substring(0,1).toUpperCase();
            initialsText.setText(title);
        }
        progressLayout.setVisibility(View.GONE);
    }


    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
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
        // Records the pause with the inactivity-session tracker, so time spent away counts against
        // the session.
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }

    public void onPhoneClicked(View view) {
        // Does nothing until advisor data is present.
        if(info == null || info.getAdvisorViewModel() == null)
            return;

        AdvisorViewModel advisorViewModel = info.getAdvisorViewModel();
        // The call goes to the agency number, not the advisor's mobile number.
        String numTel = advisorViewModel.getAgencyPhone();
        if(!TextUtils.isEmpty(numTel)) {
            // When the permission is denied, this tap only requests it; no dialog is shown.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CALL_PHONE);
            }
            else {
                // The number is dialled only after the user confirms in this dialog; "yes" hands
                // it to CallPhoneClickListener, and "no" just dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.call_phone_number_alert_message , numTel));
                builder.setPositiveButton(context.getString(R.string.oui),
                        new CallPhoneClickListener(this, numTel));
                builder.setNegativeButton(context.getString(R.string.non),
                        new DismissDialogListener());
                builder.create().show();

            }
        }
    }


}
