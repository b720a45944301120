/*
 * Runs a bank transfer flow in four steps: a form that collects up to five transfers into the
 * shared virements list, a recap with a total, an OTP confirmation, and a result screen.
 * currentStep decides which step layout showStep displays, and the step indicators follow it.
 * loadData fills accounts and beneficiaries from the caches or through network callbacks, which
 * call setupAccountSpinner and refreshBeneficiaries. The progress bar hides only once both lists
 * are marked loaded and the flow is still on step 1. submitVirement checks the form against amount
 * limits and the debit balance before it adds or updates a VirementDto. onValiderButtonClicked
 * then sends the whole list to the pre-execution service.
 */
package com.b3g.banking.umnia.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.b3g.banking.umnia.Services.BeneficiaryServices;
import com.b3g.banking.umnia.Services.VirementServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.b3g.banking.umnia.Validitions.ModelValidations;
import com.b3g.banking.umnia.Widgets.CustomOTP;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.listeners.DismissClickListener;
import app.listeners.VirementAccountsCallback;
import app.listeners.VirementAdapterListener;
import app.listeners.VirementBeneficiaryCallback;
import app.listeners.VirementClickListener;
import app.listeners.VirementHideKeyboardClickListener;
import app.listeners.VirementItemListener;
import app.listeners.VirementOtpClickListener;
import app.listeners.VirementPreTransferCallback;
import app.listeners.VirementRecordClickListener;
import app.listeners.VirementRemoveListener;
import app.listeners.VirementScrollTouchListener;
import app.listeners.VirementTiersCallback;
import app.listeners.VirementTouchListener;

/**
 * The adapters and listener classes receive this activity and read or change its public fields
 * directly, so these fields are shared state rather than private details.
 */
public class VirementActivity extends BaseActivities
{
    /**
     * Fee added to the amount for beneficiaries whose RIB is longer than 11 characters; with 0
     * those additions change nothing.
     */
    public static final double FRAIS = 0;
    /**
     * Static and mutable: submitVirement resets it to 50000 before each check, so the per-transfer
     * and per-account ceiling used there is always 50000.
     */
    public static long maxAmount = 50000L;
    /**
     * Position of the empty placeholder beneficiary that loadData inserts; choosing spinner
     * position 0 is rejected as "no beneficiary chosen".
     */
    public static final int defaultIndex = 0;
    //get controls
    //step 1
    public TextView titleText;
    public ViewGroup step1Layout, permanentLayout, periodicityLayout, addBeneficiaryLayout;
    public EditText amountEdit, motifEdit, dateEdit, dateEndEdit;
    public Spinner debitAccountSpinner, beneficiarySpinner, periodicitySpinner;
    public RecyclerView virementsRecycler, finalRecycler;
    public TextView finalTotalText;
    public Button addVirementButton, effectuerButton;
    public ImageView permanentSwitch;
    public RecyclerView resultsRecycler;
    //step 3
    public CustomOTP otpEdit;
    public ViewGroup closeVirementLayout, layProgressBar, editsLayout, totalLayout;
    public TextView typeVirementText;
    public ImageView closeVirementButton;
    public ViewGroup virementLayout, stepsIndicatorLayout, debitAccountLayout, beneficiariesLayout;

