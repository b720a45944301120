/*
 * Runs a five-step bill payment flow driven by one counter, currentStep. The user enters a
 * reference, picks unpaid invoices, reviews the totals and a debit account, confirms with a
 * one-time code and then sees a receipt. onNextButtonClicked checks the current step. It then
 * either advances the counter and calls updateStepView, or starts a Retrofit request whose
 * response goes to a callback object built with this activity. updateStepView shows the layout
 * that matches the step and recomputes values for that step, and onNextButtonClicked and
 * onBackButtonClicked call it right after changing currentStep. The receipt can also be downloaded
 * as a PDF in the background and opened in an external viewer.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Adapters.ParamsUnpaidAdapter;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Adapters.UnpaidAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponsePaymentConfirmationResult;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseResultUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.AdditionalParamUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.PaymentConfirmationParamOut;
import com.b3g.banking.umnia.Models.PayementFactures.PaymentParamIn;
import com.b3g.banking.umnia.Models.PayementFactures.RequestUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.SelectedArticle;
import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;
import com.b3g.banking.umnia.Models.PayementFactures.paramsFormValue;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Validitions.ModelValidations;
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

import app.listeners.FatouratiAccountsCallback;
import app.listeners.FatouratiClickListener;
import app.listeners.FatouratiOtpWatcher;
import app.listeners.FatouratiResponseCallback;
import app.listeners.FatouratiSelectAllListener;
import app.listeners.FatouratiTiersCallback;
import app.listeners.FatouratiUnpaidClickListener;
import app.listeners.FatouratiUnpaidResponseCallback;

/**
 * Fields are public, and the listener and callback classes used here are built with this activity
 * as their argument.
 */
public class FatouratiActivity extends BaseActivities {
    public ViewGroup layStepsIndicator;
    public Button buttonNext, buttonBack;

    /**
     * Only four indicator images exist for five step layouts, so the fifth (receipt) step has no
     * image and updateStepView skips the image update past index 3.
     */
    public int[] stepImageIds = {R.id.img_step1, R.id.img_step2,
            R.id.img_step3, R.id.img_step4}; // les step qu'on voit en haut de la page

    /**
     * Index i holds the layout of step i+1. The array length, five, equals the last step number,
     * and updateStepView hides the indicator once currentStep reaches it.
     */
    public int[] stepLayoutIds = {R.id.lay_fatourati_step3, R.id.lay_fatourati_step4, // les layouts de chaque step
            R.id.lay_fatourati_step5, R.id.lay_fatourati_step6,
            R.id.lay_fatourati_step7};

    /**
     * Indexed by currentStep - 1, so it must have the same length as stepLayoutIds. Next is shown
     * only on the first three steps.
     */
    public boolean[] nextButtonVisibility = {true, true,
            true, false, false}; //  hide next button in the last two steps

    /**
     * Steps run from 1 to 5, and the lookups in updateStepView subtract one, so values outside
     * that range throw ArrayIndexOutOfBoundsException.
     */
    public int currentStep = 1;
    public static final int UNSET_INDEX = 0;
    public ViewGroup layProgressBar;
    public EditText edtReference;

    /**
     * Step 3 display and the payment request both read the first paramOut entry of its result, so
     * it must hold at least one entry by step 3.
     */
    public B3GResponseResultUnpaid unpaidResponse = null;
    /**
     * Read on step 5 to fill the receipt fields; while it is null those texts keep whatever they
     * showed before.
     */
    public B3GResponsePaymentConfirmationResult paymentConfirmationResponse = null;

    public CheckBox selectAllCheckBox;
    public TextView txtTotalUnpaid;          // Total Unpaid
    public ViewGroup layDataUnpaid;
    public TextView txtNoDataUnpaid;
    public ViewGroup laySelectAll;
    public TextView txtTotalUnpaidFees;      // Total Frais
    public RecyclerView unpaidRecyclerView, paramsRecyclerView;
    public UnpaidAdapter unpaidAdapter;
    public ParamsUnpaidAdapter paramsAdapter;

    public TextView txtTotalInvoices; // total facture , il faut le  recuperer apres la cliquage sur valider step2
    public TextView txtTotalFees;     // total frais
    public TextView txtTotalPaid;     // total paye
    /**
     * Excludes fees. It is set when step 3 is shown and used by step 3's Next for the zero check,
     * the balance check and the payment amount.
     */
    public double totalPaidAmount = 0; // total des factures sélectionnées

