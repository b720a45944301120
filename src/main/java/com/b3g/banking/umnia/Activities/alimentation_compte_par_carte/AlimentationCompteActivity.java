/*
 * Runs the card top-up form. onCreate hides the fee, total, result and WebView panels, then fires
 * two independent requests that may finish in any order. One loads the accounts
 * (TopupAccountsCallback, then setupAccounts) and the other loads the pricing bands
 * (PricingCallback, then configureAmountLimit). onValiderClicked reads amount and pricingModel,
 * which this class never assigns past their initial values, builds a PopUpCardModel and hands it
 * to AlimentationRepository. The repository answers through the AlimentationDelegate methods. On
 * success the form is swapped for the WebView loading the returned link, with PaymentWebViewClient
 * receiving its page loads.
 */
package com.b3g.banking.umnia.Activities.alimentation_compte_par_carte;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.BaseActivities;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.PopUpCardModel;
import com.b3g.banking.umnia.Models.PricingPopUpCardModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Accounts.Alimentation.AlimentationDelegate;
import com.b3g.banking.umnia.Repositories.Accounts.Alimentation.AlimentationRepository;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.ChargingCardApi;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;

import java.util.ArrayList;
import java.util.List;

import app.topup.AmountTextWatcher;
import app.topup.HideKeyboardTouchListener;
import app.topup.PaymentWebViewClient;
import app.topup.PricingCallback;
import app.topup.TopupAccountsCallback;

/**
 * Tops an account up with a bank card: the customer picks the account and the amount, sees the
 * fee of its pricing band, then pays on the card payment page (BASE_URL_ALIMENTATION) shown in
 * the WebView, which ends on a mobile/ok or mobile/fail address.
 */
public class AlimentationCompteActivity extends BaseActivities implements AlimentationDelegate {

    public ArrayList<AccountVm> accounts = new ArrayList<>();
    public Spinner accountSpinner;
    public EditText amountEditText;
    public TextView feesTextView, totalTextView, resultText;
    public ImageView resultImage;
    public ViewGroup alimentationLayout, progressLayout, resultLayout;
    public WebView webView;
    /** The amount typed, or -1 when it is out of the allowed range. */
    public double amount = -1;
    /** The highest amount of the pricing bands. */
    public double maxAmount;
    /** The pricing band of the amount typed, or null. */
    public PricingPopUpCardModel pricingModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alimentation_compte);
        context = this;

        accountSpinner = findViewById(R.id.spinner_compte);
        amountEditText = findViewById(R.id.edt_montant);
        feesTextView = findViewById(R.id.txt_frais);
        totalTextView = findViewById(R.id.txt_total);
        alimentationLayout = findViewById(R.id.alimentation_layout);
        progressLayout = findViewById(R.id.layout_progress);
        resultLayout = findViewById(R.id.result_layout);
        resultImage = findViewById(R.id.img_result);
        resultText = findViewById(R.id.txt_result);
        webView = findViewById(R.id.webView);

        findViewById(R.id.frais_layout).setVisibility(View.GONE);
        findViewById(R.id.total_layout).setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        // The payment page runs in this WebView with JavaScript on; the client set next gets its
        // navigation callbacks.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this));
        // Touches on the form area go to HideKeyboardTouchListener, which holds this activity.
        alimentationLayout.setOnTouchListener(new HideKeyboardTouchListener(this));

        // Shown for the loading; setupAccounts hides it once the accounts arrive.
        progressLayout.setVisibility(View.VISIBLE);
        ApiService.initRetrofit().create(AccountServices.class)
                .getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                .enqueue(new TopupAccountsCallback(this));
        ApiService.initRetrofit().create(ChargingCardApi.class)
                .chargingCardPrincingPopUpCard(AppConstants.X_TOKEN)
                .enqueue(new PricingCallback(this));
    }

    /** Fills the account spinner once the accounts are loaded. */
    public void setupAccounts(List<AccountVm> loaded) {
        // Clears and refills the same list object, then gives the spinner a new adapter over it.
        progressLayout.setVisibility(View.GONE);
        accounts.clear();
        accounts.addAll(loaded);
        accountSpinner.setAdapter(new SpinnerAppAdapter(this, R.layout.item_spinner_app, accounts));
    }

    /** Takes the pricing bands: the highest amount allowed, and the fee shown as the amount is typed. */
    public static void configureAmountLimit(AlimentationCompteActivity activity, List<PricingPopUpCardModel> pricings) {
        // Reset to 0, then raised to the largest getMontantMax: bands with maxima 1000 and 5000
        // give 5000, and an empty list leaves 0. Each call also adds another watcher to the amount
        // field.
        activity.maxAmount = 0;
        for (PricingPopUpCardModel pricing : pricings) {
            activity.maxAmount = Math.max(activity.maxAmount, pricing.getMontantMax());
        }
        activity.amountEditText.addTextChangedListener(new AmountTextWatcher(activity, pricings));
    }

    /** Asks the bank for a payment page for the amount and its fee. */
    public void onValiderClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        int position = accountSpinner.getSelectedItemPosition();
        // Rejected when amount is negative (the -1 value), no band is set, or the spinner position
        // is outside the list (-1 when nothing is selected). The alert is filled with 100 as the
        // lower bound and maxAmount formatted as the upper one.
        if (amount < 0 || pricingModel == null || position < 0 || position >= accounts.size()) {
            Dialogs.alertDialog(context, getString(R.string.alimentation_montant_invalide, "100", AppTools.formatNumber(maxAmount)));
            return;
        }
        PopUpCardModel model = new PopUpCardModel();
        model.setAccountNum(accounts.get(position).getAccountNumber());
        model.setCurrency(accounts.get(position).getCurrency());
        model.setMontant(amount);
        // Both totals add the band's fee to the amount, without and with tax: amount 500 with
        // fraisHT 10 and fraisTTC 12 gives 510 and 512.
        model.setMontantHT(amount + pricingModel.getFraisHT());
        model.setMontantTTC(amount + pricingModel.getFraisTTC());
        progressLayout.setVisibility(View.VISIBLE);
        // The progress layer stays up until a delegate method answers.
        new AlimentationRepository(context, this).alimentationAccount(model);
    }

    @Override
    public void onSuccessAlimentation(String accessLink) {
        alimentationLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(accessLink);
    }

    @Override
    public void onAlimentationFailed(String errorMessage, ERROR_TYPE type) {
        progressLayout.setVisibility(View.GONE);
        Dialogs.alertDialog(context, errorMessage);
    }

    public void onBackClicked(View view) {
        finish();
    }

    public void onLogoutClicked(View view) {
        // Logging out is left entirely to DataSettings.
        new DataSettings(context).logOut();
    }
}
