/*
 * Drives a two-step transfer between the connected customer's own accounts. onCreate fills
 * debitAccounts from the cache or from a network call. setupAccountSpinners then binds the debit
 * spinner and rebuilds beneficiaryAccounts from the other accounts on each selection. In step 1,
 * onContinuerClicked validates the amount and motive, builds a VirementDto, and submitTransfer
 * sends it to preExecute; a "000" status moves step to 2, and updateStepView reveals the OTP
 * layer. In step 2 the OTP goes to postExecute with a TransferCompteCallback. The step field is
 * shared state that both the button handler and updateStepView branch on.
 */
package com.b3g.banking.umnia.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponsePreTransferResponse;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.PreTransferResponse;
import com.b3g.banking.umnia.Models.VirementDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.VirementServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Widgets.CustomOTP;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners.TransfertAccountsCallback;
import app.listeners.TransferCompteCallback;
import app.listeners.ScrollDownRunnable;
import app.listeners.NoOpTextWatcher;
import app.listeners.TransfertCompteClickListener;
import app.listeners.TransfertCompteBeneficiaryClickListener;
import app.listeners.TransfertCompteTiersInfoCallback;

public class TransfertCompteACompteActivity extends BaseActivities {
    public static final int DEFAULT_INDEX7 = 0;
    public ViewGroup layProgressBar, layStep1, layStep2;
    public Button validateButton;
    public CustomOTP otpInput;
    public ImageView imgStep2;
    public Spinner spinnerDebitAccount, spinnerBeneficiaries;
    public ViewGroup layDebitAccount, layBeneficiaries;
    public EditText edtAmount, edtMotif;
    public TextView txtNoAccount;
    public Info connectedUserInfo;
    public ScrollView scrollView;
    /**
     * Every account of the user, in cache order. The debit spinner shows a copy in the same order,
     * so a debit spinner position indexes this list directly.
     */
    public final ArrayList<AccountVm> debitAccounts = new ArrayList<>();
    /**
     * Debit accounts minus the currently selected one, rebuilt on each debit selection. The
     * beneficiary spinner's adapter is built on this list, so its selected position indexes it.
     */
    public final ArrayList<AccountVm> beneficiaryAccounts = new ArrayList<>();
    /**
     * Current step: 1 for entering the transfer and 2 for the OTP. onContinuerClicked and
     * updateStepView both switch on it, and any other value shows no step layer and makes the
     * button do nothing.
     */
    public int step = 1;

