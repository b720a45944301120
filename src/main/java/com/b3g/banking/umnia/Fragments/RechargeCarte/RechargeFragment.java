/*
 * Builds the card recharge form: pick a debit account and a beneficiary card, enter an amount,
 * confirm by OTP, then hand the recharge to RechargeCarteActivity.rechargerCarte. onCreateView
 * binds the views and wires both buttons. It then gets the connected user, the accounts and the
 * cards from AppCaches when they are cached, and by network requests otherwise. The charger button
 * checks the amount and requests an OTP. The valider button either shows an info popup or runs the
 * OTP, amount, limit and expiry checks before recharging. Account and card loading run side by
 * side and share the activity's progress bar through two flags.
 */
package com.b3g.banking.umnia.Fragments.RechargeCarte;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.RechargeCarteActivity;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Interfaces.OnTwoColorsPopupYesNoClickListener;
import com.b3g.banking.umnia.Models.AccountViewModel;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Models.B3GResponseBeneficiaryViewModel;
import com.b3g.banking.umnia.Models.B3GResponseTiersInfoViewModel;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BeneficiaryServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomOTP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeFragment extends Fragment {

    /**
     * Inclusive amount bounds used by both buttons: 200 and 2000 pass, while 199.99 and 2000.01
     * are rejected.
     */
    public static final int MIN = 200;
    public static final int MAX = 2000;

    public Context context;
    public Info userInfo;
    public RechargeCarteActivity activity;


    public Spinner compteDebiterSpinner;
    public ViewGroup layCompteDebiter;
    public Spinner carteSpinner;
    public TextView noCardTxt;
    public ViewGroup layCarte;
    public EditText montantEditText;
    public ViewGroup otpLayout;
    public CustomOTP otpEditText;
    public Button chargerButton;

    public Button validerButton;

    /**
     * Debit accounts for the spinner: the cached or fetched accounts, minus those whose account
     * type number is listed in AppConfig.amalyAccount.
     */
    public ArrayList<AccountVm> accounts = new ArrayList<>();
    /**
     * Holds only active beneficiaries whose getIsSystem() returns 3, from the cache or from the
     * fetch.
     */
    public ArrayList<BeneficiaryDto> beneficiaireCards = new ArrayList<>();


    /**
     * Both flags start false, and each becomes true when its setup method runs, on success or
     * failure alike. Whichever setup runs second hides the progress bar.
     */
    public boolean isLoadingAccounts = false;
    public boolean isLoadingCards = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
        // The cast means the fragment can only be hosted by RechargeCarteActivity; any other host
        // throws ClassCastException here.
        activity = (RechargeCarteActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);


        compteDebiterSpinner = view.findViewById(R.id.spinner_compte_debiter);
        layCompteDebiter = view.findViewById(R.id.lay_compte_debiter);
        carteSpinner = view.findViewById(R.id.spinner_carte_recharger);
        noCardTxt = view.findViewById(R.id.no_card);
        layCarte = view.findViewById(R.id.lay_carte_recharger);
        montantEditText = view.findViewById(R.id.edt_montant);
        otpLayout = view.findViewById(R.id.layout_otp);
        otpEditText = view.findViewById(R.id.edt_otp);
        chargerButton = view.findViewById(R.id.btn_charger);

        validerButton = (Button) view.findViewById(R.id.btn_valider);


        // Each view creation enables history and clears the OTP step, so the form always opens at
        // the amount step.
        activity.setHistoryEnabled(true);

        otpLayout.setVisibility(View.GONE);
        activity.isOtpStep(false);

        chargerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.hideSoftKeyboard(activity);

                // The checks stop at the first failure. parseMontant returns NaN for text it
                // cannot parse, and every comparison with NaN is false, so "12a" fails the range
                // test and shows the min/max error instead of throwing. "500" passes, and only
                // then reaches Double.parseDouble for the limit check, which can no longer fail.
                if (montantEditText.getText().toString().trim().length()==0)
                    AppTools.showSinglePopupError(activity, context.getString(R.string.montant_ne_doit_pas_etre_vide));

                else if (!(parseMontant() >= MIN && parseMontant() <= MAX))
                    AppTools.showSinglePopupError(activity, context.getString(R.string.le_montant_min_max, ""+MIN, ""+MAX));

                else if (AppTools.checkTransactionLimit(context, Double.parseDouble(montantEditText.getText().toString()), false, Enums.TRANSACTION_TYPE.TRANSFERT_ENTRE_COMPTES))
                    AppTools.showSinglePopupWarning(activity, context.getString(R.string.montant_depasse_la_limite));
                else {
                    // The code is sent to the connected user. Only the ok callback moves the form
                    // to the OTP step; cancel leaves it unchanged.
                    AppTools.sendOtpToClient(context, AppCaches.getConnectedUser(),
                            new OnTwoColorsPopupYesNoClickListener() {
                                @Override
                                public void ok() {
                                    // The charger button gives way to the OTP area.
                                    // prepareOtpInput also disables history, so the user stays on
                                    // this step.
                                    otpLayout.setVisibility(View.VISIBLE);
                                    chargerButton.setVisibility(View.GONE);
                                    prepareOtpInput(RechargeFragment.this);
                                    activity.isOtpStep(true);
                                }

                                @Override
                                public void cancel() {}
                            });
                }
            }
        });

        validerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.hideSoftKeyboard(activity);

                // When AppConfig.VALIDATE_SMS_FOR_RECHARGE is set, the form goes back to the
                // amount step and the recharge starts from the popup's callback, without the
                // checks of the else branch.
                if (AppConfig.VALIDATE_SMS_FOR_RECHARGE) {
                    otpEditText.setText("");
                    otpLayout.setVisibility(View.GONE);
                    chargerButton.setVisibility(View.VISIBLE);
                    activity.setHistoryEnabled(true);
                    activity.isOtpStep(false);

                    // montantEditText is read when the popup callback runs, not when the popup is
                    // shown.
                    AppTools.showPopupWarning(activity, false, null, "", context.getString(R.string.msg_info_recharge_otp), drawable -> activity.rechargerCarte(montantEditText.getText().toString(), compteDebiterSpinner, carteSpinner));

                } else {
                    // The checks run in order and stop at the first failure: OTP present, complete
                    // and equal to AppCaches.getSmsKey(), then amount present, in range and within
                    // the limit, then a cached activation key and an expiration time.
                    if (otpEditText.getText().toString().trim().length() == 0)
                        AppTools.showSinglePopupError(activity, context.getString(R.string.otp_not_empty));

                    else if (!otpEditText.isComplete())
                        AppTools.showSinglePopupError(activity, context.getString(R.string.otp_incomplete));

                    else if (!otpEditText.getText().toString().equals(AppCaches.getSmsKey()))
                        AppTools.showSinglePopupError(activity, context.getString(R.string.invalide_otp));

                    else if (montantEditText.getText().toString().trim().length() == 0)
                        AppTools.showSinglePopupError(activity, context.getString(R.string.montant_ne_doit_pas_etre_vide));

                    else if (Double.parseDouble(montantEditText.getText().toString()) < MIN || Double.parseDouble(montantEditText.getText().toString()) > MAX)
                        AppTools.showSinglePopupError(activity, context.getString(R.string.le_montant_min_max, "" + MIN, "" + MAX));

                    else if (AppTools.checkTransactionLimit(context, Double.parseDouble(montantEditText.getText().toString()), false, Enums.TRANSACTION_TYPE.TRANSFERT_ENTRE_COMPTES))
                        AppTools.showSinglePopupWarning(activity, context.getString(R.string.montant_depasse_la_limite));

                    else if (AppCaches.getActivationOtpKey() == null || AppCaches.getActivationOtpKey().equals(""))
                        AppTools.showSinglePopupError(activity, context.getString(R.string.error_genere));

                    else if (AppCaches.getExpirationOtpDate() == 0)
                        AppTools.showSinglePopupError(activity, context.getString(R.string.notify_empty_otp));

                    else if (new Date().getTime() > AppCaches.getExpirationOtpDate()) {
                        // The expiration is epoch milliseconds compared with the current clock,
                        // and 0 means none is stored. Once that time has passed, the popup's ok
                        // clears the cached key and time and restarts the activity.
                        AppTools.showPopupDoubleButtons(activity, false, AppConstants.APP_TITLE, activity.getString(R.string.expired_expirationOtpDate), "ok", "",
                                drawable -> {
                                    // These are cleared before the restart. With the time back at
                                    // 0, a later valider shows notify_empty_otp instead of this
                                    // expiry popup.
                                    AppCaches.setActivationOtpKey("");
                                    AppCaches.setExpirationOtpDate(0);

                                    restartActivity(RechargeFragment.this);
                                },
                                drawable -> {
                                });

                    } else
                        activity.rechargerCarte(montantEditText.getText().toString(), compteDebiterSpinner, carteSpinner);
                }
            }
        });


        // The connected user comes from the cache when present. Otherwise it is fetched, and on
        // success it is cached and stored in userInfo. A failed or unsuccessful fetch leaves
        // userInfo null and shows nothing to the user.
        if (AppCaches.getConnectedUser() != null) {
            userInfo = AppCaches.getConnectedUser();


        } else {
            ApiService.initRetrofit().create(AccountServices.class).getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new Callback<B3GResponseTiersInfoViewModel>() {
                        @Override
                        public void onResponse(Call<B3GResponseTiersInfoViewModel> call, Response<B3GResponseTiersInfoViewModel> response) {
                            String res_call = new Gson().toJson(response.body());
                            AppTools.showAppLogError("RechargeFragment", "URL : " + call.request().url());
                            AppTools.showAppLogError("RechargeFragment", "RESPONSE : " + res_call);

                            if (response.body() != null && response.body() instanceof B3GResponseTiersInfoViewModel) {
                                B3GResponseTiersInfoViewModel responseInfo = response.body();
                                if (responseInfo.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                                    // Takes the first entry of the returned tiers list as the
                                    // connected user.
                                    Info info = responseInfo.getResult().getTiersInfo().getResult().getList().get(0);
                                    if (info != null) {
                                        AppCaches.setConnectedUser(info);
                                        userInfo = info;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<B3GResponseTiersInfoViewModel> call, Throwable t) {

                        }
                    });
        }


        // Cached accounts are filtered right here, before any card handling. Without a cache,
        // loadAccounts fetches them and calls setupAccountSpinner when it is done.
        if (AppCaches.getAccountsConnectedUser() != null) {
            accounts.clear();

            for (AccountVm accountVm : AppCaches.getAccountsConnectedUser()) {
                if (!Arrays.asList(AppConfig.amalyAccount).contains(accountVm.getAccountTypeNumber()))
                    accounts.add(accountVm);
            }

            // Called directly because the data is ready. It also sets isLoadingAccounts, so the
            // card path can hide the progress bar.
            setupAccountSpinner();

        } else
            loadAccounts();

        // Cards follow the same cache-or-fetch pattern. Only the fetch shows the progress bar, and
        // setupCardSpinner hides it once accounts have also been handled.
        if (AppCaches.getBeneficiairesConnectedUser() != null) {
            beneficiaireCards.clear();
            for (BeneficiaryDto beneficiary : AppCaches.getBeneficiairesConnectedUser()) {
                if (beneficiary.getIsSystem() == 3 && beneficiary.isActive()) {
                    beneficiaireCards.add(beneficiary);
                }
            }

            setupCardSpinner();
        } else {

            activity.layProgressBar.setVisibility(View.VISIBLE);
            ArrayList<String> pType = new ArrayList<>();
            pType.add("1");

            ApiService.initRetrofit().create(BeneficiaryServices.class).getBeneficiaryCards(pType, AppConstants.X_TOKEN)
                    .enqueue(new Callback<B3GResponseBeneficiaryViewModel>() {
                        @Override
                        public void onResponse(Call<B3GResponseBeneficiaryViewModel> call, Response<B3GResponseBeneficiaryViewModel> response) {
                            String res_call = new Gson().toJson(response.body());
                            AppTools.showAppLogError("RechargeFragment", "URL : " + call.request().url());
                            AppTools.showAppLogError("RechargeFragment", "RESPONSE : " + res_call);

                            // Cleared before filtering, so a non-success reply leaves no cards and
                            // the charger button disabled.
                            beneficiaireCards.clear();

                            if (response.body() != null && response.body() instanceof B3GResponseBeneficiaryViewModel) {

                                B3GResponseBeneficiaryViewModel responseListBeneficiaryDto = response.body();

                                // check if the request is success
                                if (responseListBeneficiaryDto.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                                    ArrayList<BeneficiaryDto> cards = responseListBeneficiaryDto.getResult().getBeneficiaryList();
                                    if (cards != null) {
                                        for (BeneficiaryDto card : cards) {
                                            // Same filter as the cached branch: active, and
                                            // getIsSystem() equal to 3.
                                            if (card.getIsSystem() == 3 && card.isActive())
                                                beneficiaireCards.add(card);
                                        }
                                        setupCardSpinner();
                                    }
                                    else
                                        setupCardSpinner();

                                } else
                                    setupCardSpinner();

                            } else
                                setupCardSpinner();
                        }

                        @Override
                        public void onFailure(Call<B3GResponseBeneficiaryViewModel> call, Throwable t) {
                            // A failure still runs setupCardSpinner, so the flag is set and the
                            // charger button matches the current card list.
                            setupCardSpinner();
                        }
                    });
        }

        return view;
    }

    @Override
    public void onResume() {


        super.onResume();
    }

    /**
     * Returns NaN instead of throwing on text that cannot be parsed, such as "1,5" or "abc", which
     * makes both range comparisons false.
     */
    private double parseMontant() {
        try {
            return Double.parseDouble(montantEditText.getText().toString());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Clears any earlier code, focuses the field and opens the keyboard. History is disabled here
     * and re-enabled only by the reset in valider's VALIDATE_SMS_FOR_RECHARGE branch or a new
     * onCreateView.
     */
    public static void prepareOtpInput(RechargeFragment fragment) {
        fragment.otpEditText.setText("");
        fragment.otpEditText.requestFocus();
        AppTools.showSoftKeyboard(fragment.activity);
        fragment.activity.setHistoryEnabled(false);
    }

    /**
     * Recreates the screen by finishing the activity and starting it again with its own intent.
     * The overridePendingTransition(0, 0) calls around both steps turn off the transition
     * animations.
     */
    public static void restartActivity(RechargeFragment fragment) {
        fragment.activity.layProgressBar.setVisibility(View.VISIBLE);
        fragment.activity.finish();
        fragment.activity.overridePendingTransition(0, 0);
        RechargeCarteActivity activity = fragment.activity;
        activity.startActivity(activity.getIntent());
        fragment.activity.overridePendingTransition(0, 0);
    }

    // The progress bar is hidden once both the accounts and the cards have been handled.
    public final void setupCardSpinner() {
        // Marks cards as handled. The bar is hidden here only if accounts were handled first;
        // otherwise setupAccountSpinner hides it.
        isLoadingCards = true;

        if (isLoadingAccounts)
            activity.layProgressBar.setVisibility(View.GONE);

        // Charger works only with at least one card. With none, it gets the grey border background
        // and the no-card text shows.
        chargerButton.setClickable(beneficiaireCards.size() > 0);
        chargerButton.setEnabled(beneficiaireCards.size() > 0);

        if (beneficiaireCards.size() > 0) {
            noCardTxt.setVisibility(View.GONE);
            chargerButton.setBackgroundResource(R.drawable.btn_app_theme);

            SpinnerAppAdapter adapterCards = new SpinnerAppAdapter(activity, R.layout.item_spinner_app, beneficiaireCards);
            carteSpinner.setAdapter(adapterCards);
            // Returning false lets the spinner still handle the touch and open after the keyboard
            // is hidden.
            carteSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppTools.hideSoftKeyboard(activity);
                    return false;
                }
            });

            // The whole row opens the spinner, so a tap anywhere in layCarte acts like a tap on
            // the spinner itself.
            layCarte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppTools.hideSoftKeyboard(activity);
                    carteSpinner.performClick();
                }
            });
        } else {
            noCardTxt.setVisibility(View.VISIBLE);
            chargerButton.setBackgroundResource(R.drawable.border_solid_grey);
        }
    }

    public final void setupAccountSpinner() {
        // Mirror of the handshake in setupCardSpinner: the bar is hidden here only if cards were
        // handled first.
        isLoadingAccounts = true;

        if (isLoadingCards)
            activity.layProgressBar.setVisibility(View.GONE);

        if (accounts == null) return;

        SpinnerAppAdapter adapterAccount = new SpinnerAppAdapter(activity, R.layout.item_spinner_app, accounts);
        compteDebiterSpinner.setAdapter(adapterAccount);

        layCompteDebiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.hideSoftKeyboard(activity);
                compteDebiterSpinner.performClick();
            }
        });

        compteDebiterSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppTools.hideSoftKeyboard(activity);
                return false;
            }
        });
    }

    /**
     * Fetches the accounts and converts them with DataSettings.getRealAccountsValues. It caches
     * the full converted list, then applies the same amalyAccount filter as the cached path before
     * setting up the spinner.
     */
    public final void loadAccounts() {
        activity.layProgressBar.setVisibility(View.VISIBLE);

        ApiService.initRetrofit().create(AccountServices.class).getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                .enqueue(new Callback<B3GResponseAccountViewModel>() {
                    @Override
                    public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
                        // Cleared first, so the spinner never keeps stale accounts after a reply.
                        accounts.clear();

                        if (response.body() != null && response.body() instanceof B3GResponseAccountViewModel) {
                            B3GResponseAccountViewModel responseAccountViewModel = response.body();
                            if (responseAccountViewModel.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
                                AccountViewModel accountViewModel = responseAccountViewModel.getResult();
                                if (accountViewModel != null) {
                                    ArrayList<AccountVm> accountVms = DataSettings.getRealAccountsValues(context, accountViewModel.getAccountElementList());
                                    // The cache holds all converted accounts; the amalyAccount
                                    // filter applies only to the spinner list, as in the cached
                                    // path.
                                    AppCaches.setAccountsConnectedUser(accountVms);

                                    for (AccountVm accountVm : AppCaches.getAccountsConnectedUser()) {
                                        if (!Arrays.asList(AppConfig.amalyAccount).contains(accountVm.getAccountTypeNumber()))
                                            accounts.add(accountVm);
                                    }

                                    setupAccountSpinner();
                                }
                            } else
                                setupAccountSpinner();
                        } else
                            setupAccountSpinner();
                    }

                    @Override
                    public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
                        // A failure still runs setupAccountSpinner, so isLoadingAccounts is set
                        // and the card path can hide the progress bar.
                        setupAccountSpinner();
                    }
                });
    }



    /**
     * Declares the two host calls this fragment makes on RechargeCarteActivity. setHistoryEnabled
     * is false while an OTP is being entered. isOtpStep is true or false as the OTP area is shown
     * or hidden.
     */
    public interface ActivityActions {
        void setHistoryEnabled(boolean enabled);
        void isOtpStep(boolean b);
    }

}
