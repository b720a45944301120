/*
 * Walks the user through paying a saved favourite bill as a numbered wizard held in currentStep.
 * The favourite's JSON input is parsed on creation, step 0 queries the unpaid items, steps 1 and 2
 * pick items and a debit account, step 3 takes an OTP and step 4 shows the payment result.
 * updateStepView redraws the indicator, the step layouts and the buttons from currentStep, then
 * runs that step's work, so each change of currentStep here is followed by a call to it. Network
 * replies go to listener classes that receive this activity and share its public fields, such as
 * unpaidResponse, paymentConfirmationResponse, accountList and currentStep. After a result, a
 * receipt PDF can be saved to the public Downloads folder and opened in a viewer app.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Adapters.ParamsUnpaidAdapter;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Adapters.UnpaidRechargeAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.JsonInputBills;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponsePaymentConfirmationResult;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseResultUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.AdditionalParamUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.PaymentConfirmationParamOut;
import com.b3g.banking.umnia.Models.PayementFactures.PaymentConfirmationResult;
import com.b3g.banking.umnia.Models.PayementFactures.PaymentParamIn;
import com.b3g.banking.umnia.Models.PayementFactures.RequestUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.SelectedArticle;
import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Widgets.CustomOTP;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners.PayeFavouriteRechargeOtpWatcher;
import app.listeners.PayeFavouriteRechargeResponseCallback;
import app.listeners.PayeFavouriteRechargeUnpaidItemListener;
import app.listeners.PayeFavouriteRechargeClickListener;
import app.listeners.PayeFavouriteRechargeTiersCallback;
import app.listeners.PayeFavouriteRechargeAccountsCallback;
import app.listeners.PayeFavouriteRechargeCallback;

public class PayeFavouriteRechargeActivity extends BaseActivities {

    // Data
    public FavoritBills favorite = null;
    /**
     * Parsed from the favourite's JSON input in onCreate; its biller, service and form values feed
     * both the unpaid query and the payment request, so it must be set before updateStepView first
     * runs.
     */
    public JsonInputBills billInput = null;
    /**
     * Taken from the cache in onCreate or left to the tiers callback; its domain decides whether
     * the balance check is skipped at step 2, and a null value keeps the check on.
     */
    public Info connectedInfo;
    // Responses
    public B3GResponseResultUnpaid unpaidResponse = null;
    /**
     * Read only at step 4: a top-level status code containing "000" and a result status code equal
     * to "000" together count as success.
     */
    public B3GResponsePaymentConfirmationResult paymentConfirmationResponse = null;
    /**
     * Chosen from accountList at the spinner's position when Next is pressed at step 2; step 4
     * shows its number, so it must be set before the wizard gets there.
     */
    public AccountVm selectedAccount;
    /**
     * Sum of the selected items' prices worked out at step 2; Next refuses a value of zero or
     * less, and it is sent, formatted, as the payment total.
     */
    public double totalSelected = 0;
    // Views
    public TextView txtOperatorName, txtServiceName, txtFavoriteAlias, txtNoDataUnpaid, txtTotalBills, txtCreance, txtAccountNumber, txtAmount, txtSettlement, txtReference, txtResultBilling, txtAlert;

    public ImageView imgOperator, imgResultBilling;
    public Button nextButton, backButton;
    public ViewGroup layStepsIndicator, layProgressBar, layInfo, layDataUnpaid, layDebitAccount, layResultBillingInfo, laySendRecu;
    public RecyclerView unpaidRecyclerView, paramsRecyclerView;
    public static final String FAVORIS_EXTRA = "FAVORIS";
    public CustomOTP otpField;
    // Comptes
    public Spinner accountSpinner;
    public UnpaidRechargeAdapter unpaidAdapter;
    public ParamsUnpaidAdapter paramsAdapter;
    // État
    public ArrayList<AccountVm> accountList = new ArrayList<>();
    /**
     * These lists are the same instances given to their adapters in onCreate, so replacing a field
     * instead of changing its contents would leave the adapter showing the old list.
     */
    public ArrayList<UnpaidDetails> unpaidDetails = new ArrayList<>();
    public ArrayList<AdditionalParamUnpaid> additionalParams = new ArrayList<>();
    /**
     * Three indicator images, each switched on once currentStep is past its index, e.g. at step 2
     * the first two are on and the third is off.
     */
    public int[] stepImageIds = {R.id.img_step1, R.id.img_step2, R.id.img_step3};
    /**
     * Layout i is shown only when currentStep equals i + 1, so step 0 shows none of them and step
     * 4 shows the last; at 4 or more the step indicator is also hidden.
     */
    public int[] stepLayoutIds = {R.id.lay_recharge_step4, R.id.lay_recharge_step5, R.id.lay_recharge_step6, R.id.lay_recharge_step7};
    /**
     * Entry n - 1 decides whether Next is shown at step n, so Next is visible at steps 1 and 2 and
     * hidden at steps 3 and 4; step 0 leaves it as it is.
     */
    public boolean[] stepEnabled = {true, true, false, false};
    /**
     * Wizard position from 0 to 4; it is public, so code holding the activity can change it as
     * well as Next, Back and decrementStep.
     */
    public int currentStep = 0;

    /**
     * Binds the views and both list adapters, then requires an extra holding a favourite with
     * non-empty JSON input, otherwise it returns to the recharge list. With a favourite it fills
     * the header, starts step 0 through updateStepView(true), and takes the user info and debit
     * accounts from the caches or, when absent, requests them from the server.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paye_favourite_recharge);

        // Sets the inherited context field, which the adapters, dialogs and network calls below
        // use.
        context = this;
        layStepsIndicator = findViewById(R.id.lay_steps_indicator);
        layResultBillingInfo = findViewById(R.id.lay_result_billing_info);
        laySendRecu = findViewById(R.id.lay_send_recu);
        txtAlert = findViewById(R.id.txt_alert);
        imgResultBilling = findViewById(R.id.img_resutl_billing);
        txtResultBilling = findViewById(R.id.txt_result_billing);

        ViewGroup step4 = findViewById(stepLayoutIds[0]);
        ViewGroup step5 = findViewById(stepLayoutIds[1]);
        ViewGroup step6 = findViewById(stepLayoutIds[2]);
        ViewGroup step7 = findViewById(stepLayoutIds[3]);
        layInfo = findViewById(R.id.lay_info);
        layProgressBar = findViewById(R.id.layout_progress);
        txtOperatorName = findViewById(R.id.txt_nom_operateur);
        imgOperator = findViewById(R.id.img_operateur);
        txtServiceName = findViewById(R.id.txt_service_operateur);
        txtFavoriteAlias = findViewById(R.id.txt_favoris_alias);
        nextButton = findViewById(R.id.button_next);
        backButton = findViewById(R.id.button_back);
        layDataUnpaid = findViewById(R.id.lay_data_unpaid);
        txtNoDataUnpaid = findViewById(R.id.txt_no_data_unpaid);
        unpaidRecyclerView = findViewById(R.id.unpiad_recyclerView);
        paramsRecyclerView = findViewById(R.id.param_unpiad_recyclerView);
        unpaidRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        paramsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        unpaidAdapter = new UnpaidRechargeAdapter(context, unpaidDetails);
        unpaidRecyclerView.setAdapter(unpaidAdapter);
        paramsAdapter = new ParamsUnpaidAdapter(context, additionalParams);
        paramsRecyclerView.setAdapter(paramsAdapter);
        unpaidAdapter.setOnDataChangeListener(new PayeFavouriteRechargeUnpaidItemListener());
        txtTotalBills = findViewById(R.id.txt_total_factures);
        accountSpinner = findViewById(R.id.spinner_compte_debiter);
        layDebitAccount = findViewById(R.id.lay_compte_debiter);
        txtCreance = findViewById(R.id.txt_creance);
        txtAccountNumber = findViewById(R.id.txt_n_compte);
        txtAmount = findViewById(R.id.txt_montant);
        txtSettlement = findViewById(R.id.txt_reglement);
        txtReference = findViewById(R.id.txt_reference);
        otpField = findViewById(R.id.edt_otp);
        if (otpField != null) {
            // The watcher gets the activity so it can act on OTP input; when the layout has no OTP
            // view, no watcher is added.
            otpField.addTextChangedListener(new PayeFavouriteRechargeOtpWatcher(this));
        }
        if (getIntent().getExtras() != null) {
            favorite = getIntent().getParcelableExtra(FAVORIS_EXTRA);
            // An extra without a favourite or with a null or empty JSON input returns to the
            // recharge list.
            if (favorite != null && favorite.getJsonInput() != null && !favorite.getJsonInput().isEmpty()){
                // billInput is needed by step 0 right below, so it is parsed before updateStepView
                // is called.
                billInput = new Gson().fromJson(favorite.getJsonInput(), JsonInputBills.class);
                if (favorite != null) {
                    txtOperatorName.setText(favorite.getBillerName());
                    txtServiceName.setText(favorite.getServiceName());
                    txtFavoriteAlias.setText(favorite.getAlias());
                    // The logo comes from a second parse of the same JSON; any error there is
                    // swallowed, so a bad biller id only leaves the logo unset.
                    try {
                        if (favorite.getJsonInput() != null && !favorite.getJsonInput().trim().isEmpty()) {
                            JsonInputBills parsedRequest = new Gson().fromJson(favorite.getJsonInput(), JsonInputBills.class);
                            if (parsedRequest != null && parsedRequest.getBillerId() != null) {
                                AppConstants.setBillingLogo(context, imgOperator, parsedRequest.getBillerId());
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // At step 0 this shows the progress bar and sends the unpaid query.
                    updateStepView(true);
                }
                // Load connected info + accounts
                if (AppCaches.getConnectedUser() != null) {
                    connectedInfo = AppCaches.getConnectedUser();
                } else {
                    // Without a cached user, the tiers callback receives the activity and handles
                    // the reply.
                    ApiService.initRetrofit().create(AccountServices.class).getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new PayeFavouriteRechargeTiersCallback(this));
                }
                if (AppCaches.getAccountsConnectedUser() != null) {
                    // Accounts whose type number is listed in AppConfig.accountsCantDebited are
                    // left out, so the spinner only offers accounts that can be debited.
                    for (AccountVm acc : AppCaches.getAccountsConnectedUser()) {
                        if (!Arrays.asList(AppConfig.accountsCantDebited).contains(acc.getAccountTypeNumber())) {
                            accountList.add(acc);
                        }
                    }
                   setupAccountSpinner();
                } else {
                    // Without cached accounts the list stays empty here and the accounts callback,
                    // given the activity, handles the reply.
                    ApiService.initRetrofit().create(AccountServices.class).getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new PayeFavouriteRechargeAccountsCallback(this));
                }
            }else returnToRechargeTelecom();
        }else returnToRechargeTelecom();

    }

    /**
     * Opens the recharge list without the FROM extra that onBackClicked adds, using the left-in,
     * right-out slide, and closes this screen.
     */
    public final void returnToRechargeTelecom() {
        startActivity(new Intent(context, RechargeTelecomActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Redraws the wizard for currentStep and then runs that step's own work. isShowProgressBar
     * only forces the progress bar visible and never hides it; each step hides it itself where
     * needed, and Back passes false so returning to a step does not turn the bar on.
     */
    public final void updateStepView(boolean isShowProgressBar) {
        layStepsIndicator.setVisibility(currentStep >= stepLayoutIds.length ? View.GONE : View.VISIBLE);
        if (currentStep > 0) {
            // Next follows stepEnabled for the step just entered; at step 0 it keeps whatever
            // visibility it had.
            nextButton.setVisibility(stepEnabled[currentStep - 1] ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < stepLayoutIds.length; i++) {
            if (i < stepImageIds.length) {
                ((ImageView) findViewById(stepImageIds[i])).setImageResource(i < currentStep ? R.drawable.step_on : R.drawable.step_off);
            }
            ((ViewGroup) findViewById(stepLayoutIds[i])).setVisibility((i + 1 == currentStep) ? View.VISIBLE : View.GONE);
        }
        if (isShowProgressBar) {
            layProgressBar.setVisibility(View.VISIBLE);
        }
        // Back and the info header are shown by default, and each case hides what its step does
        // not use.
        backButton.setVisibility(View.VISIBLE);
        layInfo.setVisibility(View.VISIBLE);
            switch (currentStep) {
                case 0:
                    backButton.setVisibility(View.GONE);
                    // Step 0 builds the unpaid query from the favourite's saved biller, service
                    // and form values on channel and channel type "M".
                    RequestUnpaid request = new RequestUnpaid();
                    request.setBillerID(billInput.getBillerId());
                    request.setBillerServiceID(billInput.getBillerServiceID());
                    request.setCanal("M");
                    request.setCanalType("M");
                    request.setProviderID( Enums.BILLING_QUERY.PROVIDER_ID.toString());
                    request.setFormValues(billInput.getFormValues());
                    layDataUnpaid.setVisibility(View.GONE);
                    txtNoDataUnpaid.setVisibility(View.GONE);
                    layProgressBar.setVisibility(View.VISIBLE);
                    BillingServices services = ApiService.initRetrofit().create(BillingServices.class);
                    try {
                        AppTools.gsonLog("PayeFavouriteRechargeActivity", "requestUnpaid", request);
                    }catch (Exception e){
                        AppTools.showAppLogError("PayeFavouriteRechargeActivity", "ERROR = " + e.getMessage());
                    }
                    // The reply goes to the callback, which is given the activity; nothing in this
                    // method moves currentStep past 0.
                    services.GetUnpaid(request, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue((new PayeFavouriteRechargeCallback(this)));
                    break;
                case 1:
                    // Back is hidden at step 1, and onBackButtonClicked also never goes below 1,
                    // so step 0 is not re-entered that way.
                    backButton.setVisibility(View.GONE);
                    break;
                case 2:
                    layProgressBar.setVisibility(View.GONE);
                    // Sums the prices of the selected items, e.g. selected items priced 10.5 and
                    // 4.5 give 15.0, which is shown formatted with the currency label and kept in
                    // totalSelected for the Next check.
                    double total = 0;
                    for (int i = 0; i < unpaidDetails.size(); i++) {
                        UnpaidDetails unpaidDetails = this.unpaidDetails.get(i);
                       if (unpaidDetails.isSelected())
                           total = total + Double.valueOf(unpaidDetails.getPrixTTC());
                    }
                    totalSelected = total;
                    txtTotalBills.setText( AppTools.formatNumber(total) + " " + getString(R.string.dhs));
                    break;
                case 3:
                    layInfo.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    // The OTP field is cleared on each visit, and focus and the keyboard are
                    // posted so they run after the layout has been shown.
                    otpField.setText("");
                    otpField.post(() -> {
                        otpField.requestFocus();
                        AppTools.showSoftKeyboard(PayeFavouriteRechargeActivity.this);
                    });
                    break;
                case 4:
                    // Step 4 fills the receipt from the favourite and selectedAccount, so
                    // selectedAccount must already be set.
                    txtCreance.setText(favorite.getBillerName());
                    txtServiceName.setText(favorite.getServiceName());
                    txtAccountNumber.setText(selectedAccount.getAccountNumber());
                    try {
                        if (
                                paymentConfirmationResponse != null &&
                                paymentConfirmationResponse.getStatusCode() != null &&
                                paymentConfirmationResponse.getStatusCode().contains("000")
                        ) {
                            PaymentConfirmationResult paymentConfirmationResult = paymentConfirmationResponse.getResult();
                            // Success needs both checks; otherwise the result's status label is
                            // shown in a dialog, with any error there ignored, and the failure
                            // view follows.
                            if (paymentConfirmationResult.getStatusCode().equals("000")) {
                                imgResultBilling.setImageResource(R.drawable.ic_success);
                                txtResultBilling.setText(getString(R.string.success_payment_bille));
                                txtResultBilling.setTextColor(getResources().getColor(R.color.green));
                                // Reads the first paramOut entry only; an empty list throws and
                                // the outer catch keeps the success shown, without its details.
                                PaymentConfirmationParamOut infoPaiement = paymentConfirmationResponse.getResult().getParamOut().get(0);
                                txtAmount.setText(infoPaiement.getTotalAmountTTC());
                                txtSettlement.setText(infoPaiement.getRefReglement());
                                txtReference.setText(infoPaiement.getRefTxSysPmt());
                                layResultBillingInfo.setVisibility(View.VISIBLE);
                                laySendRecu.setVisibility(View.VISIBLE);
                                txtAlert.setVisibility(View.VISIBLE);
                            } else {
                               try {Dialogs.alertDialog(context, "", "" + paymentConfirmationResult.getStatusLabel());} catch (Exception ignored){}
                                showPaymentFailure();
                            }
                        } else {
                            showPaymentFailure();
                        }
                    } catch (Exception e) {
                        AppTools.showAppLogError("PayeFavouriteRechargeActivity", "ERROR = " + e.getMessage());
                        // After an exception the failure view is shown only when the result is
                        // missing or its status is not "000", so an error while filling a success,
                        // such as an empty paramOut, keeps the success shown.
                        if (paymentConfirmationResponse.getResult() == null || !"000".equals(paymentConfirmationResponse.getResult().getStatusCode()))
                            showPaymentFailure();
                    } finally {
                        // Whatever the outcome, the result screen ends with no progress bar,
                        // header or Back button.
                        layProgressBar.setVisibility(View.GONE);
                        layInfo.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                    }
                    break;
            }
    }

    /**
     * Checks the current step before advancing: step 1 needs a selected item, and step 2 needs a
     * positive total and a debit account and then sends the payment pre-confirmation instead of
     * advancing here. Any other step just moves one step on.
     */
    public void onNextButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        if (currentStep == 1) {
            // A negative SELECTED_ITEM keeps the user on step 1 with an error dialog.
            if (unpaidAdapter.SELECTED_ITEM >= 0) {
                currentStep++;
                updateStepView(true);
            } else {
                Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_operateur));
                return;
            }
        } else if (currentStep == 2) {
          boolean isByPass = false;
        // Users whose domain is "341" skip the balance check below; the positive-total check still
        // applies to them.
        if (connectedInfo != null && connectedInfo.getDomain() != null && connectedInfo.getDomain().equals("341"))
            isByPass = true;
            if (totalSelected <= 0 ){
                Dialogs.alertDialog(context, "", getString(R.string.erreur_total_paye_0));
                return;
        }
        // Spinner positions match accountList indexes because the spinner adapter is built from
        // that list; with no rows shown or an empty list the step stops with an error.
        if (accountSpinner.getChildCount() > 0 && accountSpinner.getSelectedItemPosition() >= 0 && accountList.size() > 0) {
            selectedAccount = accountList.get(accountSpinner.getSelectedItemPosition());
            // E.g. a balance of 100.0 against a total of 120.0 stops here unless the balance check
            // is skipped.
            if (!isByPass && selectedAccount.getBalance() < totalSelected) {
                Dialogs.alertDialog(context, "", getString(R.string.erreur_insuffisant_solde));
                return;
            }
        }else {
            Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_account));
            return;
        }
            PaymentParamIn paymentParamIn = new PaymentParamIn();
            paymentParamIn.setAccountNumber(selectedAccount.getAccountNumberLong());
            paymentParamIn.setBillerId(billInput.getBillerId());
            paymentParamIn.setBillerServiceId(billInput.getBillerServiceID());
            paymentParamIn.setChannelId("M");
            paymentParamIn.setChannelTypeId("M");
            paymentParamIn.setDistributorId("");
            paymentParamIn.setInstitutionId( Enums.BILLING_QUERY.INSTITUTION_ID.toString());
            paymentParamIn.setAccountType("");
            paymentParamIn.setProviderId(Enums.BILLING_QUERY.PROVIDER_ID.toString());
            // The total is formatted with two decimals and French symbols, whose decimal separator
            // is a comma, then any comma or Arabic decimal sign becomes a dot and spaces are
            // dropped, e.g. 15.5 becomes "15,50" and then "15.50".
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
            String pattern = "#0.00";
            DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
            String total = decimalFormat.format(totalSelected).replace(",", ".").replace("٫", ".").replace(" ", "");
            paymentParamIn.setTotalAmountTTC("" + total);
            // Only selected items are sent, each with its id, price, type, bill date and
            // description.
            ArrayList<SelectedArticle> selectedArticle = new ArrayList<SelectedArticle>();
            for (int i = 0; i < unpaidDetails.size(); i++) {
                UnpaidDetails unpaidDetails = this.unpaidDetails.get(i);
                if (unpaidDetails.isSelected()){
                    SelectedArticle article = new SelectedArticle();
                    article.setId(unpaidDetails.getIdArticle());
                    article.setPriceTTC(unpaidDetails.getPrixTTC());
                    article.setType(unpaidDetails.getTypeArticle());
                    article.setDateFacture(unpaidDetails.getDateFacture());
                    article.setDescription(unpaidDetails.getDescription());
                    selectedArticle.add(article);
                }
            }
            paymentParamIn.setSelectedArticles(selectedArticle);
            // The reference comes from the first paramOut entry of the unpaid reply and fills both
            // reference fields, so unpaidResponse must hold at least one entry by now.
            paymentParamIn.setReference(unpaidResponse.getResult().getParamOut().get(0).getReference());
            paymentParamIn.setReference_Tr(paymentParamIn.getReference());
            paymentParamIn.setPaymentMode("3");
            layProgressBar.setVisibility(View.VISIBLE);
            try {
                AppTools.gsonLog("PayeFavouriteRechargeActivity", "paymentParamIn", paymentParamIn);
            }catch (Exception e){
                AppTools.showAppLogError("PayeFavouriteRechargeActivity", "ERROR = " + e.getMessage());
            }
            // The reply goes to the response callback with the activity; currentStep is not
            // changed here.
            ApiService.initRetrofit().create(BillingServices.class).preExecuteConfirmation(paymentParamIn, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new PayeFavouriteRechargeResponseCallback( this));

        } else {
            // Steps 0, 3 and 4 have no checks here and just move forward, though stepEnabled hides
            // Next at steps 3 and 4.
            currentStep++;
            updateStepView(true);
        }
    }

    /**
     * Goes back one step only from step 2 or later, so the lowest step reached this way is 1 and
     * the unpaid query is not resent; false keeps the progress bar from being forced on.
     */
    public void onBackButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        if (currentStep > 1) {
            currentStep--;
            updateStepView(false);
        }
    }

    /**
     * Checks connectivity, then fetches the receipt and hands its body to PdfDownloadTask; the
     * progress bar is shown by the task, not before the request.
     */
    public void onEnvoyerRecuClicked(View view) {
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, context.getString(R.string.connexion), context.getString(R.string.non_connexion));
            return;
        }
       ApiService.initRetrofit().create(BillingServices.class).getRecipient(AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<ResponseBody>() {
           @Override
           public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

               try {
                   AppTools.showAppLog("PayeFavouriteRechargeActivity", "URL = " + call.request().url());
                   AppTools.gsonLog("PayeFavouriteRechargeActivity", "BODY", response.body());
               } catch (Exception e) {
                   AppTools.showAppLogError("PayeFavouriteRechargeActivity", "ERROR = " + e.getMessage());
               }
               try {
                   // Only a successful HTTP reply is saved; other codes and any exception hide the
                   // progress bar and show the failed-action dialog.
                   if (response != null && response.isSuccessful() ) {
                       try {
                           new PdfDownloadTask().execute(response.body());
                       }catch (Exception e){
                           layProgressBar.setVisibility(View.GONE);
                       }
                   }else {
                       layProgressBar.setVisibility(View.GONE);
                       Dialogs.alertDialog(context, context.getString(R.string.echoue), context.getString(R.string.action_echoue));
                   }
               }catch (Exception e){
                   layProgressBar.setVisibility(View.GONE);
                   Dialogs.alertDialog(context, context.getString(R.string.echoue), context.getString(R.string.action_echoue));
               }
           }
           @Override
           public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
               AppTools.showAppLog("PayeFavouriteRechargeActivity", "URL = " + call.request().url());
               AppTools.showAppLogError("PayeFavouriteRechargeActivity", t.getMessage());
               // A transport failure only logs and hides the progress bar, without a dialog.
               layProgressBar.setVisibility(View.GONE);
           }
       });
    }

    /**
     * Shows accountList in the spinner and sets the click listener on the debit-account row;
     * onCreate calls it after filling the list from the cache.
     */
    public final void setupAccountSpinner() {
        if (accountList == null) return;

        SpinnerAppAdapter adapter = new SpinnerAppAdapter(this, R.layout.item_spinner_app, accountList);
        accountSpinner.setAdapter(adapter);
        layDebitAccount.setOnClickListener(new PayeFavouriteRechargeClickListener(this));
        // Returning false lets the spinner handle the touch as usual after the keyboard is hidden.
        accountSpinner.setOnTouchListener((v, event) -> {
            AppTools.hideSoftKeyboard(PayeFavouriteRechargeActivity.this);
            return false;
        });
    }

    // Returns the current step, then moves one step back
    public static int decrementStep(PayeFavouriteRechargeActivity activity) {
        // Post-decrement: with currentStep 3 this returns 3 and leaves 2; updateStepView is not
        // called, so the screen is not redrawn.
        return activity.currentStep--;
    }

    /**
     * Saves the receipt body to a PDF in the public Downloads folder on a background thread, then
     * opens it in a PDF viewer on the main thread; pdfFile carries the path from one to the other.
     */
    private class PdfDownloadTask extends AsyncTask<ResponseBody, Void, Boolean> {
        private File pdfFile;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layProgressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected Boolean doInBackground(ResponseBody... responseBody) {
            try {
                ResponseBody body = responseBody[0];
                // Nom du PDF à enregistrer
                String pdfFileName = "Recharge_" + new Date().getTime() + ".pdf";
                // The current time in milliseconds in the name makes each download a separate
                // file.
                pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + pdfFileName);

                InputStream inputStream = null;
                OutputStream outputStream = null;
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream,
                // writing only the bytes read in each pass.
                byte[] fileReader = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pdfFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                inputStream.close();
                outputStream.close();
                return true;
            } catch (IOException e) {
                // An IOException reports false, which onPostExecute turns into the failed-action
                // dialog.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result == null || !result) {
                layProgressBar.setVisibility(View.GONE);
                Dialogs.alertDialog(context, context.getString(R.string.echoue), context.getString(R.string.action_echoue));
                return;
            }
            try {
                // The action given to the constructor is replaced by ACTION_VIEW below, and
                // setDataAndType replaces the type set here.
                Intent pdfOpenIntent = new Intent("com.adobe.reader");
                pdfOpenIntent.setType("application/pdf");
                pdfOpenIntent.setAction(Intent.ACTION_VIEW);
                // pdfFile is the downloaded pdf file obtained in previous step.
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", pdfFile);
                // The authority is the package name plus ".provider", which must match the
                // FileProvider declared for the app; the read grant lets the viewer open the file.
                pdfOpenIntent.setDataAndType(uri, "application/pdf");
                pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // On success the progress bar stays visible; onResume hides it on return because
                // the receipt is only reachable past step 3.
                context.startActivity(pdfOpenIntent);
            } catch (Exception e) {
                e.printStackTrace();
                AppTools.showAppLogError("PayeFavouriteRechargeActivity", e.getMessage());
                layProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the session time-out data each time the screen leaves the foreground.
        Session.resetInfosTimeOut(new Session(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
        // On return from the PDF viewer at step 4, this hides the progress bar left on by
        // PdfDownloadTask.
        if (currentStep > 3) {
            layProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The system Back key leaves the wizard through onBackClicked instead of going back a
        // step.
        onBackClicked(null);
    }

    public void onBackClicked(View view) {
        // Returns to the recharge list with FROM set to FAVOURITE, unlike returnToRechargeTelecom.
        Intent returnIntent = new Intent(context, RechargeTelecomActivity.class);
        returnIntent.putExtra("FROM", "FAVOURITE");
        startActivity(returnIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    public void onHomeButtonClicked(View view) {
        // Home does the same as the screen's back action.
        onBackClicked(view);
    }

    public void onLogoutClicked(View view) {
        DataSettings dataSettings = new DataSettings(context);
        dataSettings.logOut();
    }

    /**
     * Switches the result view to the failure state and hides the payment details, receipt button
     * and alert that only a success shows.
     */
    public final void showPaymentFailure() {
        imgResultBilling.setImageResource(R.drawable.ic_wrong);
        txtResultBilling.setText(getString(R.string.echec_payment_bille));
        txtResultBilling.setTextColor(getResources().getColor(R.color.app_text_color));
        layResultBillingInfo.setVisibility(View.GONE);
        laySendRecu.setVisibility(View.GONE);
        txtAlert.setVisibility(View.GONE);
    }
}
