/*
 * Runs a payment or recharge for one biller service as a five-step wizard inside a single screen:
 * a form built from the biller's field definitions, a list of unpaid items to pick, a total with a
 * debit account, a one-time-code entry, and a result page that can download a PDF receipt.
 * currentStep is the shared cursor; onNextButtonClicked validates the current step and either
 * advances it or sends a request, and updateStep redraws the screen and runs the work of the step
 * it lands on. The network callbacks and listener classes are given this activity and work through
 * its public fields, so those fields are shared state. onCreate needs both the operator and the
 * service extras; without them the screen returns at once to RechargeTelecomActivity.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.net.Uri;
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
import com.b3g.banking.umnia.Adapters.UnpaidRechargeAdapter;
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
import java.util.List;
import java.util.Locale;

import callbacks.AddFavoritCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners.PayRechargeSpinnerClickListener;
import app.listeners.PayRechargeTouchListener;
import app.listeners.PayRechargeUnpaidCallback;
import app.listeners.PayRechargeOtpWatcher;
import app.listeners.PayRechargeCallback;
import app.listeners.UnpaidRechargeItemListener;
import app.listeners.PayRechargeClickListener;
import app.listeners.PayRechargeTiersInfoCallback;
import app.listeners.PayRechargeResponseCallback;
import app.listeners.PayRechargeFormsCallback;

/**
 * The fields are public so that the static helpers below and the separate listener and callback
 * classes can read and change them through the activity reference they are given.
 */
public class PayRechargeActivity extends BaseActivities {

    /**
     * Keys for the Parcelable extras read in onCreate. Both must be present, or the activity
     * leaves for RechargeTelecomActivity before any step is shown.
     */
    public final static String SERVICE_EXTRA = "SERVICE";
    public final static String OPERATEUR_EXTRA = "OPERATOR";
    public Info connectedUserInfo;
    public ViewGroup stepsIndicator;
    public ViewGroup resultInfoLayout, sendReceiptLayout;
    public TextView alertText;
    public ImageView resultImage;
    public TextView resultText;
    public ViewGroup formsLayout, addFavouriteLayout;
    public EditText aliasEditText;
    public ImageView favouriteSwitch;
    public ViewGroup infoLayout;
    public ViewGroup layProgressBar;
    public TextView operatorNameText;
    public ImageView operatorImage;
    public TextView serviceNameText;
    public Button nextButton;
    public Button backButton;
    /**
     * Holds the biller form definition delivered to the forms callback. populateBillerForms builds
     * controls from it only when its status code equals the SUCCESS enum text.
     */
    public B3GResponseListBillerForms listBillerFormsResponse = null;
    /**
     * The unpaid lookup response. Step 3 reads the reference from the first entry of its result's
     * paramOut, so it must be set and that list must not be empty before payment is requested.
     */
    public B3GResponseResultUnpaid unpaidResponse = null;
    /**
     * The pre-confirmation result that step 5 reads to choose between the success view and the
     * failure view.
     */
    public B3GResponsePaymentConfirmationResult paymentConfirmationResponse = null;
    /**
     * Maps each form field name (nomChamp) to its BillerFormParam. The same name is set as the tag
     * of the field's input view, which is how onNextButtonClicked finds the label to validate and
     * the value list of a select field. Step 1 clears the map before it loads the form again.
     */
    public HashMap paramsByName = new HashMap();
    /**
     * Sum of the selected unpaid amounts, set by updateStep when step 3 is shown.
     * onNextButtonClicked refuses to pay while it is zero or negative.
     */
    public double totalAmount = 0;
    public RecyclerView unpaidRecyclerView;
    public RecyclerView paramsRecyclerView;
    public UnpaidRechargeAdapter unpaidAdapter;
    public ParamsUnpaidAdapter paramsAdapter;
    public TextView totalText;
    public Spinner accountSpinner;
    public ViewGroup accountLayout;
    public TextView noUnpaidText;
    public ViewGroup unpaidDataLayout;
    /**
     * The debitable accounts that back accountSpinner. Because the spinner adapter is built from
     * this list, a spinner position is used directly as an index into it.
     */
    public ArrayList<AccountVm> accounts = new ArrayList<>();
    // Payment confirmation
    public AccountVm selectedAccount;
    public TextView creanceText, accountNumberText, amountText, settlementText, referenceText;
    public CustomOTP otpView;
    public ArrayList<UnpaidDetails> unpaidDetails = new ArrayList<>();
    public ArrayList<AdditionalParamUnpaid> additionalParams = new ArrayList<>();
    // steps indicator
    public int[] stepImageIds = new int[]{
            R.id.img_step1,
            R.id.img_step2,
            R.id.img_step3,
            R.id.img_step4
    };
    /**
     * One layout per step; index i is visible only when i + 1 equals currentStep, so the valid
     * steps run from 1 to 5. stepImageIds has one entry fewer, so the fifth step has no indicator
     * image, and the whole indicator is hidden on that step.
     */
    public int[] stepLayoutIds = new int[]{
            R.id.lay_recharge_forms,
            R.id.lay_recharge_step4,
            R.id.lay_recharge_step5,
            R.id.lay_recharge_step6,
            R.id.lay_recharge_step7
    };
    /**
     * Indexed by currentStep - 1 to decide whether the Next button is visible. It is visible on
     * steps 1 to 3 and hidden on steps 4 and 5.
     */
    public boolean[] stepEnabled = new boolean[]{true, true, true, false, false};
    /**
     * One-based step cursor. It starts at the form step and is changed only by stepping forward,
     * stepping back or decrementCurrentStep.
     */
    public int currentStep = 1;
    public ListCreance selectedOperator = null;
    public ListBillerServices selectedService = null;
    /**
     * Toggled by onAddToFavouritesClicked. While it is true, step 1 will not send the unpaid
     * request until a non-blank alias is entered.
     */
    public boolean addToFavourites = false;