    public Spinner debitAccountSpinner;
    public ViewGroup layDebitAccount;
    public ArrayList<AccountVm> accounts = new ArrayList<>();
    /**
     * Picked by spinner position from accounts, the same list given to the spinner adapter, so a
     * position and a list index match.
     */
    public AccountVm selectedAccount;

    /**
     * Comes from the user cache, or is filled later by the tiers callback; its domain decides
     * whether the balance check is skipped.
     */
    public Info connectedUserInfo;

    public ArrayList<UnpaidDetails> unpaidDetails = new ArrayList<>();
    public ArrayList<AdditionalParamUnpaid> additionalParams = new ArrayList<>();



    public TextView txtAccountNumber, txtAmount, txtSettlementRef, txtReference;
    public CustomOTP otpInput;

    /**
     * Cut from the first four and the next two characters of the reference in step 1, then sent
     * unchanged in the payment request of step 3.
     */
    public String billerId = null, billerServiceId = null;


    // METHODE UPDATE STEP VIEW //

    public final void updateStepView(boolean clearFactures) {
        // With five layouts this is true only on step 5, so the step indicator is hidden on the
        // receipt.
        boolean stepsCompleted = currentStep >= stepLayoutIds.length;
        layStepsIndicator.setVisibility(stepsCompleted ? View.GONE : View.VISIBLE);
        buttonNext.setVisibility(nextButtonVisibility[currentStep - 1] ? View.VISIBLE : View.GONE);
        // Example for currentStep 3: images 0 to 2 show step_on, image 3 shows step_off, and only
        // the layout at index 2 is visible.
        for (int i = 0; i < stepLayoutIds.length; i++) {
            if (i < stepImageIds.length) {
                ((ImageView) findViewById(stepImageIds[i])).setImageResource(
                        i < currentStep ? R.drawable.step_on : R.drawable.step_off);
            }
            ((ViewGroup) findViewById(stepLayoutIds[i])).setVisibility(
                    i + 1 == currentStep ? View.VISIBLE : View.GONE);
        }
        // The progress bar is only shown here, never hidden. Steps 1, 3 and 5 hide it below, while
        // steps 2 and 4 keep whatever state it was left in.
        if (clearFactures) layProgressBar.setVisibility(View.VISIBLE);
        buttonBack.setVisibility(View.VISIBLE);
        switch (currentStep) {
            case 1:
                buttonBack.setVisibility(View.GONE);

                layProgressBar.setVisibility(View.GONE);
                break;
            case 3:
                layProgressBar.setVisibility(View.GONE);

                double totalFactures = 0.0;
                double frais = 0.0;
                boolean hasSelected = false;

                // Calculate total of selected invoices (TTC)
                for (int i = 0; i < unpaidDetails.size(); i++) {
                    UnpaidDetails facture = unpaidDetails.get(i);
                    if (facture.isSelected()) {
                        hasSelected = true;
                        totalFactures += Double.valueOf(facture.getPrixTTC());
                    }
                }

                // Apply fees from unpaidResponse if at least one invoice is selected
                if (hasSelected) {
                    frais = Double.valueOf(unpaidResponse.getResult().getParamOut().get(0).getTotalFees().replaceAll(",", "."));
                }

                // Example: invoices of 100.50 and 50.00 selected with fees "3,20" show 150.50
                // invoices, 3.20 fees and 153.70 paid, while totalPaidAmount keeps 150.50.
                totalPaidAmount = totalFactures;
                txtTotalInvoices.setText(AppTools.formatNumber(totalFactures) + " " + getString(R.string.dhs));
                txtTotalFees.setText(AppTools.formatNumber(frais) + " " + getString(R.string.dhs));
                txtTotalPaid.setText(AppTools.formatNumber(totalFactures + frais) + " " + getString(R.string.dhs));
                break;
            case 4:
                // Back is hidden, so the user cannot step back from the OTP step to the summary.
                buttonBack.setVisibility(View.GONE);
                // The code is cleared each time the step is shown. Focus and keyboard are posted
                // so they run after the view is laid out.
                otpInput.setText("");
                otpInput.post(new Runnable() {
                    public void run() {
                        otpInput.requestFocus();
                        AppTools.showSoftKeyboard(FatouratiActivity.this);
                    }
                });
                break;
            case 5:
                // When a confirmation response exists, its first paramOut entry fills the receipt.
                if (paymentConfirmationResponse != null) {
                    PaymentConfirmationParamOut response = paymentConfirmationResponse.getResult().getParamOut().get(0);
                    txtAccountNumber.setText(response.getAccountNumber());
                    txtAmount.setText(response.getTotalAmountTTC());
                    txtSettlementRef.setText(response.getRefReglement());
                    txtReference.setText(response.getRefTxSysPmt());
                }
                layProgressBar.setVisibility(View.GONE);
                buttonBack.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns without binding when accounts is null; otherwise it sets a new adapter, so calling
     * it again after refilling accounts rebinds the spinner. The touch listener returns false so
     * the spinner still opens after the keyboard is hidden.
     */
    public final void setupAccountSpinner() {
        if (accounts == null) return;
        SpinnerAppAdapter spinnerAdapter = new SpinnerAppAdapter(FatouratiActivity.this, R.layout.item_spinner_app, accounts);
        debitAccountSpinner.setAdapter(spinnerAdapter);
        debitAccountSpinner.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                AppTools.hideSoftKeyboard(FatouratiActivity.this);
                return false;
            }
        });

