/*
 * Recharge screen for a card selected in the host MesCartesMaysaraActivity. It acts as the
 * delegate of three repositories: accounts, user, and cards. On view creation it shows a local
 * progress layout and asks for user info and all accounts. The account callbacks fill the
 * debit-account spinner and hide that progress layout. The user-info callback only stores the
 * result. The charge button's click handler receives this fragment. The pre-recharge callbacks
 * hide the host's progress bar; success opens OTPRechargeMaysaraActivity and failure may show an
 * alert. onResume enables or greys out the charge button according to whether a card is selected.
 */
package com.b3g.banking.umnia.Fragments.CartesMaysara;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Activities.MesCartesMaysaraActivity;
import com.b3g.banking.umnia.Activities.OTPRechargeMaysaraActivity;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.Models.Operation;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Accounts.AccountDelegate;
import com.b3g.banking.umnia.Repositories.Accounts.AccountRepository;
import com.b3g.banking.umnia.Repositories.Cards.CardDelegate;
import com.b3g.banking.umnia.Repositories.Cards.CardRepository;
import com.b3g.banking.umnia.Repositories.User.UserDelegate;
import com.b3g.banking.umnia.Repositories.User.UserRepository;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import java.util.ArrayList;

import listeners.RechargeClickListener;

public class RechargeMaysaraFragment extends Fragment implements AccountDelegate, UserDelegate, CardDelegate {

    public MesCartesMaysaraActivity activity;

    /**
     * Local overlay covering account loading. The recharge steps use the host's layProgressBar
     * instead.
     */
    public ViewGroup progressLayout;

    public Spinner accountSpinner;
    public Button chargeButton;

    public CardRepository cardRepository;
    public AccountRepository accountRepository;
    public UserRepository userRepository;

    public Info info;

    public static final int MIN = 200;
    public static final int MAX = 2000;

    public EditText amountInput;
    /**
     * Filled in place by the account callbacks and handed to the spinner adapter. It starts empty,
     * so the spinner is empty until accounts arrive.
     */
    public ArrayList<AccountVm> accounts = new ArrayList<>();
    public Context context;

    /**
     * Builds a fresh adapter over the current accounts on every call, so the spinner is rebuilt
     * from scratch after each success or failure.
     */
    public final void populateAccountSpinner() {
        if (accounts == null) {
            return;
        }

        SpinnerAppAdapter adapter = new SpinnerAppAdapter(getActivity(), R.layout.item_spinner_app, accounts);
        accountSpinner.setAdapter(adapter);
        accountSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the soft keyboard, for example while the amount field is still focused.
                // Returning false leaves the touch unconsumed, so the spinner still opens
                // normally.
                AppTools.hideSoftKeyboard(getActivity());
                return false;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        activity = (MesCartesMaysaraActivity) context;

        // All three repositories receive this fragment, so their results arrive in the delegate
        // methods of this class.
        accountRepository = new AccountRepository(context, this);
        userRepository = new UserRepository(context, this);
        cardRepository = new CardRepository(context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recharge_maysara, container, false);

        progressLayout = v.findViewById(R.id.layout_progress);
        accountSpinner = v.findViewById(R.id.spinner_compte_debiter);
        amountInput = v.findViewById(R.id.edt_montant);
        chargeButton = v.findViewById(R.id.btn_charger);

        activity.setRadioButtonClickActive(true);

        chargeButton.setOnClickListener(new RechargeClickListener(this));

        // Shown before both requests start. Only the two account callbacks hide it; the user-info
        // callbacks never touch it.
        progressLayout.setVisibility(View.VISIBLE);

        userRepository.getUserInfo();
        accountRepository.getAllAccount();

        return v;
    }


    @Override
    public void onSuccessGetAccounts(ArrayList<AccountVm> accounts) {
        // Hiding first keeps the overlay from blocking the spinner once the data is ready.
        progressLayout.setVisibility(View.GONE);

        this.accounts.clear();
        this.accounts.addAll(accounts);

        populateAccountSpinner();
    }

