/*
 * Lets a signed-in customer write and send a claim. onCreate fills a subject spinner from the
 * claim_objects string array and shows the sender's name and customer id, either from the
 * AppCaches user or from an account request answered by ClaimTiersInfoCallback. onSaveClicked
 * checks connectivity, then validates the text. It then builds a message body with device details
 * and queues a Reclamation through ReclamationsServices, and ClaimCallback handles the result.
 * Back, whether from the button or the hardware key, always returns to MainActivity and finishes
 * this screen.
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
import android.widget.Spinner;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.listeners.ClaimClickListener;
import app.listeners.ClaimTouchListener;
import app.listeners.ClaimTiersInfoCallback;
import app.listeners.ClaimCallback;

public class ClaimActivity extends BaseActivities {
    /**
     * Passed as the flags argument to getPackageInfo; 0 asks for no optional package details,
     * which is enough to read versionName.
     */
    public static final int defaultCode = 0;
    public TextView fromView, radicalView;
    public EditText claimEdit;
    public ViewGroup objectLayout, progressLayout;
    public Spinner objectSpinner;
    /**
     * Subject labels for the spinner. onSaveClicked picks the subject by the spinner's selected
     * position, so this list must stay in the same order as the adapter's data.
     */
    public ArrayList<String> claimObjects = new ArrayList<>();
    /**
     * Stays null unless AppCaches already holds a user when onCreate runs, or another class
     * assigns this public field. showUserInfo and the message body both handle the null case.
     */
    public Info info;

    /**
     * Static form of onBackClicked for callers that hold only the activity. It throws
     * NullPointerException on null, then starts MainActivity with the slide animation and finishes
     * this screen.
     */
    public static void openMainActivity(ClaimActivity activity) {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity.context, MainActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        activity.finish();
    }

    /**
     * Returns without touching the views until info is set, so it can be called again once the
     * user details arrive.
     */
    public final void showUserInfo() {
        if (info == null)
            return;

        fromView.setText(info.getFirstName() + " " + info.getLastName());
        radicalView.setText(AppConstants.CUSTOMER_ID + "");
    }

    /**
     * Calling finish() after starting MainActivity takes this screen off the back stack, so the
     * user cannot return to it.
     */
    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim);

        context = this;
        ViewGroup infoLayout = findViewById(R.id.lay_info);
        fromView = findViewById(R.id.txt_from);
        radicalView = findViewById(R.id.txt_radical);
        claimEdit = findViewById(R.id.edt_your_claim);
        objectLayout = findViewById(R.id.lay_object);
        objectSpinner = findViewById(R.id.spinner_objects);
        progressLayout = findViewById(R.id.layout_progress);

        claimObjects.clear();
        // Replaces the list created at field initialisation, so the adapter below must be built
        // after this line to receive the resource entries.
        claimObjects = new ArrayList<>(Arrays.asList(this.getResources().getStringArray(R.array.claim_objects)));
        SpinnerAppAdapter spinnerAppAdapter = new SpinnerAppAdapter(this, R.layout.item_spinner_app, claimObjects);
        objectSpinner.setAdapter(spinnerAppAdapter);
        objectLayout.setOnClickListener(new ClaimClickListener(this));
        objectSpinner.setOnTouchListener(new ClaimTouchListener(this));

        // With a cached user the header is filled at once. Otherwise the progress overlay is shown
        // and the tier info is requested asynchronously, with the activity handed to
        // ClaimTiersInfoCallback.
        if (AppCaches.getConnectedUser() != null) {
            info = AppCaches.getConnectedUser();
            showUserInfo();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            ApiService.initRetrofit().create(AccountServices.class)
                    .getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new ClaimTiersInfoCallback(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Marks the session as paused when the screen leaves the foreground; onResume then passes
        // this activity to AppTools.activityPaused.
        Session session = new Session(this);
        session.setPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppTools.activityPaused(this);
    }

    /**
     * The connectivity check and text validation each return early with an alert. Only after both
     * pass are the version and device description gathered, the body built, the progress shown and
     * the request queued.
     */
    public void onSaveClicked(View view) {
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, getString(R.string.connexion), getString(R.string.non_connexion));
            return;
        }

        try {
            // fieldValidation reports invalid claim text by throwing, and the exception message
            // becomes the alert text.
            ModelValidations.fieldValidation(context, claimEdit.getText().toString(), getString(R.string.your_claim));
        } catch (Exception e) {
            Dialogs.alertDialog(context, "", e.getMessage());
            return;
        }

        // Stays empty if the package lookup fails, so the body is still built, with an empty app
        // version.
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), defaultCode);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        String deviceInfo;
        try {
            // Any exception while reading the Bluetooth adapter name, including a null adapter,
            // drops the Device part instead of stopping the submission.
            String deviceName = BluetoothAdapter.getDefaultAdapter().getName();
            deviceInfo = "Device : " + deviceName + ", Model : " + Build.MODEL + ", Version = " + Build.VERSION.SDK_INT + ", App Version = " + versionName;
        } catch (Exception e) {
            deviceInfo = "Model : " + Build.MODEL + ", Version = " + Build.VERSION.SDK_INT + ", App Version = " + versionName;
        }

        AppTools.showAppLog("MDEVICE", deviceInfo);
        // Example: for customer id 123 the body reads "ANDROID APP { <device info>}", a blank
        // line, "RADICAL : 123", a blank line, "Nom : <first> <last>", a blank line and "Message :
        // <text>". Nom is left empty when info is null.
        String body = "ANDROID APP { " + deviceInfo + "}\n" + "\nRADICAL : " + AppConstants.CUSTOMER_ID + "\n" + "\nNom : " + (info != null ? info.getFirstName() + " " + info.getLastName() : "") + "\n" + "\nMessage : " + claimEdit.getText();

        Reclamation reclamation = new Reclamation();
        // The subject is the spinner label at the selected position, with +"" turning it into a
        // String.
        reclamation.setSubject(claimObjects.get(objectSpinner.getSelectedItemPosition()) + "");
        reclamation.setMessage(body);

        // The overlay stays visible until ClaimCallback, which receives this activity, handles the
        // response.
        progressLayout.setVisibility(View.VISIBLE);
        AppTools.hideSoftKeyboard(this);
        ApiService.initRetrofit().create(ReclamationsServices.class)
                .submit(reclamation, AppConstants.X_TOKEN)
                .enqueue(new ClaimCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same route as the on-screen back button instead of
        // popping the back stack.
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }
}
