/*
 * Runs a four-step donation flow on one screen, showing the one layout of stepLayoutIds picked by
 * step. Step 1 checks an amount against the chosen debit account and appends a VirementDto to
 * virements, or edits one in place. Step 2 lists them with a total, step 3 takes the OTP, and step
 * 4 shows the results held in transferResponses. Both lists are shared with the adapters and are
 * only cleared or refilled, while the network callbacks in app.listeners move the flow on. The
 * user's info and accounts come from AppCaches, or from the server when the cache is empty.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Adapters.NewVirementsAdapter;
import com.b3g.banking.umnia.Adapters.ResultVirementsAdapter;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.TransferApiResponse;
import com.b3g.banking.umnia.Models.VirementDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.VirementServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomOTP;

import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.CovidAccountsCallback;
import app.listeners.CovidTransferCallback;
import app.listeners.DonsCovidCallback;
import app.listeners.DonsCovidClickListener;
import app.listeners.DonsCovidScrollTouchListener;
import app.listeners.DonsCovidTiersCallback;
import app.listeners.DonsCovidVirementListener;

/**
 * Donations to the Covid-19 fund (BeneficiaryDto.beneficiaryCovid), in the four steps of the
 * transfer screen: the amount and the account to debit (1), the donations listed with their total
 * (2), the OTP (3) and the result of each (4), through Virement/preMultipleVirementExecute and
 * postMultipleVirementExecute.
 */