    /**
     * Logs the bill as JSON, then posts it asynchronously. The answer goes only to
     * AddFavoritCallback, so this method returns before the server replies and gives no result to
     * the caller.
     */
    public static void addBillToFavourites(PayRechargeActivity activity, FavoritBills bills) {
        AppTools.showAppLog("PayRechargeActivity", "FavoritBills = " + new Gson().toJson(bills));
        ApiService.initRetrofit().create(BillingServices.class)
                .AddBillToFavorit(bills, AppConstants.X_TOKEN, AppConstants.getLanguage(activity.context))
                .enqueue(new AddFavoritCallback());
    }

    /**
     * For every parameter of every non-null form, appends a label, a small gap, an input control
     * matching the field type, and a larger gap to formsLayout. Each control is tagged with the
     * field name so its value can be read back later. Nothing is added when the response is
     * missing or not successful, and the progress overlay then stays up.
     */
    public static void populateBillerForms(PayRechargeActivity activity) {
        if (activity.listBillerFormsResponse != null &&
                activity.listBillerFormsResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            activity.addFavouriteLayout.setVisibility(View.VISIBLE); // show the add to favourites layout
            for (int i = 0; i < activity.listBillerFormsResponse.getResult().size(); i++) {
                BillerForms billerForm = activity.listBillerFormsResponse.getResult().get(i);

                if (billerForm != null && billerForm.getFormParams() != null) {

                    for (int j = 0; j < billerForm.getFormParams().size(); j++) {
                        BillerFormParam param = billerForm.getFormParams().get(j);
                        String libelle;
                        // Html.fromHtml strips markup from the server label so the TextView shows
                        // plain text. API 24 and above need the flag argument, and older versions
                        // only offer the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            libelle = Html.fromHtml(param.getLibelle(), Html.FROM_HTML_MODE_COMPACT).toString();
                        } else {
                            libelle = Html.fromHtml(param.getLibelle()).toString();
                        }

                        // The label uses the stripped text, while the input control below is given
                        // the raw getLibelle value.
                        TextView label = PFViews.label(activity.context, libelle);
                        label.setTextColor(activity.getResources().getColor(R.color.app_text_color));
                        activity.formsLayout.addView(label);
                        activity.formsLayout.addView(PFViews.smalSpace(activity.context));

                        activity.paramsByName.put(param.getNomChamp(), param); // Add value to the paramsByName map

                        // TEXT, PASSWORD and NUMBER fields become a CustomEditText placed directly
                        // in formsLayout, and SELECT becomes a Spinner inside a wrapper row. Any
                        // other type gets only its label and gaps, so it adds no value to the
                        // request.
                        if (param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.TEXT.toString()) ||
                                param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.PASSWORD.toString()) ||
                                param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.NUMBER.toString())) {

                            CustomEditText edit = PFViews.edit(activity.context, param.getLibelle());
                            AppTools.setEditTextMaxLength(edit, param.getTailleMax()); // Set MaxLength
                            edit.setTag(param.getNomChamp()); // Set Tag
                            activity.formsLayout.addView(edit);

                            if (param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.NUMBER.toString())) {
                                edit.setInputType(InputType.TYPE_CLASS_NUMBER); // set number input type
                            } else if (param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.PASSWORD.toString())) {
                                edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // set Password input type
                            } else {
                                edit.setInputType(InputType.TYPE_CLASS_TEXT); // set text input type
                            }

                        } else if (param.getTypeChamp().equals(Enums.PF_TYPE_CHAMP.SELECT.toString())) {

                            // The wrapper row has a fixed height of _40sdp. The spinner takes the
                            // remaining width through weight 1, and the dropdown icon is fixed at
                            // _30sdp square on its right.
                            LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            spinnerLayoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen._40sdp);

                            LinearLayout layoutSpinner = new LinearLayout(activity.context);
                            layoutSpinner.setLayoutParams(spinnerLayoutParams);
                            layoutSpinner.setClickable(true);
                            layoutSpinner.setOrientation(LinearLayout.HORIZONTAL);
                            layoutSpinner.setGravity(Gravity.CENTER_VERTICAL);
                            layoutSpinner.setBackgroundResource(R.drawable.edittext_border);
                            int padding = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
                            layoutSpinner.setPadding(padding, 0, padding, 0);

                            LinearLayout.LayoutParams spinnerItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                            // MODE_DROPDOWN with the platform Widget_Spinner style. The white
                            // background hides the default spinner arrow so that only the custom
                            // icon is visible.
                            Spinner spinner = new Spinner(activity.context, null, android.R.style.Widget_Spinner, Spinner.MODE_DROPDOWN);
                            spinner.setLayoutParams(spinnerItemLayoutParams);
                            spinner.setBackgroundResource(R.color.white);

                            LinearLayout.LayoutParams spinnerIcoLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            spinnerIcoLayoutParams.width = activity.getResources().getDimensionPixelSize(R.dimen._30sdp);
                            spinnerIcoLayoutParams.height = activity.getResources().getDimensionPixelSize(R.dimen._30sdp);

                            ImageView spinnerIco = new ImageView(activity.context);
                            spinnerIco.setLayoutParams(spinnerIcoLayoutParams);
                            spinnerIco.setImageResource(R.drawable.ic_dropdown);
                            spinnerIco.setAdjustViewBounds(true);

                            layoutSpinner.addView(spinner);
                            layoutSpinner.addView(spinnerIco);

                            // Only the wrapper LinearLayout is a direct child of formsLayout.
                            // onNextButtonClicked finds the spinner by searching the children of
                            // each LinearLayout, so this nesting must be kept.
                            activity.formsLayout.addView(layoutSpinner);

                            spinner.setTag(param.getNomChamp());

                            // The adapter gets a copy of listVals. When the form is read, the
                            // selected position is used to index param.getListVals() directly, so
                            // both lists must keep the same order.
                            ArrayList listVals = new ArrayList();
                            listVals.addAll(param.getListVals());
                            spinner.setAdapter(new SpinnerAppAdapter(activity, R.layout.item_spinner_app, listVals));

                            // Taps on the whole bordered row, icon included, are passed to the
                            // spinner listener, so the row acts as one dropdown.
                            layoutSpinner.setOnClickListener(new PayRechargeSpinnerClickListener(activity, spinner));

                            spinner.setOnTouchListener(new PayRechargeTouchListener(activity));
                        }
                        activity.formsLayout.addView(PFViews.space(activity.context));
                    }

                    // Runs inside the outer loop, after each form that has parameters. A result
                    // made only of forms without parameters leaves the overlay showing.
                    activity.layProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Restarts the operator and service picker with a right slide and finishes this activity, so
     * the unfinished wizard is not left in the back stack.
     */
    public final void returnToRechargeTelecom() {
        startActivity(new Intent(PayRechargeActivity.this.context, RechargeTelecomActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    /**
     * Redraws the screen for currentStep. With geTForms true it also shows the progress overlay,
     * and on step 1 it fetches the form again. For example, with currentStep 3, images 0 to 2 show
     * step_on, image 3 shows step_off, only the third layout is visible, and the total is
     * recomputed. Step 2 has no case of its own and gets only the shared visibility changes.
     */
    public final void updateStep(boolean geTForms) {
        stepsIndicator.setVisibility((currentStep >= stepLayoutIds.length ? View.GONE : View.VISIBLE));

        // currentStep must be between 1 and 5 here; outside that range the index falls outside
        // stepEnabled and an exception is thrown.
        nextButton.setVisibility((stepEnabled[currentStep - 1] ? View.VISIBLE : View.GONE));

        for (int i = 0; i < stepLayoutIds.length; i++) {
            // The loop runs over the five layouts but only four images exist, so this guard skips
            // the image for the fifth step.
            if (i < stepImageIds.length) {
                ImageView stepImageView = (ImageView) findViewById(stepImageIds[i]);
                stepImageView.setImageResource(i < currentStep ? R.drawable.step_on : R.drawable.step_off);
            }
            ViewGroup stepLayout = (ViewGroup) findViewById(stepLayoutIds[i]);
            stepLayout.setVisibility((i + 1 == currentStep ? View.VISIBLE : View.GONE));
        }

        if (geTForms) {
            layProgressBar.setVisibility(View.VISIBLE);
        }

        // Back and the operator info strip are shown by default. Steps 1, 4 and 5 hide them again
        // in the switch below.
        backButton.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);

        switch (currentStep) {
            case 3: // the step that computes the total of the selected unpaid bills
                layProgressBar.setVisibility(View.GONE);
                double total = 0;
                // Each getPrixTTC string is parsed with Double.valueOf, so a non-numeric price
                // throws here. For example, two selected items of "12.50" and "7.50" give a total
                // of 20.0, which is shown formatted and followed by the currency string.
                for (int i = 0; i < unpaidDetails.size(); i++) {
                    UnpaidDetails unpaidDetail = unpaidDetails.get(i);
                    if (unpaidDetail.isSelected()) {
                        total += Double.valueOf(unpaidDetail.getPrixTTC());
                    }
                }

                totalAmount = total;
                totalText.setText(AppTools.formatNumber(total) + " " + getString(R.string.dhs));
                break;
            case 1: // the step that displays the biller form
                backButton.setVisibility(View.GONE);
                // Only a forward arrival (geTForms true) clears and refetches the form.
                // onBackButtonClicked passes false, so going back to step 1 keeps the built
                // controls and whatever the user typed.
                if (geTForms) {
                    formsLayout.removeAllViews();
                    paramsByName.clear();
                    // Both ids are trimmed before the call. "M" is the same channel code used in
                    // the unpaid and payment requests. PayRechargeFormsCallback receives this
                    // activity so it can fill listBillerFormsResponse.
                    ApiService.initRetrofit().create(BillingServices.class)
                            .GetForms(selectedService.getBillerId().trim(), selectedService.getUid().trim(), "M",
                                    AppConstants.X_TOKEN,
                                    AppConstants.getLanguage(PayRechargeActivity.this.context))
                            .enqueue(new PayRechargeFormsCallback(this));
                }
                break;
            case 4:
                infoLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                // The one-time-code field is cleared each time step 4 is entered. Focus and the
                // soft keyboard are posted so that they run after the now-visible layout has been
                // laid out.
                otpView.setText("");
                otpView.post(new Runnable() {
                    @Override
                    public void run() {
                        otpView.requestFocus();
                        AppTools.showSoftKeyboard(PayRechargeActivity.this);
                    }
                });
                break;
            case 5:
                // set the paymentConfirmationStep
                creanceText.setText(selectedOperator.getName());
                serviceNameText.setText(selectedService.getName());
                accountNumberText.setText(selectedAccount.getAccountNumber());

                // A result is treated as success only when both the outer statusCode contains
                // "000" and the inner result status equals "000". Otherwise the failure view is
                // shown, with the server's status label if there is one. An exception here shows
                // the failure too, unless the success is already shown.
                try {
                    if (this.paymentConfirmationResponse != null && this.paymentConfirmationResponse.getStatusCode() != null && paymentConfirmationResponse.getStatusCode().contains("000")) {

                        PaymentConfirmationResult paymentConfirmationResult = paymentConfirmationResponse.getResult();
                        if (paymentConfirmationResult.getStatusCode().equals("000")) {

                            resultImage.setImageResource(R.drawable.ic_success);
                            resultText.setText(getString(R.string.success_payment_bille));
                            resultText.setTextColor(getResources().getColor(R.color.green));
                            // Reads only the first paramOut entry, so a success result with an
                            // empty list throws and moves to the catch block below.
                            PaymentConfirmationParamOut paramOut = paymentConfirmationResponse.getResult().getParamOut().get(0);

                            amountText.setText(paramOut.getTotalAmountTTC());
                            settlementText.setText(paramOut.getRefReglement());
                            referenceText.setText(paramOut.getRefTxSysPmt());

                            resultInfoLayout.setVisibility(View.VISIBLE);
                            sendReceiptLayout.setVisibility(View.VISIBLE);
                            alertText.setVisibility(View.VISIBLE);

                        } else {
                            try {
                                // The empty-string concatenation turns a null label into the text
                                // "null". Any error from the dialog is ignored so that the failure
                                // view is still shown.
                                Dialogs.alertDialog(context, "", "" + paymentConfirmationResult.getStatusLabel());
                            } catch (Exception ex) {
                            }
                            showPaymentFailure();
                        }
                    } else {
                        showPaymentFailure();
                    }
                } catch (Exception e) {
                    if (paymentConfirmationResponse.getResult() == null || !"000".equals(paymentConfirmationResponse.getResult().getStatusCode()))
                        showPaymentFailure();
                } finally {
                    // Runs on every path, including exceptions, so the overlay, the info strip and
                    // Back are always hidden on the result step.
                    layProgressBar.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Binds the filtered accounts to the spinner. A click on the surrounding row goes to
     * PayRechargeClickListener, and a touch on the spinner hides the keyboard and returns false so
     * the spinner still opens normally. Nothing is bound when accounts is null.
     */
    public final void setupAccountSpinner() {
        if (accounts == null) return;

        SpinnerAppAdapter spinnerArrayAdapter = new SpinnerAppAdapter(PayRechargeActivity.this, R.layout.item_spinner_app, accounts);
        accountSpinner.setAdapter(spinnerArrayAdapter);
        accountLayout.setOnClickListener(new PayRechargeClickListener(this));

        accountSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppTools.hideSoftKeyboard(PayRechargeActivity.this);
                return false;
            }
        });
    }

    /**
     * Switches the result page to its failure look. Amount, settlement and reference stay hidden,
     * and no receipt can be requested.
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
     * Each tap flips addToFavourites together with the switch image and the alias field. Turning
     * it on also clears the alias, so an older entry is not reused.
     */
    public void onAddToFavouritesClicked(View view) {
        if (this.addToFavourites) {
            this.addToFavourites = false;
            favouriteSwitch.setImageResource(R.drawable.swithc_off);
            aliasEditText.setVisibility(View.GONE);
        } else {
            this.addToFavourites = true;
            favouriteSwitch.setImageResource(R.drawable.swithc_on);
            aliasEditText.setVisibility(View.VISIBLE);
            aliasEditText.setText("");
        }
    }

    /**
     * Steps back without refetching (geTForms false), so views already filled on earlier steps are
     * kept. Nothing happens on step 1, and steps 4 and 5 hide this button.
     */
    public void onBackButtonClicked(View view) {
        AppTools.hideSoftKeyboard(PayRechargeActivity.this);

        if (currentStep > 1) {
            currentStep--;
            updateStep(false);
        }
    }

    /**
     * Leaves the whole wizard, whatever the current step, by reopening the picker and finishing
     * this activity.
     */
    public void onBackClicked(View view) {
        startActivity(new Intent(PayRechargeActivity.this.context, RechargeTelecomActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_recharge);
        // context is assigned before any view setup because the adapters, dialogs and network
        // calls below all use it.
        this.context = this;

        stepsIndicator = (ViewGroup) findViewById(R.id.lay_steps_indicator);
        // payement confirmation
        resultInfoLayout = (ViewGroup) findViewById(R.id.lay_result_billing_info);
        sendReceiptLayout = (ViewGroup) findViewById(R.id.lay_send_recu);
        alertText = (TextView) findViewById(R.id.txt_alert);
        resultImage = (ImageView) findViewById(R.id.img_resutl_billing);
        resultText = (TextView) findViewById(R.id.txt_result_billing);
        // create the forms
        formsLayout = (ViewGroup) findViewById(R.id.lay_recharge_step3);

        ViewGroup stepsLayout4 = (ViewGroup) findViewById(R.id.lay_recharge_step4);
        ViewGroup stepsLayout5 = (ViewGroup) findViewById(R.id.lay_recharge_step5);
        ViewGroup stepsLayout6 = (ViewGroup) findViewById(R.id.lay_recharge_step6);
        ViewGroup stepsLayout7 = (ViewGroup) findViewById(R.id.lay_recharge_step7);
        // favourites layout
        addFavouriteLayout = (ViewGroup) findViewById(R.id.lay_add_favourite);
        favouriteSwitch = (ImageView) findViewById(R.id.imageView2);

        aliasEditText = (EditText) findViewById(R.id.edt_alias);
        // The alias only accepts characters allowed by AppConstants.filterCharacters.
        aliasEditText.setFilters(new InputFilter[]{AppConstants.filterCharacters});

        // Stays hidden until populateBillerForms receives a successful form response and shows it.
        addFavouriteLayout.setVisibility(View.GONE);

        infoLayout = (ViewGroup) findViewById(R.id.lay_info);
        layProgressBar = (ViewGroup) findViewById(R.id.layout_progress);
        operatorNameText = (TextView) findViewById(R.id.txt_nom_operateur);
        operatorImage = (ImageView) findViewById(R.id.img_operateur);
        serviceNameText = (TextView) findViewById(R.id.txt_service_operateur);
        nextButton = (Button) findViewById(R.id.button_next);
        backButton = (Button) findViewById(R.id.button_back);
        unpaidDataLayout = (ViewGroup) findViewById(R.id.lay_data_unpaid);
        noUnpaidText = (TextView) findViewById(R.id.txt_no_data_unpaid);
        unpaidRecyclerView = (RecyclerView) findViewById(R.id.unpiad_recyclerView);
        paramsRecyclerView = (RecyclerView) findViewById(R.id.param_unpiad_recyclerView);

        unpaidRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        paramsRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));

        // Both adapters are built over the activity's unpaidDetails and additionalParams lists,
        // which the step 3 totals and the payment request read.
        unpaidAdapter = new UnpaidRechargeAdapter(this.context, unpaidDetails);
        unpaidRecyclerView.setAdapter(unpaidAdapter);

        paramsAdapter = new ParamsUnpaidAdapter(this.context, additionalParams);
        paramsRecyclerView.setAdapter(paramsAdapter);

        unpaidAdapter.setOnDataChangeListener(new UnpaidRechargeItemListener());

        totalText = (TextView) findViewById(R.id.txt_total_factures);
        accountSpinner = (Spinner) findViewById(R.id.spinner_compte_debiter);
        accountLayout = (ViewGroup) findViewById(R.id.lay_compte_debiter);
        // payment confirmation
        creanceText = (TextView) findViewById(R.id.txt_creance);
        accountNumberText = (TextView) findViewById(R.id.txt_n_compte);
        amountText = (TextView) findViewById(R.id.txt_montant);
        settlementText = (TextView) findViewById(R.id.txt_reglement);
        referenceText = (TextView) findViewById(R.id.txt_reference);

        otpView = (CustomOTP) findViewById(R.id.edt_otp);

        // The watcher is attached only if the layout has a one-time-code field, so a layout
        // without one does not crash here.
        if (otpView != null) {
            otpView.addTextChangedListener(new PayRechargeOtpWatcher(this));
        }

        if (getIntent().getExtras() != null) {
            this.selectedOperator = (ListCreance) getIntent().getParcelableExtra(OPERATEUR_EXTRA);
            this.selectedService = (ListBillerServices) getIntent().getParcelableExtra(SERVICE_EXTRA);
            // A missing or wrong-typed extra leaves a field null. The return stops onCreate before
            // any step is drawn.
            if (selectedOperator == null || selectedService == null) {
                returnToRechargeTelecom();
                return;
            }

            operatorNameText.setText(selectedOperator.getName());
            serviceNameText.setText(selectedService.getName());
            // A logo that fails to load is ignored, and the operator and service names are still
            // shown.
            try {
                if (selectedOperator.getUid() != null && !selectedOperator.getUid().trim().isEmpty()) {
                    AppConstants.setBillingLogo(this.context, operatorImage, selectedOperator.getUid());
                }
            } catch (Exception e) {
            }
            // Step 1 and its form request start before the user info and accounts below are
            // loaded, so the two kinds of request run in parallel.
            updateStep(true);
            // load connecte user info
            if (AppCaches.getConnectedUser() != null) {
                this.connectedUserInfo = AppCaches.getConnectedUser();
            } else {
                ApiService.initRetrofit().create(AccountServices.class)
                        .getAccountTierInfo(AppConstants.CUSTOMER_ID,
                                AppConstants.X_TOKEN,
                                AppConstants.getLanguage(PayRechargeActivity.this.context))
                        .enqueue(new PayRechargeTiersInfoCallback(this));
            }

            // fetch connected user accounts
            if (AppCaches.getAccountsConnectedUser() != null) {
                this.accounts.clear();

                // Keeps only the accounts whose type number is not in
                // AppConfig.accountsCantDebited. Without a cache, PayRechargeResponseCallback
                // receives this activity and is expected to fill accounts.
                for (AccountVm accountVm : AppCaches.getAccountsConnectedUser()) {
                    List accountTypeList = Arrays.asList(AppConfig.accountsCantDebited);
                    if (!accountTypeList.contains(accountVm.getAccountTypeNumber())) {
                        this.accounts.add(accountVm);
                    }
                }
                setupAccountSpinner();
            } else {
                ApiService.initRetrofit().create(AccountServices.class)
                        .getAllAccounts(AppConstants.X_TOKEN,
                                AppConstants.getLanguage(PayRechargeActivity.this.context))
                        .enqueue(new PayRechargeResponseCallback(this));
            }

        } else {
            returnToRechargeTelecom();
        }
    }

    /**
     * Fetches the receipt as a raw body and passes it to PdfDownloadTask, which saves and opens
     * it. When the device is offline it shows a connection dialog and sends no request. The
     * progress overlay appears only when the task starts.
     */
    public void onEnvoyerRecuClicked(View view) {
        if (!AppTools.isOnline(PayRechargeActivity.this.context)) {
            Dialogs.alertDialog(PayRechargeActivity.this.context, PayRechargeActivity.this.context.getString(R.string.connexion), PayRechargeActivity.this.context.getString(R.string.non_connexion));
            return;
        }
        Call<ResponseBody> getRecipient = ApiService.initRetrofit().create(BillingServices.class)
                .getRecipient(
                        AppConstants.X_TOKEN,
                        AppConstants.getLanguage(PayRechargeActivity.this.context));

        getRecipient.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Logging has its own try, so a failure while logging the URL or body does not
                    // stop the receipt from being saved.
                    try {
                        AppTools.showAppLog("PayRechargeActivity", "URL = " + call.request().url());
                        AppTools.gsonLog("PayRechargeActivity", "BODY", response.body());
                    } catch (Exception e) {
                        AppTools.showAppLogError("PayRechargeActivity", "ERROR = " + e.getMessage());
                    }

                    // A null or non-2xx response hides the overlay, shows the generic failure
                    // dialog and does not start the download.
                    if (response == null || !response.isSuccessful()) {
                        layProgressBar.setVisibility(View.GONE);
                        Dialogs.alertDialog(PayRechargeActivity.this.context,
                                PayRechargeActivity.this.context.getString(R.string.echoue),
                                PayRechargeActivity.this.context.getString(R.string.action_echoue));
                        return;
                    }
                    try {
                        PdfDownloadTask downloadTask = new PdfDownloadTask();
                        downloadTask.execute(response.body());

                    } catch (Exception e) {
                        layProgressBar.setVisibility(View.GONE);
                    }

                } catch (Exception ignore) {
                    layProgressBar.setVisibility(View.GONE);
                    Dialogs.alertDialog(PayRechargeActivity.this.context,
                            PayRechargeActivity.this.context.getString(R.string.echoue),
                            PayRechargeActivity.this.context.getString(R.string.action_echoue));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppTools.showAppLog("PayRechargeActivity", "URL = " + call.request().url());
                AppTools.showAppLogError("PayRechargeActivity", t.getMessage());
                layProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the keyboard, then handles Next for the current step. Step 1 validates the form and
     * requests unpaid items, step 2 needs one selected item, step 3 checks the total and account
     * and requests pre-confirmation, and any other step simply advances.
     */
    public void onNextButtonClicked(View view) {

        AppTools.hideSoftKeyboard(PayRechargeActivity.this);

        switch (currentStep) {
            case 2: // step to display the list of unpaid factures
                // SELECTED_ITEM is negative while nothing is chosen. Step 1 resets it to -1 before
                // each unpaid request.
                if (unpaidAdapter.SELECTED_ITEM < 0) {
                    Dialogs.alertDialog(PayRechargeActivity.this.context, "", getString(R.string.erreur_no_select_operateur));
                } else {
                    currentStep++;
                    updateStep(true);
                }
                break;
            case 3:
                // step to display the debit account selection
                // check Total amount

                boolean canPay = false;
                // When the connected user's domain equals "341", canPay is true and the balance
                // check below is skipped. A user not loaded yet counts as false.
                if (connectedUserInfo != null && connectedUserInfo.getDomain() != null && connectedUserInfo.getDomain().equals("341")) {
                    canPay = true;
                }

                if (totalAmount <= 0) {
                    Dialogs.alertDialog(PayRechargeActivity.this.context, "", getString(R.string.erreur_total_paye_0));
                } else if (accountSpinner.getChildCount() > 0 && accountSpinner.getSelectedItemPosition() >= 0 && accounts.size() > 0) {
                    selectedAccount = accounts.get(accountSpinner.getSelectedItemPosition());

                    // For users without the bypass, a balance below the total blocks payment. For
                    // example, a balance of 15.0 against a total of 20.0 shows the
                    // insufficient-balance dialog.
                    if (!canPay && selectedAccount.getBalance() < totalAmount) {
                        Dialogs.alertDialog(PayRechargeActivity.this.context, "", getString(R.string.erreur_insuffisant_solde));
                    } else {
                        PaymentParamIn paymentConfirmationParamIn = new PaymentParamIn();
                        paymentConfirmationParamIn.setAccountNumber(selectedAccount.getAccountNumberLong());
                        paymentConfirmationParamIn.setBillerId(selectedService.getBillerId());
                        paymentConfirmationParamIn.setBillerServiceId(selectedService.getUid());
                        paymentConfirmationParamIn.setChannelId("M");
                        paymentConfirmationParamIn.setChannelTypeId("M");
                        paymentConfirmationParamIn.setDistributorId("");
                        paymentConfirmationParamIn.setInstitutionId(Enums.BILLING_QUERY.INSTITUTION_ID.toString());
                        paymentConfirmationParamIn.setAccountType("");
                        paymentConfirmationParamIn.setProviderId(Enums.BILLING_QUERY.PROVIDER_ID.toString());

                        // Formats with two decimals using French symbols and then normalises the
                        // separator. For example, 1234.5 becomes "1234,50" and then "1234.50"; the
                        // Arabic decimal separator and spaces are also replaced or removed. The
                        // local totalAmount shadows the field, which is why the field is read
                        // through this.
                        DecimalFormatSymbols symbol = new DecimalFormatSymbols(Locale.FRANCE);
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00", symbol);
                        String withDecimal = decimalFormat.format(this.totalAmount);
                        String totalAmount = "" + withDecimal.replace(",", ".").replace("\u066B", ".").replace(" ", "");

                        paymentConfirmationParamIn.setTotalAmountTTC("" + totalAmount);
                        ArrayList<SelectedArticle> selectedArticles;
                        selectedArticles = new ArrayList<>();

                        // Each selected unpaid item becomes one SelectedArticle carrying its id,
                        // price, type, invoice date and description. The order of unpaidDetails is
                        // kept.
                        for (int ix = 0; ix < unpaidDetails.size(); ix++) {
                            UnpaidDetails item = unpaidDetails.get(ix);
                            if (item.isSelected()) {
                                SelectedArticle model = new SelectedArticle();
                                model.setId(item.getIdArticle());
                                model.setPriceTTC(item.getPrixTTC());
                                model.setType(item.getTypeArticle());
                                model.setDateFacture(item.getDateFacture());
                                model.setDescription(item.getDescription());
                                selectedArticles.add(model);
                            }
                        }

                        paymentConfirmationParamIn.setSelectedArticles(selectedArticles);

                        paymentConfirmationParamIn.setReference(unpaidResponse.getResult().getParamOut().get(0).getReference());
                        // The same unpaid-lookup reference fills both reference fields.
                        paymentConfirmationParamIn.setReference_Tr(paymentConfirmationParamIn.getReference());
                        paymentConfirmationParamIn.setPaymentMode("3");
                        // The overlay stays up until PayRechargeCallback, which receives this
                        // activity, handles the answer.
                        layProgressBar.setVisibility(View.VISIBLE);
                        try {
                            AppTools.gsonLog("PayRechargeActivity", "paymentParamIn", paymentConfirmationParamIn);
                        } catch (Exception e) {
                            AppTools.showAppLogError("PayRechargeActivity", "ERROR = " + e.getMessage());
                        }
                        ApiService.initRetrofit().create(BillingServices.class)
                                .preExecuteConfirmation(paymentConfirmationParamIn,
                                        AppConstants.X_TOKEN,
                                        AppConstants.getLanguage(PayRechargeActivity.this.context))
                                .enqueue(new PayRechargeCallback(this));
                    }
                } else {
                    Dialogs.alertDialog(PayRechargeActivity.this.context, "", getString(R.string.erreur_no_select_account));
                }

                break;
            case 1: // Prepare the unpaid requet and go to the next step.
                // Clears the unpaid selection so that step 2 starts with nothing chosen after each
                // new lookup.
                unpaidAdapter.SELECTED_ITEM = -1;

                ArrayList<paramsFormValue> formValues = new ArrayList<>();

                // Scans only the direct children of formsLayout. Edit fields are direct children,
                // and spinners sit one level down in their wrapper rows; labels and gaps match
                // neither check and are skipped.
                for (int i = 0; i < formsLayout.getChildCount(); i++) {

                    if (formsLayout.getChildAt(i) instanceof CustomEditText) { // get CustomEditText Values

                        paramsFormValue formValue = new paramsFormValue();

                        CustomEditText edit = (CustomEditText) formsLayout.getChildAt(i);
                        // The tag gives back the param for this field. Validation uses the label
                        // converted by convertStringToUTF8, and the first invalid field shows its
                        // message and returns before any request is built.
                        BillerFormParam param = (BillerFormParam) paramsByName.get(edit.getTag());

                        try {
                            ModelValidations.fieldValidation(PayRechargeActivity.this.context, edit.getText().toString(), AppTools.convertStringToUTF8(param.getLibelle()));
                        } catch (Exception e) {
                            Dialogs.alertDialog(PayRechargeActivity.this.context, "", e.getMessage());
                            return;
                        }
                        formValue.setFieldName(edit.getTag().toString());

                        formValue.setFieldValue(edit.getText().toString());
                        formValues.add(formValue);
                    } else if (formsLayout.getChildAt(i) instanceof LinearLayout) { // get Spinner Values
                        LinearLayout linearLayout = (LinearLayout) formsLayout.getChildAt(i);

                        for (int j = 0; j < linearLayout.getChildCount(); j++) {
                            if (linearLayout.getChildAt(j) instanceof Spinner) {
                                paramsFormValue formValue = new paramsFormValue();
                                Spinner spinner = (Spinner) linearLayout.getChildAt(j);
                                BillerFormParam param = (BillerFormParam) paramsByName.get(spinner.getTag());

                                try {
                                    ModelValidations.fieldValidation(PayRechargeActivity.this.context, spinner.getSelectedItem().toString(), AppTools.convertStringToUTF8(param.getLibelle()));
                                } catch (Exception e) {
                                    Dialogs.alertDialog(PayRechargeActivity.this.context, "", e.getMessage());
                                    return;
                                }
                                formValue.setFieldName(spinner.getTag().toString());
                                // The value sent is the entry at the same position in
                                // param.getListVals(), not the spinner's displayed text.
                                formValue.setFieldValue(param.getListVals().get(spinner.getSelectedItemPosition()).toString());
                                formValues.add(formValue);
                            }
                        }

                    }

                }


                // With favourites on, a blank or whitespace-only alias stops the request. Form
                // values were already validated above.
                if (addToFavourites && this.aliasEditText.getText().toString().trim().isEmpty()) {
                    Dialogs.alertDialog(PayRechargeActivity.this.context, "", getString(R.string.erreur_alias));
                } else {
                    RequestUnpaid requestUnpaid = new RequestUnpaid();
                    requestUnpaid.setBillerID(selectedService.getBillerId());
                    requestUnpaid.setBillerServiceID(selectedService.getUid());
                    requestUnpaid.setCanal("M");
                    requestUnpaid.setCanalType("M");
                    requestUnpaid.setProviderID(Enums.BILLING_QUERY.PROVIDER_ID.toString());
                    requestUnpaid.setFormValues(formValues);

                    // Hides the previous results and the no-data message so that old data is not
                    // shown while the new lookup runs. PayRechargeUnpaidCallback receives both the
                    // activity and this request.
                    unpaidDataLayout.setVisibility(View.GONE);
                    noUnpaidText.setVisibility(View.GONE);

                    layProgressBar.setVisibility(View.VISIBLE);
                    try {
                        AppTools.gsonLog("PayRechargeActivity", "requestUnpaid", requestUnpaid);
                    } catch (Exception e) {
                        AppTools.showAppLogError("PayRechargeActivity", "ERROR = " + e.getMessage());
                    }

                    ApiService.initRetrofit().create(BillingServices.class).GetUnpaid(requestUnpaid, AppConstants.X_TOKEN, AppConstants.getLanguage(PayRechargeActivity.this.context))
                            .enqueue(new PayRechargeUnpaidCallback(this, requestUnpaid));
                }
                break;
            // Steps with no special handling just advance and redraw with geTForms true.
            default:
                currentStep++;
                updateStep(true);
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        final Session session = new Session(this);
        // Records when the screen was paused in the Session.
        session.setPausedTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
        // On steps 4 and 5 the overlay is hidden on return, which also clears it after the receipt
        // viewer was opened, since a successful open does not hide it.
        if (this.currentStep > 4) {
            layProgressBar.setVisibility(View.GONE);
        }
    }

    // returns the current step, then moves one step back
    public static int decrementCurrentStep(PayRechargeActivity activity) {
        return activity.currentStep--;
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

    public void onHomeButtonClicked(View view) {
        onBackClicked(view);
    }

    public void onLogoutClicked(View view) {
        // Logging out is handed entirely to DataSettings.logOut.
        final DataSettings dataSettings = new DataSettings(this.context);
        dataSettings.logOut();
    }

    /**
     * An inner, non-static task, so it can use the activity's context and progress overlay.
     * onPreExecute shows the overlay, doInBackground saves the body to pdfFile, and onPostExecute
     * opens that file or reports the failure.
     */
    public final class PdfDownloadTask extends AsyncTask<ResponseBody, Void, Boolean> {
        public File pdfFile;

        /**
         * Runs off the main thread: streams the receipt body into a new file under the public
         * Downloads folder. The name carries the current epoch millis, e.g.
         * "Recharge_1700000000000.pdf", so two downloads never overwrite each other. Returns false
         * on any IOException, and onPostExecute then shows the failure instead of opening pdfFile.
         */
        @Override
        protected Boolean doInBackground(ResponseBody[] responses) {
            try {
                ResponseBody body = responses[0];
                String destinationPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + File.separator
                        + "Recharge_" + new Date().getTime() + ".pdf";
                pdfFile = new File(destinationPath);
                pdfFile.getAbsolutePath();

                // Copies in 4096-byte chunks until read returns -1, writing only the bytes
                // actually read in each pass.
                byte[] fileReader = new byte[4096];
                body.contentLength();

                InputStream inputStream = body.byteStream();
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
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // A null or false result means the save failed. The overlay is hidden and the generic
            // failure dialog is shown instead of opening the file.
            if (aBoolean == null || !aBoolean) {
                layProgressBar.setVisibility(View.GONE);
                Dialogs.alertDialog(context, context.getString(R.string.echoue), context.getString(R.string.action_echoue));
                return;
            }
            try {
                // setAction replaces the action given to the constructor with ACTION_VIEW, and
                // setDataAndType then sets both the content URI and the PDF type.
                Intent intent = new Intent("com.adobe.reader");
                intent.setType("application/pdf");
                intent.setAction(Intent.ACTION_VIEW);
                // The file is shared through a FileProvider whose authority is the package name
                // followed by ".provider". The read-URI grant lets the viewing app open it.
                Uri uri =
                        FileProvider.getUriForFile(PayRechargeActivity.this.context, PayRechargeActivity.this.context.getApplicationContext().getPackageName() + ".provider", pdfFile);
                intent.setDataAndType(
                        uri, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                PayRechargeActivity.this.context.startActivity(intent);
            } catch (Exception e) {
                // If no app can view the PDF or the URI cannot be built, the error is logged and
                // the overlay hidden, with no dialog shown.
                e.printStackTrace();
                AppTools.showAppLogError("PayRechargeActivity", e.getMessage());
                layProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