        layDebitAccount.setOnClickListener(new FatouratiClickListener(FatouratiActivity.this));
    }

    /**
     * Steps back within the flow but never below step 1. Passing false means the progress bar is
     * not forced visible.
     */
    public void onBackButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        if (currentStep > 1) {
            currentStep--;
            updateStepView(false);
        }
    }

    /**
     * Leaves the flow for MainActivity and finishes this activity, which discards the step state.
     */
    public void onBackClicked(View view) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Views must be bound before updateStepView(true) runs, since it touches the indicator, the
     * buttons and the progress bar. User info and accounts are then taken from the cache when
     * present, or requested asynchronously.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_fatourati);
        context = this;

        layStepsIndicator = findViewById(R.id.lay_steps_indicator);
        layProgressBar = findViewById(R.id.layout_progress);
        buttonNext = (Button) findViewById(R.id.button_next);
        buttonBack = (Button) findViewById(R.id.button_back);
        edtReference = (EditText) findViewById(R.id.edt_reference);

        laySelectAll = findViewById(R.id.lay_select_all);
        selectAllCheckBox = findViewById(R.id.check_select_all);
        txtTotalUnpaidFees = findViewById(R.id.txt_total_frais_unpaid);
        txtTotalUnpaid = findViewById(R.id.txt_total_unpaid);
        layDataUnpaid = findViewById(R.id.lay_data_unpaid);
        txtNoDataUnpaid = findViewById(R.id.txt_no_data_unpaid);


        laySelectAll.setOnClickListener(new FatouratiSelectAllListener(FatouratiActivity.this));

        unpaidRecyclerView = findViewById(R.id.unpiad_recyclerView);
        paramsRecyclerView = findViewById(R.id.param_unpiad_recyclerView);
        unpaidRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        paramsRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        unpaidAdapter = new UnpaidAdapter(context, unpaidDetails);
        unpaidRecyclerView.setAdapter(unpaidAdapter);
        paramsAdapter = new ParamsUnpaidAdapter(context, additionalParams);
        paramsRecyclerView.setAdapter(paramsAdapter);

        unpaidAdapter.setOnDataChangeListener(new FatouratiUnpaidClickListener(FatouratiActivity.this));
        txtTotalInvoices = findViewById(R.id.txt_total_factures);
        txtTotalFees = findViewById(R.id.txt_total_frais);
        txtTotalPaid = findViewById(R.id.txt_total_paye);

        debitAccountSpinner = findViewById(R.id.spinner_compte_debiter);
        layDebitAccount = findViewById(R.id.lay_compte_debiter);
        txtAccountNumber = findViewById(R.id.txt_n_compte);
        txtAmount = findViewById(R.id.txt_montant);
        txtSettlementRef = findViewById(R.id.txt_reglement);
        txtReference = findViewById(R.id.txt_reference);

        otpInput = findViewById(R.id.edt_otp);
        // The OTP watcher is attached only when the view exists in the layout.
        if (otpInput != null) {
            otpInput.addTextChangedListener(new FatouratiOtpWatcher(FatouratiActivity.this));
        }

        // Starts at reference entry. updateStepView(true) shows the progress bar, and case 1 hides
        // it again in the same call.
        currentStep = 1;
        updateStepView(true);
        if (AppCaches.getConnectedUser() != null) {
            connectedUserInfo = AppCaches.getConnectedUser();
        } else {
            AccountServices accountServices = ApiService.initRetrofit().create(AccountServices.class);
            accountServices.getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new FatouratiTiersCallback(FatouratiActivity.this));
        }

        // Accounts whose type number is listed in AppConfig.accountsCantDebited are left out, so
        // they cannot be chosen for debit. The list is cleared first so it holds only the filtered
        // cached accounts.
        if (AppCaches.getAccountsConnectedUser() != null) {
            accounts.clear();
            for (AccountVm accountVm : AppCaches.getAccountsConnectedUser()) {
                if (!Arrays.asList(AppConfig.accountsCantDebited).contains(accountVm.getAccountTypeNumber()))
                    accounts.add(accountVm);
            }
            setupAccountSpinner();
        } else {
            AccountServices accountServices = ApiService.initRetrofit().create(AccountServices.class);
            accountServices.getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new FatouratiAccountsCallback(FatouratiActivity.this));
        }
    }

    /**
     * Fetches the payment receipt as a raw body and hands it to PdfDownloadTask; when offline it
     * shows a dialog and sends no request. A network failure or a non-2xx status hides the
     * progress bar, and the status case also shows an error dialog.
     */
    public void onEnvoyerRecuClicked(View view) {
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, context.getString(R.string.connexion), context.getString(R.string.non_connexion));
            return;
        }
        BillingServices billingServices = ApiService.initRetrofit().create(BillingServices.class);
        billingServices.getRecipient(AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<ResponseBody>() {
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppTools.showAppLog("FatouratiActivity", "URL = " + call.request().url());
                AppTools.showAppLogError("FatouratiActivity", t.getMessage());
                layProgressBar.setVisibility(View.GONE);
            }

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                AppTools.showAppLog("FatouratiActivity", "URL = " + call.request().url());
                if (!response.isSuccessful()) {
                    layProgressBar.setVisibility(View.GONE);
                    Dialogs.alertDialog(context, context.getString(R.string.echoue), context.getString(R.string.action_echoue));

                    return;
                }
                // onPreExecute of the task shows the progress bar; an exception while starting the
                // task hides it here.
                try {
                    new PdfDownloadTask().execute(response.body());
                } catch (Exception e) {
                    layProgressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Writes the body to a file on a worker thread, then opens that file on the UI thread; pdfFile
     * carries the path from the first phase to the second.
     */
    public final class PdfDownloadTask extends AsyncTask<ResponseBody, Void, Boolean> {
        public File pdfFile;

        public PdfDownloadTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            layProgressBar.setVisibility(View.VISIBLE);
        }

        protected Boolean doInBackground(ResponseBody... responseBodies) {
            ResponseBody responseBody = responseBodies[0];
            try {
                // Each download gets a new file in the public Downloads folder, named by the
                // current time in milliseconds, so repeated downloads do not overwrite each other.
                pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "FATOURATY_" + new Date().getTime() + ".pdf");
                pdfFile.getAbsolutePath();
                byte[] bArr = new byte[4096];
                responseBody.contentLength();
                InputStream inputStream = responseBody.byteStream();
                OutputStream outputStream = new FileOutputStream(pdfFile);
                // Copies in 4096-byte chunks until read returns -1, then flushes and closes both
                // streams; any IOException yields false.
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read != -1) {
                        outputStream.write(bArr, 0, read);
                    } else {
                        outputStream.flush();
                        inputStream.close();
                        outputStream.close();
                        return true;
                    }
                }
            } catch (IOException e) {
                return false;
            }
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // The action given to the constructor is replaced by ACTION_VIEW below, so any app
                // that views PDFs can handle the intent.
                Intent intent = new Intent("com.adobe.reader");
                intent.setType("application/pdf");
                intent.setAction(Intent.ACTION_VIEW);
                String packageName = context.getApplicationContext().getPackageName();
                // The authority packageName + ".provider" must match a FileProvider declared for
                // the app whose paths cover Downloads; otherwise getUriForFile throws and the
                // catch below runs.
                Uri uri1 = FileProvider.getUriForFile(context, packageName + ".provider", pdfFile);
                intent.setDataAndType(uri1, "application/pdf");
                // The read grant lets the viewer open the content URI. Failures such as having no
                // PDF viewer installed are caught and hide the progress bar.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                AppTools.showAppLogError("FatouratiActivity", ex.getMessage());
                layProgressBar.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Steps 1 and 3 end in asynchronous requests and leave currentStep unchanged here; step 2
     * advances directly.
     */
    public void onNextButtonClicked(View view) {
        AppTools.hideSoftKeyboard(FatouratiActivity.this);
        // code to check every validation here and proceed to next step
        switch (currentStep) {
            case 1: {


                AppTools.hideSoftKeyboard(this);
                if (!AppTools.isOnline(context)) {
                    Dialogs.alertDialog(context, getString(R.string.connexion), getString(R.string.non_connexion));
                    return;
                }

                // Validation de la reference
                try {
                    // The validator reports problems by throwing; its message is shown and no
                    // request is sent.
                    ModelValidations.referenceFatouratiValidation(context, edtReference.getText().toString());
                } catch (Exception e) {
                    Dialogs.alertDialog(context, "", e.getMessage());
                    return;
                }

                // Construction des paramètres de la requête
                RequestUnpaid requestUnpaid = new RequestUnpaid();
                String reference = edtReference.getText().toString().trim();
                ArrayList<paramsFormValue> formValues = new ArrayList<paramsFormValue>();
                paramsFormValue param = new paramsFormValue();
                param.setFieldName("REFERENCE");
                param.setFieldValue(reference);
                formValues.add(param);

                // The trimmed reference must have at least six characters or substring throws. For
                // example, "ABCD12345" gives billerId "ABCD" and billerServiceId "12".
                billerId = reference.substring(0, 4);
                billerServiceId = reference.substring(4, 6);
                requestUnpaid.setBillerID(billerId);
                requestUnpaid.setBillerServiceID(billerServiceId);
                requestUnpaid.setCanal("M");
                requestUnpaid.setCanalType("M");
                requestUnpaid.setProviderID(Enums.BILLING_QUERY.PROVIDER_ID.toString());
                requestUnpaid.setFormValues(formValues);

                // Both result areas are hidden before the request, so an earlier search's results
                // are not shown while loading.
                layDataUnpaid.setVisibility(View.GONE);
                txtNoDataUnpaid.setVisibility(View.GONE);

                BillingServices billingService = ApiService.initRetrofit().create(BillingServices.class);
                layProgressBar.setVisibility(View.VISIBLE);
                Call<B3GResponseResultUnpaid> callGetRecapPayBill = billingService.GetUnpaid(requestUnpaid, AppConstants.X_TOKEN, AppConstants.getLanguage(context));
                // The callback also receives the request object; currentStep stays at 1 here.
                callGetRecapPayBill.enqueue(new FatouratiUnpaidResponseCallback(FatouratiActivity.this, requestUnpaid));

                break;
            }
            // At least one invoice must be selected; an empty list shows the same error.
            case 2: {

                // Vérification si au moins une facture est sélectionnée
                boolean isAtLeastOneSelected = false;
                for (int i = 0; i < unpaidDetails.size(); ++i) {
                    if (unpaidDetails.get(i).isSelected()) {
                        isAtLeastOneSelected = true;
                        break;
                    }
                }
                if (!isAtLeastOneSelected) {
                    Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_faturaty));
                    return;
                }
                currentStep++;
                updateStepView(true);
                break;
            }
            case 3: {
                // Users whose domain is "341" skip the balance check; a null user or domain counts
                // as not "341".
                boolean isDomain = (connectedUserInfo != null && connectedUserInfo.getDomain() != null && connectedUserInfo.getDomain().equals("341"));
                if (totalPaidAmount <= 0) {
                    Dialogs.alertDialog(context, "", getString(R.string.erreur_total_paye_0));
                } else if (debitAccountSpinner.getChildCount() <= 0 || debitAccountSpinner.getSelectedItemPosition() < 0 || accounts.size() <= 0) {
                    Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_account));
                } else {
                    selectedAccount = accounts.get(debitAccountSpinner.getSelectedItemPosition());
                    // The balance is compared with totalPaidAmount, which excludes fees.
                    if (!isDomain && selectedAccount.getBalance() < totalPaidAmount) {
                        Dialogs.alertDialog(context, "", getString(R.string.erreur_insuffisant_solde));
                    } else {
                        PaymentParamIn paymentParamIn = new PaymentParamIn();
                        paymentParamIn.setAccountNumber(selectedAccount.getAccountNumberLong());
                        paymentParamIn.setBillerId(billerId);
                        paymentParamIn.setBillerServiceId(billerServiceId);
                        paymentParamIn.setChannelId("M");
                        paymentParamIn.setChannelTypeId("M");
                        paymentParamIn.setDistributorId("");
                        paymentParamIn.setInstitutionId(Enums.BILLING_QUERY.INSTITUTION_ID.toString());
                        paymentParamIn.setAccountType("");
                        paymentParamIn.setProviderId(Enums.BILLING_QUERY.PROVIDER_ID.toString());
                        // Example: 150.5 formats as "150,50" with French symbols and is sent as
                        // "150.50"; the replacements turn any decimal separator into a dot and
                        // drop spaces.
                        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);// Configurer le séparateur
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00", symbols);  // Formatage de la chaîne
                        paymentParamIn.setTotalAmountTTC("" + decimalFormat.format(totalPaidAmount).replace(",", ".").replace("٫", ".").replace(" ", ""));
                        ArrayList<SelectedArticle> selectedArticles = new ArrayList<>();
                        // Only selected invoices become articles, each carrying its id, price,
                        // type, date and description as received.
                        for (int i = 0; i < unpaidDetails.size(); ++i) {
                            UnpaidDetails unpaid = unpaidDetails.get(i);
                            if (unpaid.isSelected()) {
                                SelectedArticle article = new SelectedArticle();
                                article.setId(unpaid.getIdArticle());
                                article.setPriceTTC(unpaid.getPrixTTC());
                                article.setType(unpaid.getTypeArticle());
                                article.setDateFacture(unpaid.getDateFacture());
                                article.setDescription(unpaid.getDescription());
                                selectedArticles.add(article);
                            }
                        }
                        paymentParamIn.setSelectedArticles(selectedArticles);
                        // The reference comes from the first lookup result entry and is also sent
                        // as the transaction reference.
                        paymentParamIn.setReference(unpaidResponse.getResult().getParamOut().get(0).getReference());
                        paymentParamIn.setReference_Tr(paymentParamIn.getReference());
                        paymentParamIn.setPaymentMode("3");


                        layProgressBar.setVisibility(View.VISIBLE);
                        AppTools.showAppLogError("FatouratiActivity", "paymentParamIn : " + new Gson().toJson(paymentParamIn));
                        BillingServices billingService = ApiService.initRetrofit().create(BillingServices.class);
                        Call<B3GResponseBoolean> call = billingService.preExecuteConfirmation(paymentParamIn, AppConstants.X_TOKEN, AppConstants.getLanguage(context));
                        // The response goes to FatouratiResponseCallback; currentStep is not
                        // changed here.
                        call.enqueue(new FatouratiResponseCallback(FatouratiActivity.this));
                    }
                }
                break;
            }
            // Steps above 3 advance without any check.
            default:
                currentStep++;
                updateStepView(true);
                break;
        }
    }

    public void onPause() {
        super.onPause();
        // Reports the pause to AppInactiveSession with a Session for this activity.
        AppInactiveSession.activityPaused(new Session(this));
    }

    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
        // From step 4 on, the progress bar that updateStepView or the PDF task left visible is
        // hidden when the activity comes back, for example from the PDF viewer.
        if (currentStep > 3) {
            layProgressBar.setVisibility(View.GONE);
        }
    }

    // Revient à l'étape précédente et renvoie l'ancienne étape.
    public static int decrementCurrentStep(FatouratiActivity activity) {
        // The view is not refreshed here. From step 3 it returns 3 and leaves currentStep at 2.
        return activity.currentStep--;
    }

    public void onHomeButtonClicked(View view) {
        onBackClicked(view);
    }

    public void onBackPressed() {
        // The system back action leaves the flow for MainActivity instead of stepping back.
        onBackClicked(null);
    }

    public void onLogoutClicked(View view) {
        new DataSettings(context).logOut();
    }

    // Recalcule les totaux après un changement de sélection des factures.
    public static void refreshSelectionTotals(FatouratiActivity activity) {
        // Select all ends up checked only when every invoice is selected, which also holds for an
        // empty list. The total excludes fees and parses prices the same way as updateStepView.
        int selectedCount = 0;
        double totalAmount = 0.0;
        for (int i = 0; i < activity.unpaidDetails.size(); ++i) {
            UnpaidDetails unpaid = activity.unpaidDetails.get(i);
            if (unpaid.isSelected()) {
                selectedCount++;
                totalAmount += Double.valueOf(unpaid.getPrixTTC());
            }
        }
        activity.selectAllCheckBox.setChecked(selectedCount == activity.unpaidDetails.size());
        activity.txtTotalUnpaid.setText(AppTools.formatNumber(totalAmount) + " " + activity.getString(R.string.dh));
    }

}
