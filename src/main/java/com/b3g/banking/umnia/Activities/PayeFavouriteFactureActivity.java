/*
 * Runs a five-step bill payment for one saved favourite biller. Step 0 fetches the unpaid bills,
 * step 1 lets the user pick them, step 2 picks a debit account and shows the totals, step 3 takes
 * a one-time code, and step 4 shows the receipt. currentStep holds the shared state: the next and
 * back handlers change it and then call updateStep, which shows the matching layout and starts
 * that step's work. Network replies go to listener classes that are handed this activity, which
 * exposes its state as public fields. onCreate must parse the favourite's JSON before the first
 * updateStep, because step 0 reads jsonInputBill.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Adapters.ParamsUnpaidAdapter;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Adapters.UnpaidAdapter;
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

import app.listeners.OtpTextWatcher;
import app.listeners.PayeFavouriteFactureCallback;
import app.listeners.PayeFavouriteDataChangeListener;
import app.listeners.SelectAllClickListener;
import app.listeners.PayeFavouriteFactureTiersCallback;
import app.listeners.PayeFavouriteFactureResponseCallback;
import app.listeners.UnpaidFacturesCallback;

public class PayeFavouriteFactureActivity extends BaseActivities {

    public static final String TAG = PayeFavouriteFactureActivity.class.getSimpleName();
    /**
     * Intent key under which onCreate reads the FavoritBills parcelable; a missing extra sends the
     * user back to the payment page.
     */
    public static final String FAVORIS_EXTRA = "FAVORIS";

    /**
     * Unpaid-bills reply. Both the fee total at step 2 and the payment reference in
     * onNextButtonClicked read only the first entry of its paramOut list.
     */
    public B3GResponseResultUnpaid unpaidResponse = null;
    /**
     * Confirmation reply read at step 4. A success needs the outer status code to contain "000"
     * and the inner result status code to equal "000".
     */
    public B3GResponsePaymentConfirmationResult paymentConfirmationResponse = null;


    /**
     * Sum of the selected bills' TTC prices, with fees excluded. Step 2's display and
     * onNextButtonClicked both recompute it from unpaidDetails.
     */
    public double totalPaid = 0.0;
    public ViewGroup stepsIndicatorLayout;

    public TextView categoryText, titleText, serviceText, aliasText,
            totalUnpaidText, totalFeesUnpaidText, amountText, alertText,
            totalBillsText, totalFeesText, totalPaidText, creditorText,
            creanceText, accountNumberText, settlementText, referenceText, bankReferenceText, resultText, noUnpaidDataText;
    public ViewGroup infoLayout, layProgressBar, selectAllLayout, resultBillingInfoLayout, sendReceiptLayout;
    public ViewGroup unpaidDataLayout, debitAccountLayout, bankReferenceLayout;
    public ImageView creanceImage, resultImage, favouriteImage;

    public Button nextButton, backButton;
    public Spinner accountSpinner;
    public CustomOTP otpField;
    public AccountVm selectedAccount;
    public Info connectedInfo;
    public CheckBox selectAllCheckBox;
    public RecyclerView unpaidRecyclerView, paramsRecyclerView;

    /**
     * Accounts that may be debited: the cached accounts minus the types listed in
     * AppConfig.accountsCantDebited. The spinner adapter is built on this list, so a spinner
     * position indexes straight into it.
     */
    public final ArrayList<AccountVm> debitAccounts = new ArrayList<>();
    /**
     * Backing list handed to unpaidAdapter. Selection flags set through the adapter are read back
     * from here by updateTotals, updateStep and onNextButtonClicked.
     */
    public final ArrayList<UnpaidDetails> unpaidDetails = new ArrayList<>();
    public final ArrayList<AdditionalParamUnpaid> additionalParams = new ArrayList<>();

    public UnpaidAdapter unpaidAdapter;
    public ParamsUnpaidAdapter paramsAdapter;

    /**
     * Only three indicator images exist for four step layouts, so updateStep checks the index
     * before touching an image.
     */
    public final int[] stepImageIds = {R.id.img_step1, R.id.img_step2, R.id.img_step3};
    /**
     * The layout at index i is shown only when currentStep equals i + 1. Step 0 therefore shows
     * none of these, and step 4 shows the last one.
     */
    public final int[] stepLayoutIds = {
            R.id.lay_billing_step4,
            R.id.lay_billing_step5,
            R.id.lay_billing_step6,
            R.id.lay_billing_step7,
    };

    /**
     * Indexed by currentStep - 1. The next button is visible at steps 1 and 2 and hidden at steps
     * 3 and 4.
     */
    public final boolean[] stepButtonVisibility = {true, true, false, false}; // visibility for steps

    /**
     * Runs from 0 (loading unpaid bills) to 4 (receipt); updateStep's switch handles exactly these
     * values.
     */
    public int currentStep = 0;

    public FavoritBills favoriteBill = null;
    /**
     * Parsed in onCreate from the favourite's JSON input; supplies the biller id, service id and
     * form values for both requests.
     */
    public JsonInputBills jsonInputBill = null;

    public boolean favouriteEnabled = false;

    /**
     * Counts an item as selected when it is flagged or its typeArticle is non-zero, and adds its
     * price. The select-all box is checked only when every item counts. For example, with one
     * selected item, one unselected item of type 1 and one unselected item of type 0, the count is
     * 2 of 3, so the box is cleared. An empty list gives 0 of 0, which checks the box. Prices are
     * parsed with Double.valueOf, so a price with a comma decimal would throw.
     */
    public final void updateTotals() {
        double total = 0d;
        int countSelected = 0;

        for (int i = 0; i < unpaidDetails.size(); i++) {
            UnpaidDetails details = unpaidDetails.get(i);
            if (details.isSelected() || details.getTypeArticle() != 0) {
                countSelected++;
                total += Double.valueOf(details.getPrixTTC());
            }
        }

        selectAllCheckBox.setChecked(countSelected == unpaidDetails.size());
        totalUnpaidText.setText(AppTools.formatNumber(total));
    }

    /**
     * Replaces this screen with the general payment page; onCreate uses it when the favourite or
     * its JSON input is missing.
     */
    public final void openPaymentPage() {
        startActivity(new Intent(context, PaiementDeFactureActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Shows the layout for currentStep and runs that step's work. reloadData only decides whether
     * the progress bar is shown first; onBackButtonClicked passes false.
     */
    public final void updateStep(boolean reloadData) {
        // Since stepLayoutIds has four entries, this is true only at step 4, the receipt, where
        // the step indicator is hidden.
        boolean completed = currentStep >= stepLayoutIds.length;

        // Steps Indicator
        stepsIndicatorLayout.setVisibility(completed ? View.GONE : View.VISIBLE);

        // Next Button
        if (currentStep > 0) {
            // The guard keeps the index at zero or above, because step 0 has no entry in
            // stepButtonVisibility.
            nextButton.setVisibility(stepButtonVisibility[currentStep - 1] ? View.VISIBLE : View.GONE);
        }

        // An indicator image turns on for every step already passed: at step 2, images 0 and 1 are
        // on and image 2 is off.
        for (int i = 0; i < stepLayoutIds.length; i++) {
            // Step Image Id
            if (i < stepImageIds.length) {
                ((ImageView) findViewById(stepImageIds[i])).setImageResource(
                        (i < currentStep) ? R.drawable.step_on : R.drawable.step_off); // update indicator
            }

            // Step Layout Id
            boolean show = (i + 1 == currentStep);

            ((ViewGroup) findViewById(stepLayoutIds[i]))
                    .setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if (reloadData)
            layProgressBar.setVisibility(View.VISIBLE);

        // Back button and info header are reset to visible here, and the cases below hide them
        // where a step forbids them.
        backButton.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);

        switch (currentStep) {
            // Builds the unpaid-bills query from the favourite's biller, service and saved form
            // values. It hides both the data view and the empty view while the request runs. The
            // callback receives this activity and the request it answers.
            case 0: {
                backButton.setVisibility(View.GONE);

                // Get Unpaid from the API
                RequestUnpaid requestUnpaid = new RequestUnpaid();

                requestUnpaid.setBillerID(jsonInputBill.getBillerId());
                requestUnpaid.setBillerServiceID(jsonInputBill.getBillerServiceID());
                requestUnpaid.setCanal("M");
                requestUnpaid.setCanalType("M");
                requestUnpaid.setProviderID(Enums.BILLING_QUERY.PROVIDER_ID.toString());
                requestUnpaid.setFormValues(jsonInputBill.getFormValues());

                unpaidDataLayout.setVisibility(View.GONE);
                noUnpaidDataText.setVisibility(View.GONE);
                layProgressBar.setVisibility(View.VISIBLE);

                AppTools.gsonLog(TAG, "MODEL", requestUnpaid);

                ApiService.initRetrofit()
                        .create(BillingServices.class)
                        .GetUnpaid(
                                requestUnpaid,
                                AppConstants.X_TOKEN,
                                AppConstants.getLanguage(context)
                        )
                        .enqueue(new UnpaidFacturesCallback(this, requestUnpaid));
            }
            break;
            // The back button stays hidden so the user cannot return to step 0 and refetch.
            case 1: // Etape Factures à Payer
                backButton.setVisibility(View.GONE);
                break;

            // Sums only the flagged items, unlike updateTotals, which also counts items whose
            // typeArticle is non-zero.
            case 2: // Etape Selctionner le compte à Débiter
                layProgressBar.setVisibility(View.GONE);

                double total = 0d;
                double frais = 0d;

                int countSelected = 0;
                for (int i = 0; i < unpaidDetails.size(); i++) {
                    UnpaidDetails details = unpaidDetails.get(i);
                    if (details.isSelected()) {
                        countSelected++;
                        total += Double.valueOf(details.getPrixTTC());
                    }
                }

                // Fees come from the unpaid reply with commas turned into dots and are added only
                // when something is selected. For example, bills of 100 and 50.25 with totalFees
                // "3,00" show 150.25, 3 and 153.25.
                if (countSelected != 0)
                    frais += Double.valueOf(unpaidResponse.getResult().getParamOut().get(0).getTotalFees().replaceAll(",", "."));

                // totalPaid keeps the bill total without fees, and that is the amount the balance
                // check in onNextButtonClicked compares against.
                this.totalPaid = total;
                totalBillsText.setText(AppTools.formatNumber(total) + " " + getString(R.string.dhs));
                totalFeesText.setText(AppTools.formatNumber(frais) + " " + getString(R.string.dhs));
                totalPaidText.setText(AppTools.formatNumber(total + frais) + " " + getString(R.string.dhs));
                break;

            // Clears any previous code, focuses the OTP field and opens the keyboard so the user
            // can type at once; the OtpTextWatcher added in onCreate watches this field.
            case 3: // Etape Confirmer le paiement
                infoLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                otpField.setText("");
                otpField.requestFocus();
                AppTools.showSoftKeyboard(this);
                break;

            case 4: // Etape Recu de paiement

                // These header fields come from the favourite and the account chosen at step 2, so
                // they are filled whatever the payment outcome.
                creditorText.setText(favoriteBill.getBillerName());
                creanceText.setText(favoriteBill.getServiceName());
                accountNumberText.setText(selectedAccount.getAccountNumber());
                // hide bank referecne layout
                bankReferenceLayout.setVisibility(View.GONE);
                bankReferenceText.setText("");

                // An exception while building the receipt shows the failure, unless the success
                // is already shown, and still hides the progress bar and layouts.
                try {

                    // Both the outer status code and the result's own status code must report
                    // "000" before the receipt details are shown.
                    if (paymentConfirmationResponse != null && paymentConfirmationResponse.getStatusCode() != null && paymentConfirmationResponse.getStatusCode().contains("000")) {

                        PaymentConfirmationResult resultInfoPayment = paymentConfirmationResponse.getResult();
                        if (resultInfoPayment.getStatusCode().equals("000")) {
                            resultImage.setImageResource(R.drawable.ic_success);
                            resultText.setText(getString(R.string.success_payment_bille));
                            resultText.setTextColor(getResources().getColor(R.color.green));
                            PaymentConfirmationParamOut paramOut = paymentConfirmationResponse.getResult().getParamOut().get(0);

                            amountText.setText(paramOut.getTotalAmountTTC());
                            settlementText.setText(paramOut.getRefReglement());
                            referenceText.setText(paramOut.getRefTxSysPmt());

                            resultBillingInfoLayout.setVisibility(View.VISIBLE);
                            sendReceiptLayout.setVisibility(View.VISIBLE);
                            alertText.setVisibility(View.VISIBLE);

                            // The bank reference row appears only when the reply carries a
                            // non-blank reference; it was hidden and cleared just above.
                            if (paramOut.getReference() != null && !paramOut.getReference().trim().isEmpty()) {
                                bankReferenceText.setText(paramOut.getReference());
                                bankReferenceLayout.setVisibility(View.VISIBLE);
                            }
                        } else {



                            // show alert dialog
                            try {
                                // The dialog is wrapped on its own so that a failure to show it
                                // still lets showPaymentFailure run.
                                Dialogs.alertDialog(context, "",  "" + resultInfoPayment.getStatusLabel());
                            }catch (Exception ignored){}
                            showPaymentFailure();


                        }
                    } else {
                        // Reached when there is no reply, or its outer status code is missing or
                        // lacks "000".
                        showPaymentFailure();
                    }
                } catch (Exception e) {
                    if (paymentConfirmationResponse.getResult() == null || !"000".equals(paymentConfirmationResponse.getResult().getStatusCode()))
                        showPaymentFailure();
                } finally {
                    layProgressBar.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Binds the debit-account spinner to debitAccounts. It is called from onCreate when the
     * accounts are cached.
     */
    public final void setupAccountSpinner() {
        if (debitAccounts == null) return;

        SpinnerAppAdapter adapterAccount = new SpinnerAppAdapter(
                PayeFavouriteFactureActivity.this,
                R.layout.item_spinner_app,
                debitAccounts);

        accountSpinner.setAdapter(adapterAccount);

        accountSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppTools.hideSoftKeyboard(PayeFavouriteFactureActivity.this);
                return false;
            }
        });

        // Tapping anywhere on the surrounding account row opens the spinner's drop-down.
        debitAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountSpinner.performClick();
            }
        });
        accountSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                accountSpinner.performClick();
                return false;
            }
        });
    }

    /**
     * Shows the failure icon and text and hides the receipt details, the send-receipt row and the
     * warning text, so no success data stays visible.
     */
    public final void showPaymentFailure() {
        resultImage.setImageResource(R.drawable.ic_wrong);
        resultText.setText(getString(R.string.echec_payment_bille));
        resultText.setTextColor(getResources().getColor(R.color.app_text_color));
        resultBillingInfoLayout.setVisibility(View.GONE);
        sendReceiptLayout.setVisibility(View.GONE);
        alertText.setVisibility(View.GONE);
    }

    /**
     * Flips the favourite switch image and its flag on each tap.
     */
    public void onAddToFavouritesClicked(View view) {
        if (favouriteEnabled) {
            favouriteEnabled = false;
            favouriteImage.setImageResource(R.drawable.swithc_off);
        } else {
            favouriteEnabled = true;
            favouriteImage.setImageResource(R.drawable.swithc_on);
        }
    }

    /**
     * Step 1 and step 2 check their input before moving on. Step 2 advances only through the
     * confirmation request, not by incrementing currentStep here. Every other step just moves
     * forward one step.
     */
    public void onNextButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);

        if (currentStep == 1) { // select unpaids
            boolean canContinue = true;
            for (int i = 0; i < unpaidDetails.size(); i++) {
                UnpaidDetails details = unpaidDetails.get(i);
                // The loop stops at the first selected item whose typeArticle is not 1.
                canContinue = !details.isSelected() || details.getTypeArticle() == 1;
                if (!canContinue)
                    break;
            }
            // canContinue still true means no such item was found, which includes an empty list or
            // nothing selected, so the user gets the no-bill error and stays on step 1.
            if (canContinue) {
                Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_facture));
            } else {
                currentStep++;
                updateStep(true);
            }
        } else if (currentStep == 2) { // select account debit

            boolean skipBalanceCheck = false;

            // A connected user whose domain equals "341" skips the balance check below.
            if (connectedInfo != null && connectedInfo.getDomain() != null) {
                if (connectedInfo.getDomain().equals("341"))
                    skipBalanceCheck = true;
            }

            // Recomputed from the flags here rather than trusting the value set by step 2's
            // display.
            this.totalPaid = 0d;
            for (int i = 0; i < unpaidDetails.size(); i++) {
                UnpaidDetails details = unpaidDetails.get(i);
                if (details.isSelected()) {
                    this.totalPaid += Double.valueOf(details.getPrixTTC());
                }
            }

            if (this.totalPaid <= 0) {
                Dialogs.alertDialog(context, "", getString(R.string.erreur_total_paye_0));
            } else {
                // Stops when the spinner has no rows, no selection, or no debit accounts exist.
                if (accountSpinner.getChildCount() <= 0 || accountSpinner.getSelectedItemPosition() < 0 || debitAccounts.size() <= 0) {
                    Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_account));
                } else {
                    this.selectedAccount = debitAccounts.get(accountSpinner.getSelectedItemPosition());

                    // The balance is compared with the bill total only; fees are not included.
                    if (skipBalanceCheck || this.selectedAccount.getBalance() >= this.totalPaid) {

                        PaymentParamIn paymentParamIn = new PaymentParamIn();
                        paymentParamIn.setAccountNumber(selectedAccount.getAccountNumberLong()); // account number : with account tye
                        paymentParamIn.setBillerId(jsonInputBill.getBillerId());
                        paymentParamIn.setBillerServiceId(jsonInputBill.getBillerServiceID());
                        paymentParamIn.setChannelId("M");
                        paymentParamIn.setChannelTypeId("M");
                        paymentParamIn.setDistributorId("");
                        paymentParamIn.setInstitutionId(Enums.BILLING_QUERY.INSTITUTION_ID.toString());
                        paymentParamIn.setAccountType("");

                        paymentParamIn.setProviderId(Enums.BILLING_QUERY.PROVIDER_ID.toString());
                        // Total Amount TTC
                        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.FRANCE));
                        // The pattern has no grouping, so 1234.5 formats as "1234,50" with French
                        // symbols and then becomes "1234.50". The extra replaces turn any other
                        // decimal separator or space into the dot form.
                        String totalAmountTTC = "" + df.format(this.totalPaid).replace(",", ".").replace("٫", ".").replace(" ", "");
                        paymentParamIn.setTotalAmountTTC(totalAmountTTC);

                        // Copies each selected item's id, price, type, date and description into
                        // the request in list order.
                        ArrayList<SelectedArticle> articles = new ArrayList<>();
                        for (int i = 0; i < unpaidDetails.size(); i++) {
                            UnpaidDetails details = unpaidDetails.get(i);
                            if (details.isSelected()) {
                                SelectedArticle article = new SelectedArticle();

                                article.setId(details.getIdArticle());
                                article.setPriceTTC(details.getPrixTTC());
                                article.setType(details.getTypeArticle());
                                article.setDateFacture(details.getDateFacture());
                                article.setDescription(details.getDescription());

                                articles.add(article);
                            }
                        }

                        paymentParamIn.setSelectedArticles(articles);
                        // Both reference fields carry the reference from the first paramOut entry
                        // of the unpaid reply.
                        paymentParamIn.setReference(unpaidResponse.getResult().getParamOut().get(0).getReference());
                        paymentParamIn.setReference_Tr(paymentParamIn.getReference());
                        paymentParamIn.setPaymentMode("3");

                        layProgressBar.setVisibility(View.VISIBLE);

                        AppTools.showAppLogError(TAG, "paymentParamIn : " + new com.google.gson.Gson().toJson(paymentParamIn));

                        // Sends the payment for pre-confirmation; the callback receives this
                        // activity, and the step is not advanced here.
                        ApiService.initRetrofit()
                                .create(BillingServices.class)
                                .preExecuteConfirmation(
                                        paymentParamIn,
                                        AppConstants.X_TOKEN,
                                        AppConstants.getLanguage(context)
                                )
                                .enqueue(new PayeFavouriteFactureCallback(this));
                    } else {
                        Dialogs.alertDialog(context, "", getString(R.string.erreur_insuffisant_solde));
                    }
                }
            }


        } else {
            // Covers steps 0, 3 and 4.
            currentStep += 1;
            updateStep(true);
        }
    }

    /**
     * Moves back only from step 2 or later; the back button is hidden at every step except step 2.
     * Passing false means no progress bar is shown.
     */
    public void onBackButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);

        if (currentStep > 1) {
            currentStep--;
            updateStep(false);
        }
    }

    /**
     * Downloads the payment receipt as a PDF and opens it through PdfDownloadTask. With no
     * connection, only a dialog is shown.
     */
    public void onEnvoyerRecuClicked(View view) {
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, context.getString(R.string.connexion),
                    context.getString(R.string.non_connexion));
        } else {
            // Download the payment receipt
            ApiService
                    .initRetrofit()
                    .create(BillingServices.class)
                    .getRecipient(
                            AppConstants.X_TOKEN,
                            AppConstants.getLanguage(context)
                    )
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            try {
                                AppTools.showAppLog(TAG, "URL = " + call.request().url());
                                if (response != null && response.isSuccessful()) {
                                    try {
                                        // The body goes to a background task, because writing it
                                        // to disk must not run on the main thread.
                                        new PdfDownloadTask().execute(response.body());
                                    } catch (Exception e1) {

                                        layProgressBar.setVisibility(View.GONE);
                                    }
                                } else {
                                    // An unsuccessful HTTP reply hides the progress bar and shows
                                    // the generic failure dialog.
                                    layProgressBar.setVisibility(View.GONE);

                                    Dialogs.alertDialog(context,              context.getString(R.string.echoue),
                                            context.getString(R.string.action_echoue));
                                }
                            } catch (Exception e) {

                                layProgressBar.setVisibility(View.GONE);

                                Dialogs.alertDialog(context,              context.getString(R.string.echoue),
                                        context.getString(R.string.action_echoue));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            AppTools.showAppLog(TAG, "URL = " + call.request().url());
                            AppTools.showAppLogError(TAG, t.getMessage());

                            layProgressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paye_favourite_facture);

        context = this;

        stepsIndicatorLayout = findViewById(R.id.lay_steps_indicator);
        resultBillingInfoLayout = findViewById(R.id.lay_result_billing_info);
        sendReceiptLayout = findViewById(R.id.lay_send_recu);
        alertText = findViewById(R.id.txt_alert);
        resultImage = findViewById(R.id.img_resutl_billing);
        resultText = findViewById(R.id.txt_result_billing);
        ViewGroup paymentConfirmationSuccessLayout = findViewById(R.id.lay_billing_step4);
        ViewGroup confirmLayout = findViewById(R.id.lay_billing_step5);
        ViewGroup registerLayout = findViewById(R.id.lay_billing_step6);
        ViewGroup successLayout = findViewById(R.id.lay_billing_step7);

        favouriteImage = findViewById(R.id.imageView2);

        infoLayout = findViewById(R.id.lay_info);
        layProgressBar = findViewById(R.id.layout_progress);
        categoryText = findViewById(R.id.txt_category_creance);
        titleText = findViewById(R.id.txt_title_creance);
        serviceText = findViewById(R.id.txt_service_creance);
        aliasText = findViewById(R.id.txt_favoris_alias);
        creanceImage = findViewById(R.id.img_creance);

        nextButton = findViewById(R.id.button_next);
        backButton = findViewById(R.id.button_back);

        // paid facture
        selectAllLayout = findViewById(R.id.lay_select_all);
        selectAllCheckBox = findViewById(R.id.check_select_all);
        totalFeesUnpaidText = findViewById(R.id.txt_total_frais_unpaid);
        totalUnpaidText = findViewById(R.id.txt_total_unpaid);
        unpaidDataLayout = findViewById(R.id.lay_data_unpaid);
        noUnpaidDataText = findViewById(R.id.txt_no_data_unpaid);

        // The select-all row is handled by a listener that is given this activity.
        selectAllLayout.setOnClickListener(new SelectAllClickListener(PayeFavouriteFactureActivity.this));
        unpaidRecyclerView = findViewById(R.id.unpiad_recyclerView);
        paramsRecyclerView = findViewById(R.id.param_unpiad_recyclerView);
        unpaidRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        paramsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps the same unpaidDetails list object, so changes made through it are
        // visible to the step logic.
        unpaidAdapter = new UnpaidAdapter(context, unpaidDetails);
        unpaidRecyclerView.setAdapter(unpaidAdapter);
        paramsAdapter = new ParamsUnpaidAdapter(context, additionalParams);
        paramsRecyclerView.setAdapter(paramsAdapter);
        unpaidAdapter.setOnDataChangeListener(new PayeFavouriteDataChangeListener(PayeFavouriteFactureActivity.this));

        // Account
        totalBillsText = findViewById(R.id.txt_total_factures);
        totalFeesText = findViewById(R.id.txt_total_frais);
        totalPaidText = findViewById(R.id.txt_total_paye);
        accountSpinner = findViewById(R.id.spinner_compte_debiter);
        debitAccountLayout = findViewById(R.id.lay_compte_debiter);
        creditorText = findViewById(R.id.txt_creancier);
        creanceText = findViewById(R.id.txt_creance);
        accountNumberText = findViewById(R.id.txt_n_compte);
        amountText = findViewById(R.id.txt_montant);
        settlementText = findViewById(R.id.txt_reglement);
        referenceText = findViewById(R.id.txt_reference);

        bankReferenceText = findViewById(R.id.txt_reference_banque);
        bankReferenceLayout = findViewById(R.id.lay_reference_banque);

        // OTP
        otpField = findViewById(R.id.edt_otp);
        // Listens to the code field only when the layout actually contains it.
        if (otpField != null)
            otpField.addTextChangedListener(new OtpTextWatcher(PayeFavouriteFactureActivity.this));


        if (getIntent().getExtras() != null) {
            favoriteBill = getIntent().getParcelableExtra(FAVORIS_EXTRA);
            // A null or empty JSON input falls back to the payment page. The later
            // trim check only protects the logo lookup.
            if (favoriteBill != null && favoriteBill.getJsonInput() != null && !favoriteBill.getJsonInput().isEmpty()) {

                this.jsonInputBill = (new com.google.gson.Gson()).fromJson(favoriteBill.getJsonInput(), JsonInputBills.class);

                if (this.favoriteBill != null) {
                    categoryText.setText(favoriteBill.getCategory());
                    titleText.setText(favoriteBill.getBillerName());
                    serviceText.setText(favoriteBill.getServiceName());
                    aliasText.setText(favoriteBill.getAlias());

                    // find image by jsonInput -> biller_id
                    try {
                        if (this.favoriteBill.getJsonInput() != null && !this.favoriteBill.getJsonInput().trim().isEmpty()) {
                            JsonInputBills jsonInputBills = (new com.google.gson.Gson()).fromJson(this.favoriteBill.getJsonInput(), JsonInputBills.class);
                            if (jsonInputBills != null && jsonInputBills.getBillerId() != null) {

                                AppConstants.setBillingLogo(context, creanceImage, jsonInputBills.getBillerId());
                            }
                        }
                    } catch (Exception ignored) {
                    }


                    // Starts step 0 here; this call needs jsonInputBill, parsed just above.
                    updateStep(true);

                    alertText.setText(getString(R.string.billing_avertissement));

                    if (jsonInputBill.getBillerId() != null) {

                        // Biller id "1007", after trimming, gets its own warning text in place of
                        // the default one set above.
                        if (jsonInputBill.getBillerId().trim().equals("1007")) {
                            alertText.setText(getString(R.string.billing_redal_avertissement));
                        }
                    }

                }

                // Get Connected user
                if (AppCaches.getConnectedUser() != null) {
                    connectedInfo = AppCaches.getConnectedUser();
                } else {
                    ApiService.initRetrofit()
                            .create(AccountServices.class)
                            .getAccountTierInfo(
                                    AppConstants.CUSTOMER_ID,
                                    AppConstants.X_TOKEN,
                                    AppConstants.getLanguage(context)
                            )
                            .enqueue(new PayeFavouriteFactureTiersCallback(PayeFavouriteFactureActivity.this));
                }

                // Get accounts
                if (AppCaches.getAccountsConnectedUser() != null) {
                    debitAccounts.clear();
                    for (AccountVm account : AppCaches.getAccountsConnectedUser()) {
                        // Accounts whose type number is listed in AppConfig.accountsCantDebited
                        // are left out of the debit choices.
                        if (!Arrays.asList(AppConfig.accountsCantDebited).contains(account.getAccountTypeNumber()))
                            debitAccounts.add(account);
                    }
                    setupAccountSpinner();
                } else {
                    ApiService.initRetrofit()
                            .create(AccountServices.class)
                            .getAllAccounts(
                                    AppConstants.X_TOKEN,
                                    AppConstants.getLanguage(context)
                            )
                            .enqueue(new PayeFavouriteFactureResponseCallback(PayeFavouriteFactureActivity.this));
                }
            } else openPaymentPage();
        } else openPaymentPage();
    }

    public void onLogoutClicked(View view) {
        // Delegates the whole logout to DataSettings.
        new DataSettings(context).logOut();
    }

    /**
     * Returns to the payment page and marks the origin with the FROM extra set to "FAVOURITE".
     */
    public void onBackClicked(View view) {
        startActivity(new Intent(context, PaiementDeFactureActivity.class)
                .putExtra("FROM", "FAVOURITE"));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the user session each time the screen leaves the foreground.
        Session.saveUserSession(new Session(PayeFavouriteFactureActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(PayeFavouriteFactureActivity.this);

        // Past the OTP step, no request is pending on return, so a progress bar still shown (for
        // example after the PDF viewer opened) is hidden.
        if (currentStep > 3) // success or failure: verified using -> statusCode
            layProgressBar.setVisibility(View.GONE);
    }

    // Steps back once and returns the step before the change
    public static int decrementStep(PayeFavouriteFactureActivity activity) {
        // Postfix decrement: with currentStep at 3 this returns 3 and leaves the field at 2.
        return activity.currentStep--;
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same route as the back link, returning to the payment
        // page rather than the previous step.
        onBackClicked(null);
    }

    public void onHomeButtonClicked(View view) {
        onBackClicked(view);
    }

    /**
     * Writes the receipt body to the public Downloads folder off the main thread, then opens it in
     * a PDF viewer on the main thread.
     */
    public final class PdfDownloadTask extends AsyncTask<ResponseBody, Void, Boolean> {
        /**
         * Set in doInBackground and read in onPostExecute to build the viewer's content URI.
         */
        public File pdfFile;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            layProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(ResponseBody... responseBodies) {

            try {
                ResponseBody responseBody = responseBodies[0];

                // The millisecond timestamp gives each download its own name, so a second receipt
                // does not replace the first.
                String fileName = "FACTURE_" + new Date().getTime() + ".pdf";
                pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                        File.separator + fileName);

                // Copies the body in 4096-byte chunks until read returns -1 at the end of the
                // stream.
                byte[] fileReader = new byte[4096];

                InputStream inputStream = responseBody.byteStream();
                OutputStream outputStream = new FileOutputStream(pdfFile);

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
                // Any I/O error reports false, which onPostExecute turns into a failure dialog.
                return false;
            }

        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A false or null result hides the progress bar and shows the generic failure dialog.
            if (result == null || !result) {
                layProgressBar.setVisibility(View.GONE);
                Dialogs.alertDialog(context, context.getString(R.string.echoue), context.getString(R.string.action_echoue));
                return;
            }


            // The viewer opens only once the download is written. If pdfFile was never set,
            // getUriForFile throws and the catch hides the progress bar.
            try {
                Intent target = new Intent("com.adobe.reader");
                target.setType("application/pdf");
                // setAction replaces the action given to the constructor, so the intent is a plain
                // view request for a PDF.
                target.setAction(Intent.ACTION_VIEW);
                // The authority is the package name plus ".provider" and must match the
                // FileProvider declared for this app, or getUriForFile throws.
                Uri dataUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", pdfFile);

                target.setDataAndType(dataUri, "application/pdf");
                // Grants the viewer read access to the content URI; without it, the viewer could
                // not open a file owned by this app.
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(target);

            } catch (Exception ex) {
                ex.printStackTrace();
                AppTools.showAppLogError(TAG, ex.getMessage());

                layProgressBar.setVisibility(View.GONE);
            }

        }
    }


}