    /**
     * Returns to MainActivity with a left slide and finishes this screen, dropping any transfer in
     * progress. Both the plain back path and the confirm dialog's yes button use it.
     */
    public final void navigateToMain() {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Hides both step layers and resets the step-2 indicator, then shows only the layer for the
     * current step. The scroll is posted so it runs after the visibility changes are laid out.
     */
    public final void updateStepView() {
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        layStep1.setVisibility(View.GONE);
        layStep2.setVisibility(View.GONE);
        imgStep2.setImageResource(R.drawable.step_off);
        switch (step) {
            case 1:
                layStep1.setVisibility(View.VISIBLE);
                validateButton.setText(getString(R.string.effectuer));
                break;
            case 2:
                layStep2.setVisibility(View.VISIBLE);
                imgStep2.setImageResource(R.drawable.step_on);
                validateButton.setText(getString(R.string.valider));
                // The OTP field is cleared and focused on each entry to step 2, so a code typed
                // during an earlier attempt is not resent.
                otpInput.setText("");
                otpInput.requestFocus();
                AppTools.showSoftKeyboard(this);
                break;
            default:
                break;
        }
    }

    /**
     * Backing list of the debit spinner's adapter. It is cleared and refilled rather than
     * replaced, so the adapter keeps the same list object.
     */
    public final ArrayList<AccountVm> debitAccountsSpinnerList = new ArrayList<>();

    /**
     * Binds the debit spinner and its tap area. The beneficiary spinner is bound only inside the
     * debit selection callback. At the end the progress bar is hidden, which ends the loading
     * state shown while accounts were fetched.
     */
    public final void setupAccountSpinners() {
        debitAccountsSpinnerList.clear();
        debitAccountsSpinnerList.addAll(debitAccounts);
        SpinnerAppAdapter s = new SpinnerAppAdapter(this, R.layout.item_spinner_app, debitAccountsSpinnerList);
        spinnerDebitAccount.setAdapter(s);
        layDebitAccount.setOnClickListener(new TransfertCompteClickListener(this));
        spinnerDebitAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // With a single account there is no other account to credit, so
                // beneficiaryAccounts is left as is. It starts empty, which then disables the
                // button below.
                if (debitAccountsSpinnerList.size() > 1) {

                    beneficiaryAccounts.clear();

                    // Example: with accounts A, B and C and B selected (position 1), the
                    // beneficiaries become A and C.
                    for (int index = 0; index < debitAccounts.size(); index++) {
                        if (index != spinnerDebitAccount.getSelectedItemPosition()) {
                            beneficiaryAccounts.add(debitAccounts.get(index));
                        }
                    }
                }
                // With no beneficiary the button is disabled, unclickable and greyed out, and
                // txtNoAccount is shown.
                validateButton.setEnabled(beneficiaryAccounts.size() > 0);
                validateButton.setClickable(beneficiaryAccounts.size() > 0);
                if (beneficiaryAccounts.size() <= 0) {
                    validateButton.setBackgroundResource(R.drawable.border_solid_grey);
                    txtNoAccount.setVisibility(View.VISIBLE);
                } else {
                    validateButton.setBackgroundResource(R.drawable.btn_app_theme);
                    txtNoAccount.setVisibility(View.GONE);
                    // A fresh adapter is set on each debit change, which resets the beneficiary
                    // selection to its first item.
                    SpinnerAppAdapter s1 = new SpinnerAppAdapter(TransfertCompteACompteActivity.this, R.layout.item_spinner_app, beneficiaryAccounts);
                    spinnerBeneficiaries.setAdapter(s1);
                    layBeneficiaries.setOnClickListener(new TransfertCompteBeneficiaryClickListener(TransfertCompteACompteActivity.this));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        layProgressBar.setVisibility(View.GONE);
    }

    /**
     * Sends the step-1 transfer to preExecute with the progress bar shown. Only the status "000"
     * changes the step; the other outcomes each map to an alert string.
     */
    public final void submitTransfer(VirementDto model) {
        AppTools.gsonLog("TransfertCompteACompteA", "MODEL ", model);
        layProgressBar.setVisibility(View.VISIBLE);
        txtNoAccount.setVisibility(View.GONE);
        VirementServices virementServices = ApiService.initRetrofit().create(VirementServices.class);
        virementServices.preExecute(model, AppConstants.X_TOKEN).enqueue(new Callback<B3GResponsePreTransferResponse>() {
            @Override
            public void onResponse(@NonNull Call<B3GResponsePreTransferResponse> call, @NonNull Response<B3GResponsePreTransferResponse> response) {
                AppTools.gsonLog("TransfertCompteACompteA", "URL", call.request().url());
                AppTools.gsonLog("TransfertCompteACompteA", "BODY", response.body());
                if ((response.body() != null) && (response.body() instanceof B3GResponsePreTransferResponse)) {
                    B3GResponsePreTransferResponse r = response.body();
                    if ((r.getResult() != null) && (r.getResult() instanceof PreTransferResponse)) {
                        PreTransferResponse res = r.getResult();
                        if (res.getStatusCode() != null) {
                            if (res.getStatusCode().equals("000")) {
                                // From step 1 this moves to the OTP step; if it is reached while
                                // already at step 2, it wraps back to step 1.
                                if (step < 2) {
                                    ++step;
                                    updateStepView();
                                } else {
                                    step = 1;
                                    updateStepView();
                                }
                            } else if (res.getStatusCode().equals("001")) {
                                Dialogs.alertDialog(context, "", getString(R.string.error_transfer_out_operation));
                            } else if (res.getStatusCode().equals("002")) {
                                Dialogs.alertDialog(context, "", getString(R.string.error_transfer_out_week));
                            } else {
                                Dialogs.alertDialog(context, "", getString(R.string.error_transfer));
                            }
                        } else {
                            Dialogs.alertDialog(context, "", getString(R.string.echoue));
                        }
                    } else {
                        Dialogs.alertDialog(context, "", getString(R.string.echoue));
                    }
                } else {
                    Dialogs.alertDialog(context, "", getString(R.string.echoue));
                }
                // The progress bar is hidden on every response path, so once step 1 is shown
                // again, onBackClicked stops asking for confirmation.
                layProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<B3GResponsePreTransferResponse> call, @NonNull Throwable t) {
                layProgressBar.setVisibility(View.GONE);
                AppTools.gsonLog("TransfertCompteACompteA", "ERROR onFailure", t.getMessage());
                // Timeouts get their own message; other failures show the echoue string.
                if (t instanceof SocketTimeoutException) {
                    Dialogs.alertDialog(context, getString(R.string.alert_error_time_out));
                } else {
                    Dialogs.alertDialog(context, "", getString(R.string.echoue));
                }
            }
        });
    }

    // Events
    @Override
    public void onBackPressed() {
        this.onBackClicked(null);
    }

    /**
     * Asks for confirmation when a request is running (progress bar visible) or the OTP step is
     * open; otherwise it leaves straight away.
     */
    public void onBackClicked(View v) {
        if ((layProgressBar.getVisibility() == View.VISIBLE) || (layStep2.getVisibility() == View.VISIBLE)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(getString(R.string.abandonner_virement));
            alertDialog.setPositiveButton(context.getString(R.string.oui), (dialogInterface, i) -> navigateToMain());
            alertDialog.setNegativeButton(context.getString(R.string.non), new CancelDialogListener());
            alertDialog.create().show();
        } else {
            navigateToMain();
        }
    }

    /**
     * Single handler for the validate button; what it does depends on step.
     */
    public void onContinuerClicked(View v) {
        switch (step) {
            case 1:
                try {
                    AppTools.hideSoftKeyboard(this);
                    boolean stop = false;
                    if (!AppTools.isOnline(context)) {
                        Dialogs.alertDialog(context, getString(R.string.connexion), getString(R.string.non_connexion));
                        stop = true;
                    }
                    if (!stop) {
                        // Domain "341" skips the upper amount limit and the balance check
                        boolean internalTransfer = (connectedUserInfo != null) && (connectedUserInfo.getDomain() != null) && connectedUserInfo.getDomain().equals("341");
                        // The checks run in this order and stop at the first failure: debit
                        // account, beneficiary, empty amount, empty motive, amount range, balance.
                        if (debitAccounts.size() <= 0) {
                            Dialogs.alertDialog(context, "", getString(R.string.compte_debiter) + " " + getString(R.string.requared).toLowerCase());
                        } else if (beneficiaryAccounts.size() <= 0) {
                            Dialogs.alertDialog(context, getString(R.string.requared), getString(R.string.beneficiaire) + " " + getString(R.string.requared));
                        } else {
                            // Both positions come straight from the spinners; this works because
                            // of how debitAccounts and beneficiaryAccounts feed their adapters.
                            AccountVm debitAccount = debitAccounts.get(spinnerDebitAccount.getSelectedItemPosition());
                            AccountVm beneficiaryAccount = beneficiaryAccounts.get(spinnerBeneficiaries.getSelectedItemPosition());
                            if (TextUtils.isEmpty(edtAmount.getText())) {
                                Dialogs.alertDialog(context, "", getString(R.string.erreur_amount_vide));
                            } else {
                                double amount = Double.valueOf(edtAmount.getText().toString());
                                if (edtMotif.getText().toString().trim().isEmpty()) {
                                    Dialogs.alertDialog(context, "", getString(R.string.erreur_motif_vide));
                                } else if ((amount < 10.0) || ((amount > 50000.0) && !internalTransfer)) {
                                    Dialogs.alertDialog(context, "", getString(R.string.erreur_limit_montant));
                                } else if ((amount > debitAccount.getBalance()) && !internalTransfer) {
                                    Dialogs.alertDialog(context, "", getString(R.string.erreur_insuffisant_solde));
                                } else {
                                    VirementDto model = new VirementDto();
                                    model.setSenderName(debitAccount.getAccountLabel());
                                    model.setBeneficiaryName(beneficiaryAccount.getAccountLabel());
                                    try {
                                        // Rounds to two decimals: 12.3456 becomes 1234.56, rounds
                                        // to 1235, and is stored as 12.35.
                                        model.setAmount(Math.round(amount * 100) / 100.0);
                                    } catch (Exception ex) {
                                        model.setAmount(amount);
                                    }
                                    model.setClientId(AppConstants.CUSTOMER_ID);
                                    // The currency and transfer type 0 are the same for every
                                    // transfer built here.
                                    model.setCurrency("MAD");
                                    model.setComment(edtMotif.getText().toString());
                                    model.setDebitedAccount(debitAccount.getAccountNumber());
                                    model.setCreditedAccount(beneficiaryAccount.getAccountNumber());
                                    model.setTransferType(0);
                                    submitTransfer(model);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }
                break;
            case 2:
                // Step 2 sends only the OTP; the transfer details already went to preExecute in
                // step 1.
                String otp = otpInput.getText().toString();
                if ((otp == null) || otp.isEmpty()) {
                    Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.EMPTY);
                } else {
                    // Codes shorter than 6 characters get the incorrect-code alert without any
                    // request; anything longer is sent as typed.
                    if (otp.length() < 6) {
                        Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
                    } else {
                        AppTools.hideSoftKeyboard(this);
                        layProgressBar.setVisibility(View.VISIBLE);
                        VirementServices virementServices = ApiService.initRetrofit().create(VirementServices.class);
                        // TransferCompteCallback receives this activity and handles the outcome of
                        // the OTP request.
                        virementServices.postExecute(otp, AppConstants.X_TOKEN).enqueue(new TransferCompteCallback(this));
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onLogoutClicked(View v) {
        new DataSettings(context).logOut();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before updateStepView runs, because it uses them; with step at 1,
        // the step-1 layer shows from the start.
        setContentView(R.layout.activity_transfert_compte_acompte);
        context = this;
        layProgressBar = findViewById(R.id.layout_progress);
        layProgressBar.setVisibility(View.GONE);
        validateButton = findViewById(R.id.btn_valider);
        scrollView = findViewById(R.id.scrollView);
        scrollView.post(new ScrollDownRunnable(this));
        layStep1 = findViewById(R.id.lay_step1);
        layStep2 = findViewById(R.id.lay_step2);
        imgStep2 = findViewById(R.id.img_step2);
        edtAmount = findViewById(R.id.edt_montant);
        edtMotif = findViewById(R.id.edt_motif);
        // The motive field takes the shared no-accents input filter and is passed to
        // AppTools.UpperCased.
        InputFilter filter = AppConstants.filterNoAccentsCharacters;
        edtMotif.setFilters(new InputFilter[]{filter});
        AppTools.UpperCased(edtMotif);
        otpInput = findViewById(R.id.edt_otp);
        spinnerDebitAccount = findViewById(R.id.spinner_compte_debiter);
        layDebitAccount = findViewById(R.id.lay_compte_debiter);
        spinnerBeneficiaries = findViewById(R.id.spinner_beneficiaires);
        txtNoAccount = findViewById(R.id.txt_no_account);
        layBeneficiaries = findViewById(R.id.lay_beneficiaires);
        if (otpInput != null) {
            otpInput.addTextChangedListener(new NoOpTextWatcher());
        }
        updateStepView();
        // The user info only feeds the domain check in onContinuerClicked. When it is not cached,
        // it is requested and handled by TransfertCompteTiersInfoCallback; until then
        // connectedUserInfo stays null and internalTransfer is false.
        if (AppCaches.getConnectedUser() != null) {
            connectedUserInfo = AppCaches.getConnectedUser();
        } else {
            AccountServices serviceAccount = ApiService.initRetrofit().create(AccountServices.class);
            serviceAccount.getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new TransfertCompteTiersInfoCallback(this));
        }
        // Cached accounts are bound immediately. Otherwise the progress bar shows while
        // getAllAccounts runs, and TransfertAccountsCallback receives this activity.
        if (AppCaches.getAccountsConnectedUser() != null) {
            debitAccounts.clear();
            debitAccounts.addAll(AppCaches.getAccountsConnectedUser());
            setupAccountSpinners();
        } else {
            layProgressBar.setVisibility(View.VISIBLE);
            txtNoAccount.setVisibility(View.GONE);
            AccountServices serviceAccount = ApiService.initRetrofit().create(AccountServices.class);
            serviceAccount.getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new TransfertAccountsCallback(this));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Session session = new Session(this);
        AppInactiveSession.activityPaused(session);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }

    /**
     * Reopens this screen from its own intent with both transition animations set to 0, so none
     * plays. The progress bar is shown while the old instance finishes.
     */
    public static void restartActivity(final TransfertCompteACompteActivity activity) {
        activity.layProgressBar.setVisibility(View.VISIBLE);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }
}