public class DonsCovidActivity extends BaseActivities {
    /**
     * One-based; showStep shows stepLayoutIds[step - 1] and hides the others.
     */
    public int step = 1;
    /**
     * editing means editIndex points at the donation being changed. returnToList, together with
     * editing, keeps the form on step 1 after saving instead of moving to step 2.
     */
    public boolean editing, returnToList;
    /**
     * -1 means no edit; as it matches no index, no donation is skipped in the pending sum.
     */
    public int editIndex = -1;
    public Info accountInfo;
    public TextView titleText, totalText;
    public Spinner debitAccountSpinner;
    public EditText amountInput;
    public CustomOTP otpEdit;
    public ScrollView scrollView;
    public ViewGroup layProgressBar;
    public final ArrayList<AccountVm> accounts = new ArrayList<>();
    public final ArrayList<VirementDto> virements = new ArrayList<>();
    public final ArrayList<TransferApiResponse> transferResponses = new ArrayList<>();
    public NewVirementsAdapter newVirementsAdapter;
    public ResultVirementsAdapter resultsAdapter;
    /**
     * The order matters: index i holds the layout of step i + 1.
     */
    public final int[] stepLayoutIds = {R.id.lay_step1, R.id.lay_step2, R.id.lay_step3, R.id.lay_step4};
    /** Scrolls the form back to the top once step 1 is left at its start. */
    public final ViewTreeObserver.OnScrollChangedListener scrollListener = () -> {
        // Only hides the soft keyboard. It runs on every scroll change and acts only while step 1
        // is shown and the scroll view is at its top.
        if (step == 1 && scrollView.getScrollY() == 0) {
            AppTools.hideSoftKeyboard(this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dons_covid);
        context = this;
        titleText = findViewById(R.id.txt_activity_title);
        totalText = findViewById(R.id.txt_final_total);
        debitAccountSpinner = findViewById(R.id.spinner_compte_debiter);
        amountInput = findViewById(R.id.edt_montant);
        otpEdit = findViewById(R.id.edt_otp);
        scrollView = findViewById(R.id.scrollView);
        layProgressBar = findViewById(R.id.layout_progress);
        scrollView.setOnTouchListener(new DonsCovidScrollTouchListener(this));
        findViewById(R.id.lay_compte_debiter).setOnClickListener(new DonsCovidClickListener(this));
        // The same virements instance backs this list and the results list, so changes show after
        // a notify.
        newVirementsAdapter = new NewVirementsAdapter(this, virements, 3);
        newVirementsAdapter.setOnDataChangeListener(new DonsCovidVirementListener(this));
        RecyclerView list = findViewById(R.id.recyclerView_virements_final);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(newVirementsAdapter);
        // The results adapter gets the shared virements and transferResponses lists, so clearing
        // transferResponses in showStep empties what step 4 shows.
        resultsAdapter = new ResultVirementsAdapter(this, virements, transferResponses);
        RecyclerView results = findViewById(R.id.recyclerView_results_virement);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(resultsAdapter);
        // Step is 1 here, so this clears both lists and resets the form before any account data
        // arrives.
        showStep(true);
        if (AppCaches.getConnectedUser() != null) {
            accountInfo = AppCaches.getConnectedUser();
        } else {
            // accountInfo stays null until the fetched answer is handled, and onEffectuerClicked
            // treats null as not exempt from the limits.
            ApiService.initRetrofit().create(AccountServices.class).getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new DonsCovidTiersCallback(this));
        }
        if (AppCaches.getAccountsConnectedUser() != null) {
            for (AccountVm account : AppCaches.getAccountsConnectedUser()) {
                // Accounts whose type number is listed in AppConfig.amalyAccount are left out of
                // the debit choice.
                if (!Arrays.asList(AppConfig.amalyAccount).contains(account.getAccountTypeNumber())) {
                    accounts.add(account);
                }
            }
            setupAccountSpinner();
        } else {
            // setupAccountSpinner hides the progress layout again once the spinner is filled.
            layProgressBar.setVisibility(View.VISIBLE);
            ApiService.initRetrofit().create(AccountServices.class).getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new CovidAccountsCallback(this));
        }
    }

    public final void setupAccountSpinner() {
        debitAccountSpinner.setAdapter(new SpinnerAppAdapter(this, R.layout.item_spinner_app, accounts));
        layProgressBar.setVisibility(View.GONE);
    }

    /** Shows the current step's layout; on step 1, clearAll starts a new list of donations. */
    public final void showStep(boolean clearAll) {
        // The keyboard is hidden on every step change.
        AppTools.hideSoftKeyboard(this);
        for (int i = 0; i < stepLayoutIds.length; i++) {
            findViewById(stepLayoutIds[i]).setVisibility(i + 1 == step ? View.VISIBLE : View.GONE);
        }
        if (step == 1) {
            titleText.setText(editing ? R.string.modifier : R.string.dons_covid);
            // clearAll is false when step 1 is shown to add or edit, so the donations already
            // listed are kept.
            if (clearAll) {
                virements.clear();
                transferResponses.clear();
                resetSelection();
            }
        } else if (step == 2) {
            titleText.setText(R.string.recapitulatif);
            // virements may have changed on step 1 while this list was hidden, so the adapter is
            // refreshed on arrival.
            newVirementsAdapter.notifyDataSetChanged();
            updateTotal();
        } else if (step == 3) {
            titleText.setText(R.string.confirmer);
            // Results of an earlier attempt are dropped before a new OTP, so step 4 shows only the
            // new run.
            transferResponses.clear();
            otpEdit.setText("");
        } else {
            titleText.setText(R.string.resultat);
        }
    }

    public final void resetSelection() {
        editing = false;
        editIndex = -1;
        amountInput.setText("");
        // setSelection(0) is only valid when the spinner has at least one item.
        if (!accounts.isEmpty()) {
            debitAccountSpinner.setSelection(0);
        }
    }

    public final void updateTotal() {
        // Sum of all listed amounts: donations of 100 and 250.5 show 350.5.
        double total = 0;
        for (VirementDto virement : virements) {
            total += virement.getAmount();
        }
        totalText.setText(AppTools.formatNumber(total));
    }

    /** Step 1: adds the donation (or saves the one being edited) and shows the list. */
    public void onEffectuerClicked(View v) {
        // Without accounts, accounts.get below would throw, so the user is told to pick an account
        // to debit.
        if (accounts.isEmpty()) {
            Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.compte_debiter));
            return;
        }
        double amount;
        try {
            // Rounds to two decimals: 12.345 becomes 1234.5, which rounds to 1235 and gives 12.35.
            // Empty or non-numeric text falls into the catch and shows the empty-amount error.
            amount = Math.round(Double.parseDouble(amountInput.getText().toString()) * 100) / 100.0;
        } catch (NumberFormatException e) {
            Dialogs.alertDialog(context, "", getString(R.string.erreur_amount_vide));
            return;
        }
        AccountVm account = accounts.get(debitAccountSpinner.getSelectedItemPosition());
        // A user whose domain is "341" is spared the upper limit and the balance check, but not
        // the minimum.
        boolean unlimited = accountInfo != null && "341".equals(accountInfo.getDomain());
        double pending = 0;
        // Adds up the other donations from the same account, skipping the one being edited so its
        // old amount is not counted twice. With a balance of 1000 and 600 already listed from that
        // account, a new 500 makes 1100 and is refused.
        for (int i = 0; i < virements.size(); i++) {
            if (i != editIndex && virements.get(i).getDebitedAccount().equals(account.getAccountNumber())) {
                pending += virements.get(i).getAmount();
            }
        }
        // Accepted range is 10 to 50000 inclusive; the lower bound applies to every user.
        if (amount < 10 || (amount > 50000 && !unlimited)) {
            Dialogs.alertDialog(context, "", getString(R.string.erreur_limit_montant));
            return;
        } else if (amount + pending > account.getBalance() && !unlimited) {
            Dialogs.alertDialog(context, "", getString(R.string.erreur_insuffisant_solde));
            return;
        }
        // When editing, the existing object is changed in place, which is why only new donations
        // are added below.
        VirementDto virement = editing ? virements.get(editIndex) : new VirementDto();
        BeneficiaryDto fund = BeneficiaryDto.beneficiaryCovid();
        virement.setCreditedAccount(fund.getRib());
        virement.setBeneficiaryName(fund.getFirstName() + " " + fund.getLastName());
        virement.setDebitedAccount(account.getAccountNumber());
        virement.setSenderName(account.getAccountLabel());
        virement.setAmount(amount);
        // Every donation carries the upper-cased title string as its comment.
        virement.setComment(getString(R.string.dons_covid).toUpperCase());
        virement.setClientId(AppConstants.CUSTOMER_ID);
        virement.setTransferType(Enums.TRANSFER_TYPE.NORMAL.value());
        if (!editing) {
            virements.add(virement);
        }
        // An edit made with returnToList stays on step 1 with a cleared form; any other save goes
        // to step 2 with the edit state reset.
        if (editing && returnToList) {
            resetSelection();
        } else {
            editing = false;
            editIndex = -1;
            step = 2;
            showStep(false);
        }
    }

    /** Step 2: another donation. */
    public void onAddNewVirementButtonClicked(View v) {
        // showStep(false) keeps the list, and resetSelection clears the form and any edit in
        // progress.
        step = 1;
        showStep(false);
        resetSelection();
    }

    /** Step 2: sends the list for pre-execution; CovidTransferCallback moves on to the OTP. */
    public void onValiderButtonClicked(View v) {
        layProgressBar.setVisibility(View.VISIBLE);
        // Sends the whole list; the progress layout stays up until CovidTransferCallback handles
        // the answer.
        ApiService.initRetrofit().create(VirementServices.class).preMultipleVirementExecute(virements, AppConstants.X_TOKEN).enqueue(new CovidTransferCallback(this));
    }

    /** Step 3: executes with the OTP; DonsCovidCallback shows the results. */
    public void onValiderOtpClicked(View v) {
        // A server call is made only once the OTP field reports it is complete.
        if (!otpEdit.isComplete()) {
            Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
            return;
        }
        layProgressBar.setVisibility(View.VISIBLE);
        // Only the OTP and the token are passed here; the donations themselves went with
        // preMultipleVirementExecute.
        ApiService.initRetrofit().create(VirementServices.class).postMultipleVirementExecute(otpEdit.getText().toString(), AppConstants.X_TOKEN).enqueue(new DonsCovidCallback(this));
    }

    public void onBackClicked(View v) {
        // The screen finishes, so any donations not yet executed are lost.
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
