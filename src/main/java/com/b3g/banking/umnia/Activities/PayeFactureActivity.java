/*
 * Runs a five-step bill payment screen: step 1 builds input fields from the biller's form
 * definitions and sends their values to look up unpaid items, step 2 requires a selection, step 3
 * checks the debit account and totals before a pre-confirmation request, step 4 clears and focuses
 * otpField, and step 5 shows the payment outcome with an option to download a PDF receipt.
 * currentStep drives updateStep, which toggles the step layouts, indicator images and buttons, and
 * loads data for some steps. onNextButtonClicked validates the current step, and
 * onBackButtonClicked moves back without reloading. Network calls are enqueued with callback
 * objects that are given the activity. Its public fields, such as billerFormsResponse,
 * unpaidResponse, paymentResponse, unpaidDetails and accounts, hold the data that buildFormFields,
 * updateStep and the step checks read.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.b3g.banking.umnia.Fragments.PaiementFacture.PFViews;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseListBillerForms;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponsePaymentConfirmationResult;
import com.b3g.banking.umnia.Models.PFSwagger.B3GResponseResultUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.AdditionalParamUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.BillerFormParam;
import com.b3g.banking.umnia.Models.PayementFactures.BillerForms;
import com.b3g.banking.umnia.Models.PayementFactures.ListBillerServices;
import com.b3g.banking.umnia.Models.PayementFactures.ListCreance;
import com.b3g.banking.umnia.Models.PayementFactures.PaymentConfirmationParamOut;
import com.b3g.banking.umnia.Models.PayementFactures.PaymentConfirmationResult;
import com.b3g.banking.umnia.Models.PayementFactures.PaymentParamIn;
import com.b3g.banking.umnia.Models.PayementFactures.RequestUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.SelectedArticle;
import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;
import com.b3g.banking.umnia.Models.PayementFactures.paramsFormValue;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Validitions.ModelValidations;
import com.b3g.banking.umnia.Widgets.CustomEditText;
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
import java.util.HashMap;
import java.util.Locale;

import callbacks.AddFavoritCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners.PayeFactureAccountsCallback;
import app.listeners.PayeFactureFormsCallback;
import app.listeners.PayeFactureSpinnerClickListener;
import app.listeners.PayeFactureTouchListener;
import app.listeners.PayeFactureUnpaidCallback;
import app.listeners.PayeFactureAmountWatcher;
import app.listeners.PayeFactureBoolCallback;
import app.listeners.PayeFactureItemListener;
import app.listeners.PayeFactureSelectAllListener;
import app.listeners.PayeFactureClickListener;
import app.listeners.PayeFactureAccountTouchListener;
import app.listeners.TiersInfoCallback;

public class PayeFactureActivity extends BaseActivities {

    /**
     * Intent extra keys: onCreate reads a parcelable ListCreance under CREANCE_EXTRA and a
     * ListBillerServices under SERVICE_EXTRA, and leaves the screen if either one is missing.
     */
    public static final String SERVICE_EXTRA = "SERVICE";
    public static final String CREANCE_EXTRA = "CREANCE";

    public ViewGroup stepsIndicatorLayout, resultInfoLayout, sendReceiptLayout;
    public TextView alertText, resultText;
    public ImageView resultImage;
    public ViewGroup formFieldsLayout, favouriteLayout, infoLayout, layProgressBar;
    public ViewGroup unpaidDataLayout, bankReferenceLayout;
    public TextView noUnpaidDataText;
    public ImageView creanceImage, favouriteSwitchImage;
    public TextView categoryText, titleText, serviceText, creanceText, creancierText, accountNumberText;
    public TextView amountText, reglementText, referenceText, bankReferenceText;
    public EditText aliasEditText;
    public CustomOTP otpField;
    public Button backButton, nextButton;

    public RecyclerView unpaidRecycler, paramsRecycler;
    public UnpaidAdapter unpaidAdapter;
    public ParamsUnpaidAdapter paramsAdapter;
    public ViewGroup selectAllLayout;
    public CheckBox selectAllCheckBox;
    public TextView unpaidFeesText, unpaidTotalText;

    public TextView totalInvoicesText, totalFeesText, totalPaidText;
    public Spinner accountSpinner;
    public ViewGroup accountLayout;

    /**
     * buildFormFields reads billerFormsResponse, step 3 and updateStep read the first paramOut
     * entry of unpaidResponse, and updateStep step 5 reads paymentResponse; none of the three is
     * assigned anywhere in this class.
     */
    public B3GResponseListBillerForms billerFormsResponse = null;
    public B3GResponseResultUnpaid unpaidResponse = null;
    public B3GResponsePaymentConfirmationResult paymentResponse = null;

    /**
     * Form parameters keyed by field name; each generated input view carries the same name as its
     * tag, so step 1 can look its definition back up. A repeated field name overwrites the earlier
     * entry. The map is cleared before forms are fetched again.
     */
    public final HashMap<String, BillerFormParam> formParamsByName = new HashMap<>();

    /**
     * Sum of the prices of the selected unpaid items, fees excluded; set in updateStep step 3 and
     * computed again when Next is pressed on step 3, before the balance check.
     */
    public double totalSelected = 0.0;

    /**
     * Final, so the list instances handed to the adapters in onCreate never change; their contents
     * must be updated in place for the adapters to see them.
     */
    public final ArrayList<AccountVm> accounts = new ArrayList<>();
    public final ArrayList<UnpaidDetails> unpaidDetails = new ArrayList<>();
    public final ArrayList<AdditionalParamUnpaid> additionalParams = new ArrayList<>();

    /**
     * Four indicator images for five step layouts; the fifth (result) step has no image and hides
     * the whole indicator instead.
     */
    public final int[] stepImageIds = {
            R.id.img_step1,
            R.id.img_step2,
            R.id.img_step3,
            R.id.img_step4
    };
    public final int[] stepLayoutIds = {
            R.id.lay_billing_step_forms,
            R.id.lay_billing_step4,
            R.id.lay_billing_step5,
            R.id.lay_billing_step6,
            R.id.lay_billing_step7
    };
    /**
     * Indexed by currentStep - 1 to decide whether Next is visible, so Next shows on steps 1 to 3
     * and is hidden on steps 4 and 5.
     */
    public final boolean[] stepEnabled = {true, true, true, false, false};

    /**
     * 1-based step, meaningful from 1 to 5; updateStep indexes stepEnabled with currentStep - 1,
     * so any value outside that range throws.
     */
    public int currentStep = 1;
    public ListCreance creance = null;
    public ListBillerServices service = null;
    public Info connectedInfo;
    /**
     * True while the add-to-favourites switch is on; step 1 then refuses to continue while the
     * alias is blank.
     */
    public boolean aliasEnabled = false;
    /**
     * Set on step 3 from the spinner position; step 5 reads it for the account number.
     */
    public AccountVm selectedAccount;

    // Builds the step 1 input views from the biller forms response
    public static void buildFormFields(PayeFactureActivity activity) {
        B3GResponseListBillerForms formsResponse = activity.billerFormsResponse;
        // Nothing is built unless the response exists and its status code equals the SUCCESS
        // enum's text; otherwise the progress bar is left as it was.
        if (formsResponse != null && formsResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            activity.favouriteLayout.setVisibility(View.VISIBLE);
            // Every form's parameters are appended in order into the same container, so two forms
            // produce one flat list of fields.
            for (int i = 0; i < activity.billerFormsResponse.getResult().size(); i++) {
                BillerForms forms = activity.billerFormsResponse.getResult().get(i);
                if (forms != null && forms.getFormParams() != null) {
                    for (int j = 0; j < forms.getFormParams().size(); j++) {
                        BillerFormParam param = forms.getFormParams().get(j);
                        // Labels may contain HTML; fromHtml turns them into plain text, using the
                        // flag overload on API 24 and newer, where the one-argument form is
                        // deprecated.
                        String label = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? Html.fromHtml(param.getLibelle(), Html.FROM_HTML_MODE_COMPACT).toString()
                                : Html.fromHtml(param.getLibelle()).toString();
                        TextView labelView = PFViews.label(activity.context, label);
                        labelView.setTextColor(activity.getResources().getColor(R.color.app_text_color));
                        activity.formFieldsLayout.addView(labelView);
                        activity.formFieldsLayout.addView(PFViews.smalSpace(activity.context));
                        // Registered before any input view is created, so the tag set on the view
                        // below always finds its definition.
                        activity.formParamsByName.put(param.getNomChamp(), param);
                        // Only TEXT, PASSWORD and NUMBER get an edit text, and only SELECT gets a
                        // spinner; any other type gets just a label and spacing, and step 1 then
                        // sends no value for it.
                        if (!param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.TEXT.toString())
                                && !param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.PASSWORD.toString())
                                && !param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.NUMBER.toString())) {
                            if (param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.SELECT.toString())) {
                                // The spinner is wrapped in a clickable horizontal LinearLayout
                                // with a dropdown icon; step 1 finds spinners by looking inside
                                // LinearLayout children, so this wrapper shape matters.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen._40sdp);
                                LinearLayout spinnerLayout = new LinearLayout(activity.context);
                                spinnerLayout.setLayoutParams(layoutParams);
                                spinnerLayout.setClickable(true);
                                spinnerLayout.setOrientation(LinearLayout.HORIZONTAL);
                                spinnerLayout.setGravity(Gravity.CENTER_VERTICAL);
                                spinnerLayout.setBackgroundResource(R.drawable.edittext_border);
                                spinnerLayout.setPadding(activity.getResources().getDimensionPixelSize(R.dimen._8sdp), 0,
                                        activity.getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                                LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                                Spinner spinner = new Spinner(activity.context, null, android.R.style.Widget_Spinner, Spinner.MODE_DROPDOWN);
                                spinner.setLayoutParams(spinnerParams);
                                spinner.setBackgroundResource(R.color.white);
                                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                iconParams.width = activity.getResources().getDimensionPixelSize(R.dimen._30sdp);
                                iconParams.height = activity.getResources().getDimensionPixelSize(R.dimen._30sdp);
                                ImageView dropdownIcon = new ImageView(activity.context);
                                dropdownIcon.setLayoutParams(iconParams);
                                dropdownIcon.setImageResource(R.drawable.ic_dropdown);
                                dropdownIcon.setAdjustViewBounds(true);
                                spinnerLayout.addView(spinner);
                                spinnerLayout.addView(dropdownIcon);
                                activity.formFieldsLayout.addView(spinnerLayout);
                                spinner.setTag(param.getNomChamp());
                                // Raw list copy of the parameter's allowed values; step 1 sends
                                // the entry of getListVals at the selected position, so the
                                // adapter's order must match that list.
                                ArrayList values = new ArrayList<>();
                                values.addAll(param.getListVals());
                                spinner.setAdapter(new SpinnerAppAdapter(activity, R.layout.item_spinner_app, values));
                                // Taps on the wrapper and touches on the spinner go to listener
                                // objects that receive the activity.
                                spinnerLayout.setOnClickListener(new PayeFactureSpinnerClickListener(activity, spinner));
                                spinner.setOnTouchListener(new PayeFactureTouchListener(activity));
                            }
                        } else {
                            // Edit text for TEXT, PASSWORD and NUMBER; its input type is set after
                            // it is added, with NUMBER taking digits only and PASSWORD masking the
                            // text.
                            CustomEditText editText = PFViews.edit(activity.context, param.getLibelle());
                            AppTools.setEditTextMaxLength(editText, param.getTailleMax());
                            editText.setTag(param.getNomChamp());
                            activity.formFieldsLayout.addView(editText);
                            if (param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.NUMBER.toString())) {
                                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else if (param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.PASSWORD.toString())) {
                                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            } else {
                                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                        }
                        activity.formFieldsLayout.addView(PFViews.space(activity.context));
                    }
                    // Hidden after each form whose params are non-null, so the progress bar stays
                    // visible if every form lacks params or the result list is empty.
                    activity.layProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Logs the favourite as JSON, then posts it with the token and current language; the reply
     * goes to AddFavoritCallback, and nothing on the activity changes here. The activity is used
     * only for its context.
     */
    public static void addBillToFavorites(PayeFactureActivity activity, FavoritBills bills) {
        AppTools.showAppLog("PayeFactureActivity", "FavoritBills = " + new Gson().toJson(bills));
        ApiService.initRetrofit().create(BillingServices.class)
                .AddBillToFavorit(bills, AppConstants.X_TOKEN, AppConstants.getLanguage(activity.context))
                .enqueue(new AddFavoritCallback());
    }

    // Returns the step before decrementing it
    public static int decrementStep(PayeFactureActivity activity) {
        // Post-decrement: with currentStep 3 it returns 3 and leaves 2. No lower bound is checked
        // and no views are refreshed.
        return activity.currentStep--;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paye_facture);
        // Assigned before any use below, since adapters, dialogs and the language lookup for
        // requests all take context.
        context = this;

        stepsIndicatorLayout = findViewById(R.id.lay_steps_indicator);
        resultInfoLayout = findViewById(R.id.lay_result_billing_info);
        sendReceiptLayout = findViewById(R.id.lay_send_recu);
        alertText = findViewById(R.id.txt_alert);
        resultImage = findViewById(R.id.img_resutl_billing);
        resultText = findViewById(R.id.txt_result_billing);

        formFieldsLayout = findViewById(R.id.lay_billing_step3);
        ViewGroup step4Layout = findViewById(R.id.lay_billing_step4);
        ViewGroup step5Layout = findViewById(R.id.lay_billing_step5);
        ViewGroup step6Layout = findViewById(R.id.lay_billing_step6);
        ViewGroup step7Layout = findViewById(R.id.lay_billing_step7);

        favouriteLayout = findViewById(R.id.lay_add_favourite);
        // Hidden until buildFormFields gets a successful forms response.
        favouriteLayout.setVisibility(View.GONE);
        favouriteSwitchImage = findViewById(R.id.imageView2);
        aliasEditText = findViewById(R.id.edt_alias);
        aliasEditText.setFilters(new InputFilter[]{AppConstants.filterCharacters});

        infoLayout = findViewById(R.id.lay_info);
        layProgressBar = findViewById(R.id.layout_progress);

        categoryText = findViewById(R.id.txt_category_creance);
        titleText = findViewById(R.id.txt_title_creance);
        serviceText = findViewById(R.id.txt_service_creance);
        creanceImage = findViewById(R.id.img_creance);

        nextButton = findViewById(R.id.button_next);
        backButton = findViewById(R.id.button_back);

        selectAllLayout = findViewById(R.id.lay_select_all);
        selectAllCheckBox = findViewById(R.id.check_select_all);
        unpaidFeesText = findViewById(R.id.txt_total_frais_unpaid);
        unpaidTotalText = findViewById(R.id.txt_total_unpaid);
        unpaidDataLayout = findViewById(R.id.lay_data_unpaid);
        noUnpaidDataText = findViewById(R.id.txt_no_data_unpaid);

        selectAllLayout.setOnClickListener(new PayeFactureSelectAllListener(this));

        unpaidRecycler = findViewById(R.id.unpiad_recyclerView);
        paramsRecycler = findViewById(R.id.param_unpiad_recyclerView);
        unpaidRecycler.setLayoutManager(new LinearLayoutManager(context));
        paramsRecycler.setLayoutManager(new LinearLayoutManager(context));

        unpaidAdapter = new UnpaidAdapter(context, unpaidDetails);
        unpaidRecycler.setAdapter(unpaidAdapter);
        paramsAdapter = new ParamsUnpaidAdapter(context, additionalParams);
        paramsRecycler.setAdapter(paramsAdapter);
        // Selection changes in the unpaid list are reported to PayeFactureItemListener, which
        // receives the activity.
        unpaidAdapter.setOnDataChangeListener(new PayeFactureItemListener(this));

        totalInvoicesText = findViewById(R.id.txt_total_factures);
        totalFeesText = findViewById(R.id.txt_total_frais);
        totalPaidText = findViewById(R.id.txt_total_paye);

        accountSpinner = findViewById(R.id.spinner_compte_debiter);
        accountLayout = findViewById(R.id.lay_compte_debiter);
        creancierText = findViewById(R.id.txt_creancier);
        creanceText = findViewById(R.id.txt_creance);
        accountNumberText = findViewById(R.id.txt_n_compte);
        amountText = findViewById(R.id.txt_montant);
        reglementText = findViewById(R.id.txt_reglement);
        referenceText = findViewById(R.id.txt_reference);
        bankReferenceText = findViewById(R.id.txt_reference_banque);
        bankReferenceLayout = findViewById(R.id.lay_reference_banque);

        otpField = findViewById(R.id.edt_otp);
        // The watcher is attached only when the layout contains the field.
        if (otpField != null) {
            otpField.addTextChangedListener(new PayeFactureAmountWatcher(this));
        }

        // With no extras, or with a missing creance or service, the user goes back to the payment
        // list and this activity finishes; the return keeps the views from being filled with null
        // data.
        if (getIntent().getExtras() != null) {
            creance = getIntent().getParcelableExtra(CREANCE_EXTRA);
            service = getIntent().getParcelableExtra(SERVICE_EXTRA);
            if (creance == null || service == null) {
                returnToPaiement();
                return;
            }

            categoryText.setText(creance.getCategory());
            titleText.setText(creance.getName());
            serviceText.setText(service.getName());
            // A blank uid skips the logo, and any exception while loading it is swallowed so the
            // screen still opens.
            try {
                if (creance.getUid() != null && !creance.getUid().trim().isEmpty()) {
                    AppConstants.setBillingLogo(context, creanceImage, creance.getUid());
                }
            } catch (Exception ignored) {
            }

            // currentStep is 1 here, so this shows the forms layout and the progress bar, and
            // starts the forms request for the service.
            updateStep(true);
            alertText.setText(getString(R.string.billing_avertissement));
            // For biller id "1007" the general warning is replaced by a different string resource;
            // the id is trimmed before the comparison.
            if (service.getBillerId() != null && service.getBillerId().trim().equals("1007")) {
                alertText.setText(getString(R.string.billing_redal_avertissement));
            }

            // Uses the cached user if there is one; otherwise the tiers-info request is sent, and
            // while connectedInfo is null step 3 always applies the balance check.
            if (AppCaches.getConnectedUser() != null) {
                connectedInfo = AppCaches.getConnectedUser();
            } else {
                AccountServices accountServices = ApiService.initRetrofit().create(AccountServices.class);
                Call<B3GResponseTiersInfoViewModel> call = accountServices.getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context));
                call.enqueue(new TiersInfoCallback(PayeFactureActivity.this));
            }

            // Cached accounts are filtered by account type number against
            // AppConfig.accountsCantDebited, so the spinner lists only accounts whose type is not
            // in that array; without a cache the accounts are requested and
            // PayeFactureAccountsCallback receives the activity.
            if (AppCaches.getAccountsConnectedUser() != null) {
                accounts.clear();
                for (AccountVm account : AppCaches.getAccountsConnectedUser()) {
                    if (!Arrays.asList(AppConfig.accountsCantDebited).contains(account.getAccountTypeNumber()))
                        accounts.add(account);
                }
                setupAccountSpinner();
            } else {
                AccountServices accountServices = ApiService.initRetrofit().create(AccountServices.class);
                Call<B3GResponseAccountViewModel> call = accountServices.getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context));
                call.enqueue(new PayeFactureAccountsCallback(PayeFactureActivity.this));
            }
        } else {
            returnToPaiement();
        }
    }

    /**
     * Binds the account spinner to the filtered accounts list, so a spinner position is also an
     * index into accounts, which step 3 relies on.
     */
    public final void setupAccountSpinner() {
        if (accounts == null) return;
        SpinnerAppAdapter adapter = new SpinnerAppAdapter(PayeFactureActivity.this, R.layout.item_spinner_app, accounts);
        accountSpinner.setAdapter(adapter);
        // This touch listener is replaced two lines below by PayeFactureAccountTouchListener, so only
        // the later listener is active.
        accountSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppTools.hideSoftKeyboard(PayeFactureActivity.this);
                return false;
            }
        });
        // Taps on the surrounding layout are handled by PayeFactureClickListener.
        accountLayout.setOnClickListener(new PayeFactureClickListener(PayeFactureActivity.this));
        accountSpinner.setOnTouchListener(new PayeFactureAccountTouchListener(PayeFactureActivity.this));
    }

    /**
     * Validates the current step and moves on. Steps 1 and 3 end by sending a request and
     * returning without changing currentStep; step 2 and any step from 4 up advance directly and
     * call updateStep(true).
     */
    public void onNextButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        boolean proceed;
        switch (currentStep) {
            case 1:
                // Step 1 -> Forms validation and unpaid lookup
                ArrayList<paramsFormValue> paramsFormValues = new ArrayList<>();
                // Walks the container's direct children: label TextViews match neither branch,
                // edit texts are read directly, and spinners are found one level down inside their
                // LinearLayout wrapper.
                for (int i = 0; i < formFieldsLayout.getChildCount(); i++) {
                    if (formFieldsLayout.getChildAt(i) instanceof CustomEditText) {
                        paramsFormValue paramsFormValue = new paramsFormValue();
                        CustomEditText edittext = (CustomEditText) formFieldsLayout.getChildAt(i);
                        BillerFormParam p = formParamsByName.get(edittext.getTag());
                        try {
                            // The label converted to UTF-8 is passed for the validation message;
                            // the first failing field shows the exception message and aborts the
                            // whole step, so nothing is sent.
                            ModelValidations.fieldValidation(context, edittext.getText().toString(), AppTools.convertStringToUTF8(p.getLibelle()));
                        } catch (Exception ex) {
                            Dialogs.alertDialog(context, "", ex.getMessage());
                            return;
                        }
                        paramsFormValue.setFieldName(edittext.getTag().toString());
                        paramsFormValue.setFieldValue(edittext.getText().toString());
                        paramsFormValues.add(paramsFormValue);
                    } else if (formFieldsLayout.getChildAt(i) instanceof LinearLayout) {
                        LinearLayout linear = (LinearLayout) formFieldsLayout.getChildAt(i);
                        for (int j = 0; j < linear.getChildCount(); j++) {
                            if (linear.getChildAt(j) instanceof Spinner) {
                                paramsFormValue paramsFormValue = new paramsFormValue();
                                Spinner spinner = (Spinner) linear.getChildAt(j);
                                BillerFormParam p = formParamsByName.get(spinner.getTag());
                                try {
                                    ModelValidations.fieldValidation(context, spinner.getSelectedItem().toString(), AppTools.convertStringToUTF8(p.getLibelle()));
                                } catch (Exception ex) {
                                    Dialogs.alertDialog(context, "", ex.getMessage());
                                    return;
                                }
                                paramsFormValue.setFieldName(spinner.getTag().toString());
                                // The value sent is the getListVals entry at the selected
                                // position, while validation used the text of the adapter's
                                // selected item.
                                paramsFormValue.setFieldValue(p.getListVals().get(spinner.getSelectedItemPosition()).toString());
                                paramsFormValues.add(paramsFormValue);
                            }
                        }
                    }
                }

                // The alias is required only when the favourites switch is on, and it is not part
                // of the unpaid request.
                if (aliasEnabled) {
                    if (aliasEditText.getText().toString().trim().isEmpty()) {
                        Dialogs.alertDialog(context, "", getString(R.string.erreur_alias));
                        return;
                    }
                }

                // Built from the service passed in the intent and the collected values, in the
                // order the fields appear on screen.
                RequestUnpaid requestUnpaid = new RequestUnpaid();
                requestUnpaid.setBillerID(service.getBillerId());
                requestUnpaid.setBillerServiceID(service.getUid());
                requestUnpaid.setCanal("M");
                requestUnpaid.setCanalType("M");
                requestUnpaid.setProviderID(Enums.BILLING_QUERY.PROVIDER_ID.toString());
                requestUnpaid.setFormValues(paramsFormValues);

                // Earlier results are hidden before the new lookup so that stale rows do not show
                // while the request runs.
                unpaidDataLayout.setVisibility(View.GONE);
                noUnpaidDataText.setVisibility(View.GONE);

                BillingServices billingServices = ApiService.initRetrofit().create(BillingServices.class);
                layProgressBar.setVisibility(View.VISIBLE);
                Call<B3GResponseResultUnpaid> call = billingServices.GetUnpaid(requestUnpaid, AppConstants.X_TOKEN, AppConstants.getLanguage(context));
                // The callback receives the activity and the request; this method leaves
                // currentStep at 1.
                call.enqueue(new PayeFactureUnpaidCallback(PayeFactureActivity.this, requestUnpaid));
                return;
            case 2:
                // Step 2 -> At least one selected article whose type is not 1
                boolean nothingSelected = true;
                // Example: if the only selected article has type 1, the step fails with
                // erreur_no_select_facture; also selecting an article of type 0 or 2 lets it
                // advance.
                for (int i = 0; i < unpaidDetails.size(); i++) {
                    UnpaidDetails article = unpaidDetails.get(i);
                    if (article.isSelected() && article.getTypeArticle() != 1) {
                        nothingSelected = false;
                        break;
                    }
                }
                if (nothingSelected) {
                    Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_facture));
                    return;
                }
                currentStep++;
                updateStep(true);
                break;
            case 3:
                // Step 3 -> Account validation and balance check (skipped for domain "341")
                proceed = false;
                // A connected user whose domain is exactly "341" skips the balance check below; a
                // null info or domain keeps the check.
                if (connectedInfo != null && connectedInfo.getDomain() != null && connectedInfo.getDomain().equals("341")) {
                    proceed = true;
                }

                totalSelected = 0.0;
                // Sums prixTTC over every selected article of any type; Double.valueOf needs a
                // dot-decimal string and throws on text it cannot parse.
                for (int i = 0; i < unpaidDetails.size(); i++) {
                    UnpaidDetails unpaidDetail = unpaidDetails.get(i);
                    if (unpaidDetail.isSelected()) totalSelected += Double.valueOf(unpaidDetail.getPrixTTC());
                }
                if (totalSelected <= 0) {
                    Dialogs.alertDialog(context, "", getString(R.string.erreur_total_paye_0));
                } else {
                    // The spinner must have at least one rendered row and a selection, and
                    // accounts must be non-empty; otherwise erreur_no_select_account is shown.
                    if (accountSpinner.getChildCount() > 0 && accountSpinner.getSelectedItemPosition() >= 0 && accounts.size() > 0) {
                        selectedAccount = accounts.get(accountSpinner.getSelectedItemPosition());
                        // The balance is compared with the invoices total only, without fees: a
                        // balance of 100 against 120 selected stops here unless proceed is true.
                        if (!proceed && selectedAccount.getBalance() < totalSelected) {
                            Dialogs.alertDialog(context, "", getString(R.string.erreur_insuffisant_solde));
                            return;
                        } else {
                            PaymentParamIn paramIn = new PaymentParamIn();
                            paramIn.setAccountNumber(selectedAccount.getAccountNumberLong());
                            paramIn.setBillerId(service.getBillerId());
                            paramIn.setBillerServiceId(service.getUid());
                            paramIn.setChannelId("M");
                            paramIn.setChannelTypeId("M");
                            paramIn.setDistributorId("");
                            paramIn.setInstitutionId(Enums.BILLING_QUERY.INSTITUTION_ID.toString());
                            paramIn.setAccountType("");
                            paramIn.setProviderId(Enums.BILLING_QUERY.PROVIDER_ID.toString());
                            // French symbols give a comma decimal separator, and the pattern has
                            // no grouping, so 1234.5 formats as 1234,50 and is sent as 1234.50;
                            // the U+066B character is also turned into a dot and spaces are
                            // removed.
                            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.FRANCE);
                            paramIn.setTotalAmountTTC("" + new DecimalFormat("#0.00", symbols).format(totalSelected).
                                    replace(",", ".").replace("\u066b", ".").replace(" ", ""));
                            ArrayList<SelectedArticle> selectedArticles = new ArrayList<>();
                            for (int i = 0; i < unpaidDetails.size(); i++) {
                                UnpaidDetails unpaidDetail = unpaidDetails.get(i);
                                if (unpaidDetail.isSelected()) {
                                    SelectedArticle selectedArticle = new SelectedArticle();
                                    selectedArticle.setId(unpaidDetail.getIdArticle());
                                    selectedArticle.setPriceTTC(unpaidDetail.getPrixTTC());
                                    selectedArticle.setType(unpaidDetail.getTypeArticle());
                                    selectedArticle.setDateFacture(unpaidDetail.getDateFacture());
                                    selectedArticle.setDescription(unpaidDetail.getDescription());
                                    selectedArticles.add(selectedArticle);
                                }
                            }
                            paramIn.setSelectedArticles(selectedArticles);
                            // The reference comes from the first paramOut entry of unpaidResponse,
                            // which must be set and non-empty by this point; Reference_Tr gets the
                            // same value.
                            paramIn.setReference(unpaidResponse.getResult().getParamOut().get(0).getReference());
                            paramIn.setReference_Tr(paramIn.getReference());
                            paramIn.setPaymentMode("3");

                            layProgressBar.setVisibility(View.VISIBLE);
                            AppTools.showAppLogError("PayeFactureActivity", "paymentParamIn : " + new Gson().toJson(paramIn));
                            BillingServices services = ApiService.initRetrofit().create(BillingServices.class);
                            Call<B3GResponseBoolean> preExecuteConfirmationCall = services.preExecuteConfirmation(paramIn, AppConstants.X_TOKEN, AppConstants.getLanguage(context));
                            // currentStep stays 3 here; PayeFactureBoolCallback receives the
                            // activity.
                            preExecuteConfirmationCall.enqueue(new PayeFactureBoolCallback(PayeFactureActivity.this));
                        }
                    } else {
                        Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_account));
                    }
                }
                return;
            default:
                // Reached from step 4 upward: the step advances and the view refreshes with
                // isOnResume true, which also shows the progress bar.
                currentStep++;
                updateStep(true);
                return;
        }
    }

    /**
     * Counts an article when it is selected or its type is not 0, and adds its price to the shown
     * total. Example: items (selected, type 0, 10), (unselected, type 2, 5) and (unselected, type
     * 0, 7) give a count of 2 out of 3, so select-all is unchecked and the total is 15.
     * unpaidFeesText is not touched.
     */
    public final void updateTotals() {
        double totalSelectedFees = 0;
        int selectedItemsCount = 0;
        for (int i = 0; i < unpaidDetails.size(); i++) {
            UnpaidDetails unpaidDetail = unpaidDetails.get(i);
            if (unpaidDetail.isSelected() || unpaidDetail.getTypeArticle() != 0) {
                selectedItemsCount++;
                totalSelectedFees += Double.valueOf(unpaidDetail.getPrixTTC());
            }
        }
        selectAllCheckBox.setChecked(selectedItemsCount == unpaidDetails.size());
        unpaidTotalText.setText(AppTools.formatNumber(totalSelectedFees));
    }

    public void onBackButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        // Stops at step 1. isOnResume false leaves the progress bar as it is and, on step 1, keeps
        // the built form fields and typed values instead of fetching again.
        if (currentStep > 1) {
            currentStep--;
            updateStep(false);
        }
    }

    /**
     * Opens PaiementDeFactureActivity with a left slide and finishes this activity, which drops
     * all step state.
     */
    public final void returnToPaiement() {
        startActivity(new Intent(context, PaiementDeFactureActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    public final void updateStep(boolean isOnResume) {
        // True only when currentStep is 5 or more; the step indicator is then hidden.
        boolean showFinalResult = (currentStep >= stepLayoutIds.length);

        stepsIndicatorLayout.setVisibility(showFinalResult ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(stepEnabled[currentStep - 1] ? View.VISIBLE : View.GONE);

        // Image i is on when i < currentStep, and layout i is visible only when i + 1 equals
        // currentStep; on step 3, images 0 to 2 are on, image 3 is off and only lay_billing_step5
        // shows.
        for (int i = 0; i < stepLayoutIds.length; i++) {
            if (i < stepImageIds.length) {
                ImageView imageView = findViewById(stepImageIds[i]);
                imageView.setImageResource(i < currentStep ? R.drawable.step_on : R.drawable.step_off);
            }
            findViewById(stepLayoutIds[i]).setVisibility(i + 1 == currentStep ? View.VISIBLE : View.GONE);
        }

        // Step 2 has no case below, so a true isOnResume leaves the progress bar showing on that
        // step.
        if (isOnResume) layProgressBar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);

        // Shown by default; steps 4 and 5 hide it again below.
        infoLayout.setVisibility(View.VISIBLE);

        switch (currentStep) {
            case 1:
                backButton.setVisibility(View.GONE);
                // Only an initial or forward entry rebuilds the fields: the container and the map
                // are cleared so fields from the new forms response are not added twice.
                if (isOnResume) {
                    formFieldsLayout.removeAllViews();
                    formParamsByName.clear();
                    BillingServices billingServices = ApiService.initRetrofit().create(BillingServices.class);
                    // Biller and service ids are trimmed before the request;
                    // PayeFactureFormsCallback receives the activity.
                    Call<B3GResponseListBillerForms> formsCall = billingServices.GetForms(service.getBillerId().trim(), service.getUid().trim(), "M", AppConstants.X_TOKEN, AppConstants.getLanguage(context));
                    formsCall.enqueue(new PayeFactureFormsCallback(PayeFactureActivity.this));
                }
                break;
            case 3:
                layProgressBar.setVisibility(View.GONE);
                double totalFactures = 0, totalFrais = 0, totalPaye = 0;
                boolean isSelected = false;
                for (int i = 0; i < unpaidDetails.size(); i++) {
                    UnpaidDetails unpaidDetail = unpaidDetails.get(i);
                    if (unpaidDetail.isSelected()) {
                        totalFactures += Double.valueOf(unpaidDetail.getPrixTTC());
                        isSelected = true;
                    }
                }
                // Fees come from the first paramOut entry's totalFees with commas turned into
                // dots, and are added only when some article is selected. Example: selected items
                // of 150 and 50 with totalFees "3,50" give totals of 200, 3.5 and 203.5.
                if (isSelected) {
                    totalFrais += Double.valueOf(unpaidResponse.getResult().getParamOut().get(0).getTotalFees().replaceAll(",", "."));
                }
                totalPaye = totalFactures + totalFrais;
                // totalSelected keeps the invoices-only figure, the same value that step 3's
                // balance check uses.
                totalSelected = totalFactures;

                totalInvoicesText.setText(AppTools.formatNumber(totalFactures) + " " + getString(R.string.dhs));
                totalFeesText.setText(AppTools.formatNumber(totalFrais) + " " + getString(R.string.dhs));
                totalPaidText.setText(AppTools.formatNumber(totalPaye) + " " + getString(R.string.dhs));
                break;
            case 4:
                infoLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                // The field is cleared on each entry; focus and keyboard are requested in a posted
                // runnable, so they run after the current visibility changes are processed.
                otpField.setText("");
                otpField.post(new Runnable() {
                    @Override
                    public void run() {
                        otpField.requestFocus();
                        AppTools.showSoftKeyboard(PayeFactureActivity.this);
                    }
                });
                break;
            case 5:
                creancierText.setText(creance.getName());
                creanceText.setText(service.getName());
                // Needs selectedAccount, which is set only when Next passes the account check on
                // step 3; this line is outside the try.
                accountNumberText.setText(selectedAccount.getAccountNumber());
                // The bank reference row is reset first so that a value from an earlier result
                // does not stay visible.
                bankReferenceLayout.setVisibility(View.GONE);
                bankReferenceText.setText("");
                try {
                    // Success needs the outer status code to contain "000" and the inner result's
                    // status code to equal "000"; a null response or null status shows the failure
                    // view.
                    boolean isSuccess = paymentResponse != null && paymentResponse.getStatusCode() != null && paymentResponse.getStatusCode().contains("000");
                    if (isSuccess) {
                        PaymentConfirmationResult result = paymentResponse.getResult();
                        if (result.getStatusCode().equals("000")) {
                            resultImage.setImageResource(R.drawable.ic_success);
                            resultText.setText(getString(R.string.success_payment_bille));
                            resultText.setTextColor(getResources().getColor(R.color.green));
                            PaymentConfirmationParamOut paymentResult = paymentResponse.getResult().getParamOut().get(0);
                            amountText.setText(paymentResult.getTotalAmountTTC());
                            reglementText.setText(paymentResult.getRefReglement());
                            referenceText.setText(paymentResult.getRefTxSysPmt());
                            resultInfoLayout.setVisibility(View.VISIBLE);
                            sendReceiptLayout.setVisibility(View.VISIBLE);
                            alertText.setVisibility(View.VISIBLE);
                            if (paymentResult.getReference() != null && !paymentResult.getReference().trim().isEmpty()) {
                                bankReferenceText.setText(paymentResult.getReference());
                                bankReferenceLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The inner status label is shown in a dialog, and any error from
                            // doing so is ignored, before the failure view is shown.
                            try {
                                Dialogs.alertDialog(context, "" + result.getStatusLabel());
                            } catch (Exception ignored) {
                            }
                            showPaymentFailure();
                        }
                    } else {
                        showPaymentFailure();
                    }
                } catch (Exception e) {
                    // An exception in the success path, such as an empty paramOut list, leads to
                    // the failure view unless the inner status was "000"; the finally block hides
                    // the progress bar, info and back button in every case.
                    if (paymentResponse.getResult() == null || !"000".equals(paymentResponse.getResult().getStatusCode()))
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
     * Shows the failure icon and text, and hides the amount details, the receipt area and the
     * warning text.
     */
    public final void showPaymentFailure() {
        resultImage.setImageResource(R.drawable.ic_wrong);
        resultText.setText(getString(R.string.echec_payment_bille));
        resultText.setTextColor(getResources().getColor(R.color.app_text_color));
        resultInfoLayout.setVisibility(View.GONE);
        sendReceiptLayout.setVisibility(View.GONE);
        alertText.setVisibility(View.GONE);
    }

    /**
     * Toggles the favourites switch: turning it on shows the alias field and clears it, and
     * turning it off hides the field without clearing it.
     */
    public void onAddToFavouritesClicked(View view) {
        if (aliasEnabled) {
            aliasEnabled = false;
            favouriteSwitchImage.setImageResource(R.drawable.swithc_off);
            aliasEditText.setVisibility(View.GONE);
        } else {
            aliasEnabled = true;
            favouriteSwitchImage.setImageResource(R.drawable.swithc_on);
            aliasEditText.setVisibility(View.VISIBLE);
            aliasEditText.setText("");
        }
    }

    /**
     * Requires connectivity, then requests the receipt body; a successful response is streamed to
     * a PDF by PdfDownloadTask, while an unsuccessful response or an exception hides the progress
     * bar and shows a failure dialog.
     */
    public void onEnvoyerRecuClicked(View view) {
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, getString(R.string.connexion), context.getString(R.string.non_connexion));
            return;
        }

        BillingServices quittanceService = ApiService.initRetrofit().create(BillingServices.class);
        Call<ResponseBody> stringCall = quittanceService.getRecipient(AppConstants.X_TOKEN, AppConstants.getLanguage(context));
        stringCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    AppTools.showAppLog("PayeFactureActivity", "URL = " + call.request().url());
                    if (response == null || !response.isSuccessful()) {
                        layProgressBar.setVisibility(View.GONE);
                        Dialogs.alertDialog(context, getString(R.string.echoue), context.getString(R.string.action_echoue));
                    } else {
                        try {
                            new PdfDownloadTask().execute(response.body());
                        } catch (Exception ex) {
                            layProgressBar.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    layProgressBar.setVisibility(View.GONE);
                    Dialogs.alertDialog(context, getString(R.string.echoue), context.getString(R.string.action_echoue));
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only logs and hides the progress bar; no dialog is shown.
                AppTools.showAppLog("PayeFactureActivity", "URL = " + call.request().url());
                AppTools.showAppLogError("PayeFactureActivity", t.getMessage());
                layProgressBar.setVisibility(View.GONE);
            }

        });

    }

    @Override
    public void onPause() {
        super.onPause();
        Session.activityStopped(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(PayeFactureActivity.this);
        // On the result screen the progress bar is hidden on return, which covers the case where
        // PdfDownloadTask opened a viewer and left the bar showing.
        if (currentStep > 4) {
            layProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key always leaves the flow through returnToPaiement, whereas the
        // on-screen back button moves back one step.
        onBackClicked(null);
    }

    public void onBackClicked(View view) {
        returnToPaiement();
    }

    public void onLogoutClicked(View view) {
        DataSettings settings = new DataSettings(context);
        settings.logOut();
    }

    public void onHomeButtonClicked(View view) {
        onBackClicked(view);
    }

    /**
     * onPreExecute shows the progress bar, doInBackground copies the response body to a file in
     * the public Downloads folder, and onPostExecute opens the file or reports failure.
     */
    public final class PdfDownloadTask extends AsyncTask<ResponseBody, Void, Boolean> {

        public File pdfFile;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            layProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final Boolean doInBackground(ResponseBody... params) {
            try {

                ResponseBody body = params[0];
                // The millisecond timestamp keeps file names distinct across downloads, in the
                // form FACTURE_<millis>.pdf.
                String fileName = "FACTURE_" + new Date().getTime() + ".pdf";
                pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileName);
                pdfFile.getAbsolutePath();

                byte[] fileReader = new byte[4096];

                body.contentLength();

                InputStream inputStream = body.byteStream();
                OutputStream outputStream = new FileOutputStream(pdfFile);

                // Copies in chunks of up to 4096 bytes until read returns -1; only the count read
                // is written, so the last partial chunk adds no extra bytes.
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
                // Only an IOException maps to false, which onPostExecute turns into a failure
                // dialog.
                return false;
            }
        }

        @Override
        public final void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            // A false or null result hides the progress bar and shows the failure dialog.
            if (bool == null || !bool) {
                layProgressBar.setVisibility(View.GONE);
                Dialogs.alertDialog(context, context.getString(R.string.echoue), context.getString(R.string.action_echoue));
                return;
            }

            try {
                // setAction below replaces the action given to this constructor, and
                // setDataAndType replaces the type set earlier, so the result is a plain view
                // request for the file's content URI.
                Intent target = new Intent("com.adobe.reader");
                target.setType("application/pdf");
                target.setAction(Intent.ACTION_VIEW);
                // The content URI uses the authority packageName + ".provider", which has to match
                // a FileProvider declared for the app; read permission on that URI is granted to
                // the receiving app.
                target.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", pdfFile), "application/pdf");
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(target);
            } catch (Exception e) {
                // Any failure, such as no app able to show PDFs, is logged and hides the progress
                // bar; on success the bar stays visible until onResume.
                e.printStackTrace();
                AppTools.showAppLogError("PayeFactureActivity", e.getMessage());
                layProgressBar.setVisibility(View.GONE);
            }

        }
    }
}