    @Override
    public void onSuccessExecute() {

    }

    @Override
    public void onFailedExecute() {

    }

    @Override
    public void onSuccessPreUpdate() {

    }

    @Override
    public void onFailedPreUpdate() {

    }

    @Override
    public void onSuccessPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdateCardDeliveryFlag() {

    }

    @Override
    public void onSuccessPostupdateCardDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdateCardDeliveryFlag(String errorMessage) {

    }

    @Override
    public void onPreRechargeSuccess() {
        // The host progress bar is hidden before navigating. The OTP screen is started with an
        // intent that carries no extras.
        activity.layProgressBar.setVisibility(View.GONE);

        Intent intent = new Intent(context, OTPRechargeMaysaraActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPreRechargeFailed(String errorMessage) {
        activity.layProgressBar.setVisibility(View.GONE);

        // A null or empty message only hides the progress bar and gives the user no alert.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            Dialogs.alertDialog(context, errorMessage);
        }
    }

    @Override
    public void onPostRechargeSuccess() {
        // Clears the amount after a completed recharge so it cannot be resubmitted by accident. It
        // does not touch the progress bar.
        amountInput.setText("");
    }

    @Override
    public void onPostRechargeFailed(String errorMessage) {
        // Post-recharge failure only hides the host progress bar and shows no message.
        activity.layProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessGetCards(ArrayList<Card> cards) {

    }

    @Override
    public void onFailedGetCards(String errorMessage) {

    }

    @Override
    public void onSuccessGetMaysaraCardHistory(Card card, ArrayList<TransactionCard> transactions) {

    }

    @Override
    public void onFailedGetMaysaraCardHistory(Card card, String errorMessage) {

    }

    @Override
    public void onSucessPrePINRecalcul() {

    }

    @Override
    public void onFailedPrePINRecalcul() {

    }

    @Override
    public void onSucessPostPINRecalcul() {

    }

    @Override
    public void onFailedPostPINRecalcul(String errorMessage) {

    }

    @Override
    public void onSucessPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPreupdatePINDeliveryFlag() {

    }

    @Override
    public void onSucessPostupdatePINDeliveryFlag() {

    }

    @Override
    public void onFailedPostupdatePINDeliveryFlag(String errorMessage) {

    }

    @Override
    public void onSucessPostupdateRenewalFlag() {

    }

    @Override
    public void onFailedPostupdateRenewalFlag(String errorMessage) {

    }

    @Override
    public void onFailedGetAccounts(String errorMessage) {
        // On failure the list is emptied and the spinner rebuilt with an empty adapter, so no
        // accounts from an earlier load stay selectable.
        progressLayout.setVisibility(View.GONE);

        this.accounts.clear();

        populateAccountSpinner();
    }

    @Override
    public void onSuccessGetOperationsAccount(ArrayList<Operation> operations, AccountVm account, int position) {

    }

    @Override
    public void onFailedGetOperationsAccount(String accountId, AccountVm account, int position) {

    }

    @Override
    public void onSuccessGetInfo(Info info) {
        // Kept in a public field for use outside these callbacks. A failed request leaves the
        // previous value, which is null before any success.
        this.info = info;
    }

    @Override
    public void onFailedGetInfo(String errorMessage) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a card selected while this fragment was in the background
        // enables the button when the user returns.
        if(chargeButton != null && activity != null) {

            // Clickable and enabled both follow the selection, so with no card the button ignores
            // taps as well as looking inactive.
            chargeButton.setClickable(activity.getSelectedCard() != null);
            chargeButton.setEnabled(activity.getSelectedCard() != null);

            if(activity.getSelectedCard() != null) {
                // The themed background marks an active button, and the grey bordered one marks a
                // disabled button.
                chargeButton.setBackgroundResource(R.drawable.btn_app_theme);
            } else {
                chargeButton.setBackgroundResource(R.drawable.border_solid_grey);
            }

        }

    }
}
