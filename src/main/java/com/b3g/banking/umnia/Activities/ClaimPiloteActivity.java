/*
 * Variant of the claim screen that also works without a signed-in customer. It reuses the claim
 * layout, shows a claim-type radio group and its own title, and hides the user block when
 * CUSTOMER_ID is null. On save it validates the text like the regular screen. When no user info is
 * known, the body carries the selected state label. The subject always gets a "[PILOTE Android]"
 * prefix, and the request is logged as JSON before it is queued with ClaimPiloteResponseCallback.
 * Back navigation reopens the activity whose class name is stored in AppConstants.lastActivity,
 * with a fallback if that fails.
 */
package com.b3g.banking.umnia.Activities;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.Reclamation;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.ReclamationsServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Validitions.ModelValidations;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.listeners.ClaimPiloteClickListener;
import app.listeners.ClaimPiloteTouchListener;
import app.listeners.ClaimPiloteTiersCallback;
import app.listeners.ClaimPiloteResponseCallback;

public class ClaimPiloteActivity extends BaseActivities {
    /**
     * Used as the flags argument to getPackageInfo; 0 requests no optional details, which is
     * enough for versionName.
     */
    public static final int defaultCode = 0;
    public TextView titleView, fromView, radicalView;
    public RadioGroup claimTypeGroup;
    public EditText claimEdit;
    public ViewGroup objectLayout, progressLayout, infoLayout;
    public Spinner objectSpinner;
    /**
     * Filled from claim_pilote_objects and read by position in onSaveClicked, so its order must
     * match the spinner adapter.
     */
    public ArrayList<String> claimObjects = new ArrayList<>();
    /**
     * Stays null when CUSTOMER_ID is null, because no account request is sent in that case;
     * onSaveClicked then uses the body with the Etat line.
     */
    public Info info;

    /**
     * Resolves the previous screen by reflection from AppConstants.lastActivity, which must hold a
     * fully qualified class name. Any exception, such as a null or unknown name, falls back to
     * MainActivity. Both branches finish this activity.
     */
    public static void openPreviousActivity(ClaimPiloteActivity activity) {
        Objects.requireNonNull(activity);
        try {
            activity.startActivity(new Intent(activity.context, Class.forName(AppConstants.lastActivity)));
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            activity.finish();
        } catch (Exception e) {
            activity.startActivity(new Intent(activity.context, MainActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            activity.finish();
        }
    }

    public final void showUserInfo() {
        if (info == null)
            return;

        fromView.setText(info.getFirstName() + " " + info.getLastName());
        radicalView.setText(AppConstants.CUSTOMER_ID + "");
    }

    /**
     * Same lookup as openPreviousActivity, but the fallback here is LoginActivity. finish() runs
     * after either branch.
     */
    public void onBackClicked(View view) {
        try {
            startActivity(new Intent(context, Class.forName(AppConstants.lastActivity)));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } catch (Exception e) {
            startActivity(new Intent(context, LoginActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the regular claim layout; the radio group and title are switched on below for
        // this variant.
        setContentView(R.layout.activity_claim);

        context = this;
        claimTypeGroup = findViewById(R.id.rg_claim_type);
        titleView = findViewById(R.id.txt_activity_title);
        infoLayout = findViewById(R.id.lay_info);
        fromView = findViewById(R.id.txt_from);
        radicalView = findViewById(R.id.txt_radical);
        claimEdit = findViewById(R.id.edt_your_claim);
        objectLayout = findViewById(R.id.lay_object);
        objectSpinner = findViewById(R.id.spinner_objects);
        progressLayout = findViewById(R.id.layout_progress);

        claimObjects.clear();
        claimObjects = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.claim_pilote_objects)));
        SpinnerAppAdapter spinnerAppAdapter = new SpinnerAppAdapter(this, R.layout.item_spinner_app, claimObjects);
        objectSpinner.setAdapter(spinnerAppAdapter);
        objectLayout.setOnClickListener(new ClaimPiloteClickListener(this));
        objectSpinner.setOnTouchListener(new ClaimPiloteTouchListener(this));

        // The radio group must be visible here because onSaveClicked reads the checked claim type
        // from it.
        claimTypeGroup.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.claimApp));

        // Without a CUSTOMER_ID the user block is hidden and no tier request is sent. With one,
        // the cached user is used, or ClaimPiloteTiersCallback is queued while the overlay shows.
        if (AppConstants.CUSTOMER_ID != null) {
            infoLayout.setVisibility(View.VISIBLE);
            if (AppCaches.getConnectedUser() != null) {
                info = AppCaches.getConnectedUser();
                showUserInfo();
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                ApiService.initRetrofit().create(AccountServices.class)
                        .getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                        .enqueue(new ClaimPiloteTiersCallback(this));
            }
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Marks the session as paused; onResume passes this activity to AppTools.activityPaused.
        Session session = new Session(this);
        session.setPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppTools.activityPaused(this);
    }

    /**
     * The connectivity check and text validation each return early with an alert before any
     * request data is built.
     */
    public void onSaveClicked(View view) {
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, getString(R.string.connexion), getString(R.string.non_connexion));
            return;
        }