    public View lineShadow;
    public TextView noBeneficiaryText;
    public ScrollView scrollView;
    //get adapters
    public NewVirementsAdapter virementsAdapter, finalAdapter;
    public ResultVirementsAdapter resultAdapter;
    /**
     * Kept as a field so that lambdas, the static helpers and listener objects can reach the
     * activity.
     */
    public VirementActivity context;
    /**
     * Counts how many times the form was reopened empty by onAddNewVirementButtonClicked; nothing
     * shown here reads it.
     */
    public int compt;
    public Info connectedInfo;
    /**
     * Debit accounts for the spinner; the spinner position is used directly as the index into this
     * list.
     */
    public final ArrayList<AccountVm> accounts = new ArrayList<>();
    /**
     * When not empty, index 0 holds a blank placeholder and every later entry is an active,
     * non-system beneficiary.
     */
    public final ArrayList<BeneficiaryDto> beneficiaries = new ArrayList<>();
    public List<String> frequencies = new ArrayList<>();
    public String tomorrowDate;
    /**
     * Each flag is set by its setup method, and hideLoadingIfReady needs both before it hides the
     * progress bar.
     */
    public boolean beneficiariesLoaded = false, accountsLoaded = false;
    /**
     * The one list shared by both NewVirementsAdapter instances and the result adapter, so it is
     * changed in place and never replaced.
     */
    public final ArrayList<VirementDto> virements = new ArrayList<>();
    public final ArrayList<TransferApiResponse> responses = new ArrayList<>();
    /**
     * editing is true while the form edits the entry at editingIndex; submitVirement clears both
     * once it has saved.
     */
    public boolean isFromList = true, editing = false;
    public int editingIndex = -1;
    /**
     * Ranges from 1 to 4 and matches the four step layouts; index 0 of stepLayoutIds belongs to
     * step 1.
     */
    public int currentStep = 1;
    public double totalAmount = 0;
    /**
     * True while the entry form is expanded; submitVirement and the add or effectuer buttons
     * branch on it.
     */
    public boolean formOpen = true;
    /**
     * There are three indicator images but four layouts, so showStep guards the image lookup with
     * j < stepImageIds.length.
     */
    public final int[] stepImageIds = {R.id.img_step1, R.id.img_step2, R.id.img_step3};
    public final int[] stepLayoutIds = {
            R.id.lay_virement_step_1, R.id.lay_virement_step_2,
            R.id.lay_virement_step_3, R.id.lay_virement_step_4
    };
    /**
     * Both values are fixed when the activity is created and are not refreshed later, even if the
     * screen stays open for a long time.
     */
    public final String todayDate = AppTools.dateToString(new Date());
    public final Date now = new Date();

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option_virement);
        context = this;

        // Tomorrow's date string is used as the earliest start date for permanent transfers and as
        // the threshold for scheduled (echeance) ones.
        GregorianCalendar cal = new GregorianCalendar();
        cal.add(Calendar.DATE, 1);
        tomorrowDate = AppTools.dateToString(cal.getTime());
        //get controls
        typeVirementText = findViewById(R.id.typevirement);
        addBeneficiaryLayout = findViewById(R.id.lay_add_beneficiary);
        totalLayout = findViewById(R.id.lay_total);
        totalLayout.setVisibility(View.GONE);
        titleText = findViewById(R.id.txt_activity_title);
        closeVirementLayout = findViewById(R.id.lay_close_virement);
        editsLayout = findViewById(R.id.lay_edits_virement);
        closeVirementButton = findViewById(R.id.btn_close_virement);
        virementLayout = findViewById(R.id.lay_virement);
        lineShadow = findViewById(R.id.line_shadow);
        stepsIndicatorLayout = findViewById(R.id.lay_steps_indicator);
        step1Layout = findViewById(R.id.lay_virement_step_1);
        scrollView = findViewById(R.id.scrollView_s1);
        debitAccountSpinner = findViewById(R.id.spinner_compte_debiter);
        debitAccountLayout = findViewById(R.id.lay_compte_debiter);
        beneficiarySpinner = findViewById(R.id.spinner_beneficiaires);
        noBeneficiaryText = findViewById(R.id.no_beneficiary);
        beneficiariesLayout = findViewById(R.id.lay_beneficiaires);
        permanentSwitch = findViewById(R.id.imageView2);
        permanentLayout = findViewById(R.id.lay_permanent);
        periodicitySpinner = findViewById(R.id.spinner_periodicite);
        periodicityLayout = findViewById(R.id.lay_periodicite);
        amountEdit = findViewById(R.id.edt_montant);
        motifEdit = findViewById(R.id.edt_motif);
        AppTools.UpperCased(motifEdit);
        dateEdit = findViewById(R.id.edt_date);
        dateEndEdit = findViewById(R.id.edt_date_fin);
        effectuerButton = findViewById(R.id.btn_effectuer);
        addVirementButton = findViewById(R.id.btn_ajouter_new_virement);
        virementsRecycler = findViewById(R.id.recyclerView_virements);
        // Both adapters wrap the same virements list, so one notifyDataSetChanged per adapter
        // keeps the form list and the recap list in step.
        virementsAdapter = new NewVirementsAdapter(context, virements, 2);
        virementsRecycler.setLayoutManager(new LinearLayoutManager(context));
        virementsRecycler.setAdapter(virementsAdapter);
        finalRecycler = findViewById(R.id.recyclerView_virements_final);
        finalAdapter = new NewVirementsAdapter(context, virements, 3);
        finalRecycler.setLayoutManager(new LinearLayoutManager(context));
        finalRecycler.setAdapter(finalAdapter);
        finalTotalText = findViewById(R.id.txt_final_total);

        otpEdit = findViewById(R.id.edt_otp);

        resultsRecycler = findViewById(R.id.recyclerView_results_virement);
        resultsRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Results are shown by pairing the virements entries with the responses list, which
        // showStep clears on steps 2 and 3.
        resultAdapter = new ResultVirementsAdapter(context, virements, responses);
        resultsRecycler.setAdapter(resultAdapter);

        layProgressBar = findViewById(R.id.layout_progress);
        layProgressBar.setVisibility(View.GONE);
        lineShadow.setVisibility(View.GONE);

        // Replaces any earlier filters on the reason field; the upper-casing set up just before
        // may rely on a filter, so the order of these two calls matters.
        motifEdit.setFilters(new InputFilter[]{AppConstants.filterNoAccentsCharacters});
        // The close button is shown only when at least one transfer already exists.
        closeVirementButton.setVisibility(virements.size() < 1 ? View.GONE : View.VISIBLE);
        titleText.setText(R.string.virement);

        // periodicitySpinner
        frequencies.clear();
        // Periodicity labels come from a resource array; AppConfig.valuePeriodicite is indexed by
        // the same spinner position in submitVirement, so the two must keep the same order.
        frequencies = Arrays.asList(getResources().getStringArray(R.array.frequences));
        if (frequencies != null) {
            SpinnerAppAdapter adapter = new SpinnerAppAdapter(this, R.layout.item_spinner_app, frequencies);
            periodicitySpinner.setAdapter(adapter);
            periodicityLayout.setOnClickListener(new VirementClickListener(this));
            periodicitySpinner.setOnTouchListener(new VirementTouchListener(this));
        }
        // The scroll view, the final list and the periodicity controls delegate their events to
        // listener objects that get this activity.
        scrollView.setOnTouchListener(new VirementScrollTouchListener(this));
        finalAdapter.setOnDataChangeListener(new VirementItemListener(this));
    // Runs before loadData so that step 1 is on screen and the list and form are reset before any
    // data arrives.
    showStep(true);
        virementsAdapter.setOnDataChangeListener(new VirementAdapterListener(this));
        ((Button) findViewById(R.id.btn_validation)).setOnClickListener(new VirementOtpClickListener(this));
        // With no connection the user is offered a retry that calls loadData; dismissing the
        // dialog any other way leaves the lists empty.
        if (!AppTools.isOnline(this)) {
            new AlertDialog.Builder(context)
                    .setMessage(getString(R.string.non_connexion))
                    .setPositiveButton(getString(R.string.retry), (dialog, which) -> loadData())
                    .show();
        } else {
            loadData();
        }
        // Keeps the transfer type label in line with the date field: a date equal to today's
        // formatted date is swapped for the localized "today" label with the plain title, and any
        // other date gets the scheduled title unless the transfer is permanent.
        dateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                if (editable != null && !editable.toString().isEmpty()) {
                    if (!dateEdit.getText().equals(getString(R.string.today))) {
                        AppTools.showAppLog("DATE", "edtDate = " + dateEdit.getText());
                        AppTools.showAppLog("DATE", "today   = " + AppTools.dateToString(new Date()));
                        // Both sides are trimmed, so only a value exactly equal to today's
                        // formatted date takes the "today" path.
                        if (!dateEdit.getText().toString().trim().equals(AppTools.dateToString(new Date()).trim())) {
                            if (!permanent) {
                                typeVirementText.setText(getString(R.string.virement) + " " + getString(R.string.echeance));
                            }
                        } else {
                            // setText fires this watcher again with the label text.
                            dateEdit.setText(getString(R.string.today));
                            typeVirementText.setText(getString(R.string.virement));
                        }
                    }
                }
            }
        });
        // Set after the watcher is attached so that the watcher handles the initial date.
        dateEdit.setText(AppTools.dateToString(new Date()));
    }
    /**
     * Toggled only through onPermanentButtonClicked, populateEditForm and resetForm; it decides
     * whether submitVirement builds a PERMANENT transfer.
     */
    public boolean permanent = false;

    public void onBackClicked (View view)
    {
        // Asks for confirmation when a request is in progress, or when work would be lost on steps
        // 1 to 3 (step past 1 or transfers listed). For example, on step 4 with nothing loading,
        // it leaves at once.
        if (layProgressBar.getVisibility() == View.VISIBLE || ((currentStep > 1 || virements.size() > 0) && currentStep < 4)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(getString(R.string.abandonner_virement));
            builder.setPositiveButton(context.getString(R.string.oui), (dialogInterface, i) -> goToMain());
            builder.setNegativeButton(context.getString(R.string.non), new DismissDialogListener());
            builder.create().show();

        } else {
            goToMain();
        }
    }

    /**
     * Starts MainActivity and finishes this one, so the transfer state is not kept on the back
     * stack.
     */
    public final void goToMain ()
    {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();

    }

    public void onHomeButtonClicked (View view)
    {
        goToMain();
    }

    public void onLogoutClicked (View view)
    {
        DataSettings logout = new DataSettings(context);
        logout.logOut();
    }

    /**
     * Uses cached user, accounts and beneficiaries when present, otherwise fetches them. The
     * callbacks are expected to fill the lists and call setupAccountSpinner/refreshBeneficiaries so
     * hideLoadingIfReady can hide the progress bar.
     */
    public final void loadData ()
    {
        if (AppCaches.getConnectedUser() != null) {
            connectedInfo = AppCaches.getConnectedUser();
        } else {
            AccountServices service = ApiService.initRetrofit().create(AccountServices.class);
            service.getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new VirementTiersCallback(this));
        }
        // accounts details
        if (AppCaches.getAccountsConnectedUser() != null) {
            accounts.clear();
            for (AccountVm accountVm : AppCaches.getAccountsConnectedUser()) {
                // Accounts whose type number appears in AppConfig.amalyAccount cannot be debited
                // here and are left out.
                if (!Arrays.asList(AppConfig.amalyAccount).contains(accountVm.getAccountTypeNumber())) {
                    accounts.add(accountVm);
                }
            }
            setupAccountSpinner();
        } else {
            layProgressBar.setVisibility(View.VISIBLE);
            AccountServices service = ApiService.initRetrofit().create(AccountServices.class);
            service.getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new VirementAccountsCallback(this));
        }
        // Only beneficiaries with getIsSystem() == 0 that are active are kept.
        if (AppCaches.getBeneficiairesConnectedUser() != null) {
            beneficiaries.clear();
            for (BeneficiaryDto beneficiary : AppCaches.getBeneficiairesConnectedUser()) {
                if (beneficiary.getIsSystem() == 0 && beneficiary.isActive()) {
                    // The placeholder is added just before the first kept beneficiary, so if none
                    // qualify the list stays empty and refreshBeneficiaries disables the buttons.
                    if (beneficiaries.isEmpty()) {
                        beneficiaries.add(defaultIndex, new BeneficiaryDto());
                    }
                    beneficiaries.add(beneficiary);
                }
            }
            refreshBeneficiaries();
        } else {
            layProgressBar.setVisibility(View.VISIBLE);
            // The request asks only for beneficiary type "1".
            ArrayList<String> types = new ArrayList<>();
            types.add("1");
            BeneficiaryServices beneficiaryService = ApiService.initRetrofit().create(BeneficiaryServices.class);
            beneficiaryService.getBeneficiaryCards(types, AppConstants.X_TOKEN).enqueue(new VirementBeneficiaryCallback(this));
        }
    }

    /**
     * Called by both setup methods; the second of them to finish is the one that hides the bar.
     * For example, accounts loaded first leave the bar visible until the beneficiaries arrive.
     */
    public final void hideLoadingIfReady ()
    {
        boolean beneficiariesReady = beneficiariesLoaded;
        boolean accountsReady = accountsLoaded;

        // Later steps manage the progress bar themselves, so a late-loading list does not hide it
        // there.
        if (currentStep != 1 || !accountsReady || !beneficiariesReady) {
            return;
        }

        layProgressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the shadow line under the header once step 1 has scrolled back to the top.
     */
    public final ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = () -> {
        if (step1Layout.getVisibility() == View.VISIBLE && scrollView.getScrollY() == 0) {
            lineShadow.setVisibility(View.GONE);
        }
    };

    /**
     * clearAll matters only on step 1: true starts a fresh batch with the list emptied, false
     * switches the form to edit mode with the list and add button hidden.
     */
    public final void showStep (boolean clearAll)
    {
        AppTools.hideSoftKeyboard(this);
        lineShadow.setVisibility(View.GONE);
        stepsIndicatorLayout.setVisibility(View.GONE);
        // Example with currentStep = 2: images 0 and 1 show step_on, image 2 shows step_off, and
        // only the layout at index 1 is visible.
        for (int j = 0; j < stepLayoutIds.length; j++) {
            if (j < stepImageIds.length) {
                ((ImageView) findViewById(stepImageIds[j])).setImageResource(
                        j < currentStep ? R.drawable.step_on : R.drawable.step_off);
            }
            ((ViewGroup) findViewById(stepLayoutIds[j])).setVisibility(
                    (j + 1) == currentStep ? View.VISIBLE : View.GONE);
        }
        // Default visibility for the buttons and list; the edit branch of step 1 then hides some
        // of them again.
        addVirementButton.setVisibility(View.VISIBLE);
        virementsRecycler.setVisibility(View.VISIBLE);
        effectuerButton.setVisibility(View.VISIBLE);
        effectuerButton.setText(getString(R.string.effectuer));
        closeVirementLayout.setVisibility(View.VISIBLE);
        switch (currentStep) {
            case 1:
                if (clearAll) {
                    titleText.setText(R.string.virement);
                    totalAmount = 0;
                    virements.clear();
                    resetForm();
                    // Posted so the scroll runs after layout, when the reset content has its final
                    // height.
                    scrollView.post(new Runnable()
                    {
                        @Override
                        public void run ()
                        {
                            scrollView.fullScroll(ScrollView.FOCUS_UP); // Ensure the ScrollView starts at the top.
                        }
                    });
                    virementsRecycler.setVisibility(View.VISIBLE);

                    formOpen = true;
                } else {
                    // Edit mode keeps the form visible but hides the list and the add button, and
                    // the main button reads "modifier".
                    titleText.setText(R.string.modifier);
                    virementLayout.setVisibility(View.VISIBLE);
                    closeVirementLayout.setVisibility(View.VISIBLE);
                    virementsRecycler.setVisibility(View.GONE);
                    addVirementButton.setVisibility(View.GONE);
                    effectuerButton.setText(getString(R.string.modifier));
                }
                break;

            case 2:
                titleText.setText(R.string.recapitulatif);
                // The form is reset on the recap step so a draft does not remain, and the total is
                // recalculated from the list.
                resetForm();
                updateTotal();

                lineShadow.setVisibility(View.GONE);
                layProgressBar.setVisibility(View.GONE);
                // Responses are cleared on steps 2 and 3 so that results from an earlier attempt
                // are not matched against the current list.
                responses.clear();
                break;
            case 3:
                titleText.setText(R.string.confirmer);
                responses.clear();
                lineShadow.setVisibility(View.GONE);
                // The OTP field is cleared and focused with the keyboard open each time step 3 is
                // entered.
                otpEdit.setText("");
                otpEdit.requestFocus();
                AppTools.showSoftKeyboard(this);
                layProgressBar.setVisibility(View.GONE);
                break;
            case 4:
                titleText.setText(R.string.resultat);
                lineShadow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Marks beneficiaries loaded before the null check, so the loading state moves on even when
     * there is nothing to show.
     */
    public final void refreshBeneficiaries ()
    {
        beneficiariesLoaded = true;
        hideLoadingIfReady();
        if (beneficiaries == null) {
            return;
        }

        // Since loadData puts a placeholder in front of the first real entry, a non-empty list
        // holds at least two items.
        boolean enabled = beneficiaries.size() > 0;
        effectuerButton.setClickable(enabled);
        effectuerButton.setEnabled(enabled);
        addVirementButton.setEnabled(enabled);
        addVirementButton.setClickable(enabled);

        noBeneficiaryText.setVisibility(beneficiaries.size() > 0 ? View.GONE : View.VISIBLE);
        // With no beneficiaries the buttons are greyed out and the spinner adapter is left
        // unchanged.
        if (beneficiaries.size() <= 0) {
            effectuerButton.setBackgroundResource(R.drawable.border_solid_grey);
            addVirementButton.setBackgroundResource(R.drawable.border_solid_grey);
            addVirementButton.setTextColor(getResources().getColor(R.color.white));
            return;
        } else {
            effectuerButton.setBackgroundResource(R.drawable.btn_app_theme);
            addVirementButton.setBackgroundResource(R.drawable.btn_add_virement_theme);
            addVirementButton.setTextColor(getResources().getColor(R.color.app_text_color));
        }
        SpinnerAppAdapter adapter = new SpinnerAppAdapter(this,
                R.layout.item_spinner_app, beneficiaries);
        beneficiarySpinner.setAdapter(adapter);
        beneficiariesLayout.setOnClickListener(new VirementRecordClickListener(this));
        // Returning false lets the spinner still handle the touch after the keyboard is hidden.
        beneficiarySpinner.setOnTouchListener((v, event) -> {
            AppTools.hideSoftKeyboard(VirementActivity.this);
            return false;
        });
    }

    /**
     * Sets the accounts flag first, for the same reason as refreshBeneficiaries.
     */
    public final void setupAccountSpinner ()
    {
        accountsLoaded = true;
        hideLoadingIfReady();
        if (accounts == null) {
            return;
        }
        SpinnerAppAdapter adapter = new SpinnerAppAdapter(this, R.layout.item_spinner_app, accounts);
        debitAccountSpinner.setAdapter(adapter);
        debitAccountLayout.setOnClickListener(new VirementHideKeyboardClickListener(this));
        debitAccountSpinner.setOnTouchListener((v, event) -> {
            AppTools.hideSoftKeyboard(VirementActivity.this);
            return false;
        });
    }

    /**
     * Sends the whole virements list to the pre-execution endpoint in one call;
     * VirementPreTransferCallback handles the answer and the progress bar.
     */
    public void onValiderButtonClicked (View view)
    {
        layProgressBar.setVisibility(View.VISIBLE);

        AppTools.gsonLog("VirementActivityFF", "MODEL", virements);


        AppTools.gsonLog("VirementActivityFF", "MODEL", virements);
        Gson g = new Gson();
        String jj = g.toJson(virements);

        VirementServices service = ApiService.initRetrofit().create(VirementServices.class);
        service.preMultipleVirementExecute(virements, AppConstants.X_TOKEN).enqueue(new VirementPreTransferCallback(this));

    }

    /**
     * Turns the "today" label back into a date before parsing it. Permanent transfers cannot start
     * on or before the moment the activity was created, so they move to tomorrow. One-off
     * transfers after tomorrow are titled as scheduled, and any other one-off date is reset to
     * today with the plain title.
     */
    public final void updateDateAndTitle ()
    {
        String dateString = dateEdit.getText().toString();
        if (dateString.equals(getString(R.string.today))) {
            dateString = todayDate;
        }
        // now is the creation time, so a parsed date is "past" when it is not later than that
        // moment.
        boolean isPast = AppTools.stringToDate(dateString).getTime() <= now.getTime();
        if (permanent) {
            typeVirementText.setText(getString(R.string.virement) + " " + getString(R.string.permanent));
            if (isPast) {
                // setText here also fires the date watcher in onCreate.
                dateEdit.setText((tomorrowDate));
            }
        } else {
            Date dateTomorrow = AppTools.stringToDate(tomorrowDate);
            Date date = AppTools.stringToDate(dateString);
            if (date.getTime() > dateTomorrow.getTime()) {
                typeVirementText.setText(getString(R.string.virement) + " " + getString(R.string.echeance));
            } else {
                dateEdit.setText((todayDate));
                typeVirementText.setText(getString(R.string.virement));
            }
        }
    }

    /**
     * Sums the amounts only when there are at least two transfers. For example, 100 and 250.5 give
     * a totalAmount of 350.5, which is formatted into finalTotalText.
     */
    public final void updateTotal ()
    {
        // With zero or one transfer, totalAmount keeps its previous value.
        if (virements.size() <= 1) {
            totalLayout.setVisibility(View.GONE);
            finalTotalText.setVisibility(View.GONE);
        } else {
            totalLayout.setVisibility(View.GONE);
            finalTotalText.setVisibility(View.GONE);
            totalAmount = 0;
            for (int j = 0; j < virements.size(); j++) {
                totalAmount += virements.get(j).getAmount();
            }
            finalTotalText.setText(AppTools.formatNumber(totalAmount));
        }
    }

    /**
     * Flips between one-off and permanent mode, showing or hiding the end-date and periodicity
     * block, then re-checks the date through updateDateAndTitle.
     */
    public void onPermanentButtonClicked (View view)
    {
        if (permanent) {
            permanent = false;
            permanentSwitch.setImageResource(R.drawable.swithc_off);
            permanentLayout.setVisibility(View.GONE);
        } else {
            permanent = true;
            permanentSwitch.setImageResource(R.drawable.swithc_on);
            permanentLayout.setVisibility(View.VISIBLE);
        }

        updateDateAndTitle();
    }

    /**
     * Clears the selections in both adapters and every form field. The form always ends in one-off
     * mode on today's date.
     */
    public final void resetForm ()
    {
        closeVirementButton.setVisibility(virements.size() < 1 ? View.GONE : View.VISIBLE);
        virementsAdapter.SELECTED_ITEM = -1;
        finalAdapter.SELECTED_ITEM = -1;
        beneficiarySpinner.setSelection(0);
        virementsAdapter.notifyDataSetChanged();
        finalAdapter.notifyDataSetChanged();
        amountEdit.setText("");
        motifEdit.setText("");
        dateEdit.setText(AppTools.dateToString(new Date()));
        dateEndEdit.setText("");
        periodicitySpinner.setSelection(0);
        permanentLayout.setVisibility(View.GONE);
        // Set to true only so that the toggle that follows flips it to false and also refreshes
        // the switch image, the layout and the title.
        permanent = true;
        onPermanentButtonClicked(null);
    }

    /**
     * The add-beneficiary prompt is shown only while no transfer has been added.
     */
    public final void updateEmptyState ()
    {
        if (virements.isEmpty()) {
            addBeneficiaryLayout.setVisibility(View.VISIBLE);
        } else {
            addBeneficiaryLayout.setVisibility(View.GONE);
        }
    }

    public void onBtnAddBenefiaryClicked (View v)
    {
        Intent addBene = new Intent(context, AjouterBeneficiaireActivity.class);
        // The extra "V" tells the add-beneficiary screen which flow opened it.
        addBene.putExtra("EXTRA_BACK_TO_FROM_BENEFICIQRY", "V");
        startActivity(addBene);
    }

    /**
     * Refuses a sixth transfer. With the form open, it saves the current entry without moving on,
     * or re-expands collapsed fields. With the form closed, it reopens an empty form.
     */
    public void onAddNewVirementButtonClicked (View view)
    {
        if (virements.size() >= 5) {
            Dialogs.alertDialog(context, "", getString(R.string.error_limit_virement));
            return;
        }
        virementsRecycler.setVisibility(View.VISIBLE);
        // A collapsed form (edit fields hidden) is only re-expanded here, and nothing is
        // submitted.
        if (formOpen) {
            if (editsLayout.getVisibility() == View.VISIBLE) {
                submitVirement(false);
            } else {
                onLayCloseVirementClicked(null);
            }

        } else {
            resetForm();
            formOpen = true;
            virementLayout.setVisibility(View.VISIBLE);
            closeVirementLayout.setVisibility(View.VISIBLE);
            editsLayout.setVisibility(View.VISIBLE);
            closeVirementButton.setImageResource(R.drawable.ic_x2);
            compt++;
        }
    }

    /**
     * With the form open or an edit in progress, it submits and moves on. Otherwise the list is
     * already complete, and it moves straight to the next step.
     */
    public void onEffectuerButtonClicked (View view)
    {
        if (formOpen || editing) {
            if (editsLayout.getVisibility() == View.VISIBLE || editing) {
                submitVirement(true);
            } else {
                onLayCloseVirementClicked(null);
            }
        } else {
            currentStep++;
            showStep(true);
        }
    }

    /**
     * Validation stops at the first failure and shows its dialog in this order: accounts present,
     * beneficiaries present, a real beneficiary chosen, amount present and between 10 and
     * maxAmount, reason valid, then date rules and the balance and limit checks for immediate
     * transfers. When editing, the list entry is changed in place.
     */
    public final void submitVirement (boolean fromEffectuer)
    {
        // Any exception not handled further in, such as Double.valueOf on text that is not a
        // number, ends the method with no dialog.
        try {
            // accounts of this domain are not checked against amount limits or balance
            boolean unlimitedDomain = false;
            if (connectedInfo != null && connectedInfo.getDomain() != null) {
                if (connectedInfo.getDomain().equals("341")) {
                    unlimitedDomain = true;
                }
            }
            AppTools.hideSoftKeyboard(this);

            // An empty accounts list also means there is no valid spinner position for the lookup
            // further down.
            if (accounts.size() <= 0) {
                Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.compte_debiter));
                return;
            }
            if (beneficiaries.size() <= 0) {
                Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.no_benificiary));
                return;
            }
            if (beneficiarySpinner.getSelectedItemPosition() == 0) {
                Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.choisissez_beneficiaire));

                return;
            }
            double prevAmount = 0;
            double fraisVirement = 0;
            VirementDto vir;
            // For an edit, the entry's earlier amount (with fee) is remembered so that the entry
            // is not counted twice against the balance and the limit. This applies only to NORMAL
            // transfers outside the unlimited domain.
            if (editing) {
                vir = virements.get(editingIndex);
                if (vir.getTransferType() == Enums.TRANSFER_TYPE.NORMAL.value() && !unlimitedDomain) {
                    prevAmount = vir.getAmount();
                    if (vir.getCreditedAccount().length() > 11) {
                        prevAmount += FRAIS;
                    }
                }
            } else {
                // A new DTO is added to the list only at the end, after every check has passed.
                vir = new VirementDto();
            }
            // Spinner positions index straight into the lists, so the beneficiary at position 0 is
            // the placeholder rejected above.
            AccountVm deb = accounts.get(debitAccountSpinner.getSelectedItemPosition());
            BeneficiaryDto bene = beneficiaries.get(beneficiarySpinner.getSelectedItemPosition());
            // validate the amount
            if (TextUtils.isEmpty(amountEdit.getText())) {
                Dialogs.alertDialog(context, "", getString(R.string.erreur_amount_vide));
                return;
            }
            // Double.valueOf throws on text that is not a number; the outer catch then ends the
            // method silently.
            double amount = Double.valueOf(amountEdit.getText().toString());
            if (bene.getRib().length() > 11) {
                maxAmount = 50000L;
            } else {
                maxAmount = 50000L;
            }
            // The lower bound of 10 applies in every domain; the upper bound is skipped for the
            // unlimited domain.
            if (amount < 10) {
                Dialogs.alertDialog(context, "", getString(R.string.erreur_limit_montant));
                return;
            } else if (amount > maxAmount && !unlimitedDomain) {

                Dialogs.alertDialog(context, "", getString(R.string.erreur_limit_montant));
                return;
            }
            // check the solde of the selected account
            double debitedAccBalance = deb.getBalance();
            // Available balance is the account balance minus NORMAL transfers already queued from
            // the same account. For example, a balance of 1000 with 300 queued leaves 700, so a
            // new 800 fails the balance check below.
            for (VirementDto v : virements
            ) {
                if (!unlimitedDomain && v.getDebitedAccount() == deb.getAccountNumber()) {
                    if (v.getTransferType() == Enums.TRANSFER_TYPE.NORMAL.value()) {
                        debitedAccBalance = debitedAccBalance - v.getAmount();
                        if (v.getCreditedAccount().length() > 11) {
                            debitedAccBalance = debitedAccBalance - FRAIS;
                        }
                    }
                }
            }
            // When editing a transfer from the same account, its earlier amount is added back so
            // that it is not subtracted twice.
            if (editing && deb.getAccountNumber().equals(vir.getDebitedAccount() + "")) {
                debitedAccBalance += prevAmount;
            }
            // validate motif
            try {
                // The validator reports problems by throwing, and its message is shown as the
                // error.
                ModelValidations.motifValidation(context, motifEdit.getText().toString());
            } catch (Exception e) {
                Dialogs.alertDialog(context, "", e.getMessage());
                return;
            }
            // The localized "today" label is mapped to today's date string before any parsing or
            // comparison.
            String selectedDate = dateEdit.getText().toString().trim();
            if (selectedDate.equals(getString(R.string.today).trim())) {
                selectedDate = todayDate;
            } else {
                selectedDate = dateEdit.getText().toString();
            }
            // Immediate only when not permanent and the field shows the "today" label; every other
            // case is scheduled or permanent.
            if (!permanent && dateEdit.getText().toString().equals(getString(R.string.today)) && selectedDate.equals(todayDate)) {
                // virement immediat
                double totalVirementsAmount = 0;
                // Sums the NORMAL transfers already queued from this account, for the per-account
                // ceiling.
                for (VirementDto virodirect : virements
                ) {
                    if (virodirect.getTransferType() == Enums.TRANSFER_TYPE.NORMAL.value()) {
                        if (virodirect.getDebitedAccount().equals(deb.getAccountNumber())) {
                            totalVirementsAmount += virodirect.getAmount();
                        }

                    }
                }
                // Example: 30000 and 15000 already queued from one account plus a new 6000 gives
                // 51000, which is above 50000 and is rejected. When editing that account's own
                // entry, its earlier amount is taken off first.
                if (!unlimitedDomain) {
                    if (deb.getAccountNumber().equals(vir.getDebitedAccount() + "")) {
                        totalVirementsAmount = totalVirementsAmount - prevAmount;
                    }
                    if (bene.getRib().length() > 11) {
                        // For RIBs longer than 11 characters the fee counts in both the limit and
                        // the balance check; fraisVirement stays 0 in this method.
                        if ((totalVirementsAmount + amount + fraisVirement + 0) > maxAmount) {
                            Dialogs.alertDialog(context, "", getString(R.string.erreur_limit_montant));
                            return;
                        } else if (amount + fraisVirement > debitedAccBalance) {
                            Dialogs.alertDialog(context, "", getString(R.string.erreur_insuffisant_solde));
                            return;
                        } else {
                        }
                    } else {
                        if ((totalVirementsAmount + amount + fraisVirement) > maxAmount) {
                            Dialogs.alertDialog(context, "", getString(R.string.erreur_limit_montant));
                            return;
                        } else if (amount > debitedAccBalance) {
                            Dialogs.alertDialog(context, "", getString(R.string.erreur_insuffisant_solde));
                            return;

                        } else {
                        }
                    }
                }
                // Immediate transfers store today's date, in yyyy-MM-dd form, as their start date.
                vir.setPermanentStartDate(getStringFormattedDate(selectedDate));
                vir.setTransferType(Enums.TRANSFER_TYPE.NORMAL.value());
            } else {
                try {
                    // Permanent transfers need a start date before the end date, checked by
                    // compareToDateValidation, and take their frequency code from the periodicity
                    // spinner position.
                    if (permanent) {
                        ModelValidations.compareToDateValidation(context, selectedDate,
                                getString(R.string.date_execution), dateEndEdit.getText().toString(),
                                getString(R.string.date_fin));
                        vir.setPermanentStartDate(getStringFormattedDate(selectedDate));
                        vir.setPermanentEndDate(getStringFormattedDate(dateEndEdit.getText().toString()));
                        vir.setTransferType(Enums.TRANSFER_TYPE.PERMANENT.value());
                        vir.setFrequency(AppConfig.valuePeriodicite[periodicitySpinner.getSelectedItemPosition()]);
                    } else {
                        // This inner check only matches when permanent is false, which is already
                        // handled by the immediate branch, so non-permanent dates that reach here
                        // become ECHEANCE.
                        if (dateEdit.getText().toString().equals(getString(R.string.today)) && selectedDate.equals(todayDate)) {
                            vir.setTransferType(Enums.TRANSFER_TYPE.NORMAL.value());
                            vir.setPermanentStartDate(getStringFormattedDate(selectedDate));
                        } else {
                            vir.setTransferType(Enums.TRANSFER_TYPE.ECHEANCE.value());
                            vir.setPermanentStartDate(getStringFormattedDate(selectedDate));
                        }
                    }
                } catch (Exception e) {
                    Dialogs.alertDialog(context, getString(R.string.erreur), e.getMessage());
                    return;
                }
            }
            // The local time is formatted without a zone, and a fixed fraction and "Z" are added
            // to it.
            vir.setExecutionDate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()) + ".369Z");
            double finalAmount = 0;
            try {
                // Rounds to cents: 10.006 becomes 1000.6, rounds to 1001, and ends as 10.01.
                finalAmount = (double) Math.round((amount * 100)) / 100;
            } catch (Exception e) {
            }

            vir.setAmount(finalAmount);
            vir.setDebitedAccount(deb.getAccountNumber());
            vir.setCreditedAccount(bene.getRib());
            vir.setComment(motifEdit.getText().toString());
            vir.setBeneficiaryName(bene.getFirstName().toUpperCase() + " " + bene.getLastName().toUpperCase());
            vir.setClientId(AppConstants.CUSTOMER_ID);
            // An edited DTO is already in the list, so only new ones are appended.
            if (!editing) {
                virements.add(vir);
                updateEmptyState();
            } else {
                titleText.setText(R.string.virement);
            }
            if (fromEffectuer) {
                // After an edit started from the list, it returns to the list with the edited row
                // selected instead of moving to the next step.
                if (editing && isFromList) {
                    virementsRecycler.setVisibility(View.VISIBLE);
                    resetForm();
                    virementsAdapter.SELECTED_ITEM = editingIndex;
                    virementsAdapter.notifyDataSetChanged();
                    addVirementButton.setVisibility(View.VISIBLE);
                    effectuerButton.setVisibility(View.VISIBLE);
                    effectuerButton.setText(getString(R.string.effectuer));
                    if (formOpen) {
                        virementLayout.setVisibility(View.VISIBLE);
                        editsLayout.setVisibility(View.GONE);
                        closeVirementLayout.setVisibility(View.VISIBLE);
                        closeVirementButton.setImageResource(R.drawable.down);
                    } else {
                        virementLayout.setVisibility(View.GONE);
                    }

                } else {
                    // A new entry submitted through the main button moves to the recap;
                    // showStep(true) clears only when currentStep is 1.
                    currentStep++;
                    showStep(true);
                }
            } else {
                // Submitting through the add button keeps the form open and empty for the next
                // transfer.
                closeVirementLayout.setVisibility(View.VISIBLE);
                closeVirementButton.setImageResource(R.drawable.ic_x2);
                resetForm();
                scrollView.post(new Runnable()
                {
                    @Override
                    public void run ()
                    {
                        scrollView.fullScroll(ScrollView.FOCUS_UP); // Ensure the ScrollView starts at the top.
                    }
                });
            }
            // At five transfers the form is closed so that no further entry can be started.
            if (virements.size() >= 5) {
                virementLayout.setVisibility(View.GONE);
                formOpen = false;
            }
            // Edit state is cleared on every successful path that reaches here, whatever the
            // branch.
            editing = false;
            editingIndex = -1;
        } catch (Exception e) {

        }
    }

    /**
     * Loads an existing transfer into the form in edit mode. The matching loops do not break, so
     * the last match wins. The form starts in one-off mode, and only a PERMANENT transfer turns
     * the switch back on and restores its end date and frequency.
     */
    public static void populateEditForm (VirementActivity activity, VirementDto vir)
    {
        activity.titleText.setText(R.string.modifier);
        activity.currentStep = 1;
        activity.showStep(false);
        activity.virementLayout.setVisibility(View.VISIBLE);
        activity.closeVirementLayout.setVisibility(View.GONE);
        activity.editsLayout.setVisibility(View.VISIBLE);
        // An account is selected by exact equality of account number; with no match, the spinner
        // keeps its current selection.
        for (int j = 0; j < activity.accounts.size(); j++) {
            if (activity.accounts.get(j).getAccountNumber().equals(vir.getDebitedAccount())) {
                activity.debitAccountSpinner.setSelection(j);
            }
        }
        // beneficiaries
        for (int j = 0; j < activity.beneficiaries.size(); j++) {
            // Entries with a null RIB, such as the placeholder, are skipped.
            BeneficiaryDto bene = activity.beneficiaries.get(j);
            if (bene.getRib() != null && bene.getRib().equals((vir.getCreditedAccount()))) {
                activity.beneficiarySpinner.setSelection(j);
            }
        }
        // Starts from one-off mode so that a non-permanent entry never keeps the switch from an
        // earlier edit.
        activity.permanent = false;
        activity.permanentSwitch.setImageResource(R.drawable.swithc_off);
        activity.permanentLayout.setVisibility(View.GONE);
        // date
        activity.dateEdit.setText(getStringFormattedDate2(vir.getExecutionDate().substring(0, 10)));
        if (vir.getPermanentStartDate() != null) {

            activity.dateEdit.setText(getStringFormattedDate2(vir.getPermanentStartDate()));
        }

        // amount
        activity.amountEdit.setText(vir.getAmount() + "");
        // Setting the text fires any watchers on the field, the same as typing it.
        activity.motifEdit.setText(vir.getComment());
        // Only permanent transfers restore the switch, end date and frequency; other types stay
        // in one-off mode.
        if (vir.getTransferType() == Enums.TRANSFER_TYPE.PERMANENT.value()) {
            // Each field is set directly instead of through onPermanentButtonClicked, so the
            // values just restored are not toggled again.
            activity.permanent = true;
            activity.permanentSwitch.setImageResource(R.drawable.swithc_on);
            activity.permanentLayout.setVisibility(View.VISIBLE);
            activity.dateEndEdit.setText(VirementActivity.getStringFormattedDate2(vir.getPermanentEndDate()));
            for (int j = 0; j < AppConfig.valuePeriodicite.length; j++) {
                if (vir.getFrequency().contains(AppConfig.valuePeriodicite[j])) {
                    activity.periodicitySpinner.setSelection(j);
                }
            }
            // Recomputes the title and may move a start date that is no longer valid to tomorrow.
            activity.updateDateAndTitle();
        }
    }

    /**
     * If the edit fields are showing, it collapses the whole form and marks it closed; otherwise
     * it shows the fields again. The list selection is cleared in both cases.
     */
    public void onCloseVirementButtonClicked (View view)
    {
        closeVirementButton.setImageResource(R.drawable.ic_x2);
        if (editsLayout.getVisibility() == View.VISIBLE) {
            virementLayout.setVisibility(View.GONE);
            formOpen = false;
        } else {
            editsLayout.setVisibility(View.VISIBLE);
        }
        virementsAdapter.SELECTED_ITEM = -1;
        virementsAdapter.notifyDataSetChanged();
    }

    /**
     * The message names the beneficiary; confirming hands the row position to
     * VirementRemoveListener.
     */
    public static void showDeleteDialog (VirementActivity activity, int position, VirementDto vir)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setMessage(activity.getString(R.string.virement_delete_virement_from_list, vir.getBeneficiaryName()));
        builder.setPositiveButton(activity.context.getString(R.string.oui), new VirementRemoveListener(activity, position));
        builder.setNegativeButton(activity.getString(R.string.annuler), new DismissClickListener());
        builder.show();
    }

    /**
     * Converts day/month/year text into the year-month-day form sent with the transfer; text that
     * does not parse gives today's date instead of an error.
     */
    public static String getStringFormattedDate (String date)
    {
        DateFormat parser = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date parsedDate;
        try {
            parsedDate = parser.parse(date);
        } catch (ParseException ex) {
            parsedDate = new Date();
        }

        return formatter.format(parsedDate);
    }

    /**
     * The reverse of getStringFormattedDate, used to show stored dates in the form; text that does
     * not parse also gives today's date.
     */
    public static String getStringFormattedDate2 (String date)
    {
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        DateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date parsedDate;
        try {
            parsedDate = parser.parse(date);
        } catch (ParseException ex) {
            parsedDate = new Date();
        }
        return formatter.format(parsedDate);
    }

    @Override
    public void onPause ()
    {
        super.onPause();
        // Hands a Session for this activity to AppInactiveSession each time the screen pauses.
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume () {
        super.onResume();
        AppTools.activityPaused(this);
    }

    /**
     * Routes the system back key through the same confirmation as the on-screen back button.
     */
    @Override
    public void onBackPressed () {
        onBackClicked(null);
    }

    /**
     * Only expands the edit fields; if they are already showing, nothing else changes apart from
     * the icon.
     */
    public void onLayCloseVirementClicked (View view) {
        closeVirementButton.setImageResource(R.drawable.ic_x2);
        if (editsLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        editsLayout.setVisibility(View.VISIBLE);
        virementsAdapter.SELECTED_ITEM = -1;
        virementsAdapter.notifyDataSetChanged();
    }

}