        try {
            // fieldValidation throws on invalid text, and its message is shown as the alert.
            ModelValidations.fieldValidation(context, claimEdit.getText().toString(), getString(R.string.your_claim));
        } catch (Exception e) {
            Dialogs.alertDialog(context, "", e.getMessage());
            return;
        }

        // Starts with the normal label. When no button is checked, getCheckedRadioButtonId returns
        // -1, the default branch runs and normal is kept.
        String url = getString(R.string.normal);
        switch (claimTypeGroup.getCheckedRadioButtonId()) {
            case R.id.rbtn_normal:
                url = getString(R.string.normal);
                break;
            case R.id.rbtn_critique:
                url = getString(R.string.critique);
                break;
            case R.id.rbtn_urgent:
                url = getString(R.string.urgent);
                break;
            default:
                break;
        }

        // Stays empty if the package lookup throws, so the body still builds.
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), defaultCode);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        String deviceInfo;
        try {
            // Any exception while reading the Bluetooth adapter name, including a null adapter,
            // falls back to the description without Device.
            String deviceName = BluetoothAdapter.getDefaultAdapter().getName();
            deviceInfo = "Device : " + deviceName + ", Model : " + Build.MODEL + ", Version = " + Build.VERSION.SDK_INT + ", App Version = " + versionName;
        } catch (Exception e) {
            deviceInfo = "Model : " + Build.MODEL + ", Version = " + Build.VERSION.SDK_INT + ", App Version = " + versionName;
        }

        AppTools.showAppLog("MDEVICE", deviceInfo);
        // Example: with rbtn_urgent checked and no user info, the body has "Etat : <urgent
        // string>," between the device block and the message.
        String body = "ANDROID APP { " + deviceInfo + "}\n" + "\nEtat : " + url + ",\n" + "\nMessage : " + claimEdit.getText();
        // When info is set the body is rebuilt with RADICAL and Nom lines instead, so the Etat
        // line does not appear in that case.
        if (info != null) {
            body = "ANDROID APP { " + deviceInfo + "}\n" + "\nRADICAL : " + AppConstants.CUSTOMER_ID + "\n" + "\nNom : " + info.getFirstName() + " " + info.getLastName() + "\n" + "\nMessage : " + claimEdit.getText();
        }

        Reclamation reclamation = new Reclamation();
        // Example: if the selected label is S, the subject sent is "[PILOTE Android] S".
        reclamation.setSubject("[PILOTE Android] " + claimObjects.get(objectSpinner.getSelectedItemPosition()) + "");
        reclamation.setMessage(body);

        // The keyboard is hidden and the overlay shown before the request;
        // ClaimPiloteResponseCallback receives the activity to handle the reply.
        AppTools.hideSoftKeyboard(this);
        progressLayout.setVisibility(View.VISIBLE);

        // The JSON is built only for the AVIS log entry. Retrofit is given the Reclamation object
        // itself below.
        Gson gson = new Gson();
        String json = gson.toJson(reclamation);
        AppTools.showAppLog("AVIS", "MAIL = " + json);

        ApiService.initRetrofit().create(ReclamationsServices.class)
                .submit(reclamation, AppConstants.X_TOKEN)
                .enqueue(new ClaimPiloteResponseCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows onBackClicked, so it reopens lastActivity or LoginActivity
        // instead of popping the stack.
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }
}
