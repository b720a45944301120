/*
 * Takes the accounts from AppCaches, or fetches and caches them, and fills the spinner; each
 * selection then reloads the standing transfers through TransferRepository, which answers through
 * the delegate methods here. Deleting takes two round trips that end in the same
 * onSuccessTransferAction. The visibility of the OTP layout is the only state that tells which
 * step has just succeeded. accounts and permanents are cleared and refilled in place because the
 * spinner and RecyclerView adapters are built on these same list objects.
 */
package com.b3g.banking.umnia.Activities.virements_permanents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.BaseActivities;
import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Adapters.SpinnerAppAdapter;
import com.b3g.banking.umnia.Adapters.VerementPermanentAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.B3GResponseAccountViewModel;
import com.b3g.banking.umnia.Models.TransferApiResponse;
import com.b3g.banking.umnia.Models.Virement.CanVirPerm;
import com.b3g.banking.umnia.Models.Virement.ListingVirPerm;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Repositories.Virement.TransferActionDelegate;
import com.b3g.banking.umnia.Repositories.Virement.TransferDelegate;
import com.b3g.banking.umnia.Repositories.Virement.TransferRepository;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Widgets.CustomOTP;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The permanent transfers of the account chosen in the spinner (Virement/getVirementPermanentList),
 * each with edit (ModifierVirementPermanentActivity) and delete. Deleting asks for the OTP that
 * PreCancelVirementPermanent sends, then PostCancelVirementPermanent removes it and the list is
 * loaded again.
 */
public class MesVirementPermanentsActivity extends BaseActivities implements TransferDelegate, TransferActionDelegate, VerementPermanentAdapter.ActionListener {
    public final ArrayList<AccountVm> accounts = new ArrayList<>();
    public final ArrayList<ListingVirPerm> permanents = new ArrayList<>();
    public Spinner accountSpinner;
    public RecyclerView recyclerView;
    public VerementPermanentAdapter adapter;
    public TextView noDataText;
    public ViewGroup progressLayout, otpLayout;
    public CustomOTP otpEdit;
    public TransferRepository repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_virement_permanents);
        context = this;
        accountSpinner = findViewById(R.id.spinner_compte);
        recyclerView = findViewById(R.id.recyclerView);
        noDataText = findViewById(R.id.txt_no_data);
        progressLayout = findViewById(R.id.layout_progress);
        otpLayout = findViewById(R.id.lay_otp);
        otpEdit = findViewById(R.id.edt_otp);
        otpLayout.setVisibility(View.GONE);
        // The adapter gets this activity as its ActionListener, so row delete requests come back
        // in onDeleteAction.
        adapter = new VerementPermanentAdapter(this, permanents, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // This activity serves as the context and as both delegates.
        repository = new TransferRepository(this, this, this);
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection reloads the list for the account now selected.
                loadPermanents();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A cached account list skips the network call entirely.
        if (AppCaches.getAccountsConnectedUser() != null) {
            setupAccounts(AppCaches.getAccountsConnectedUser());
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            ApiService.initRetrofit().create(AccountServices.class).getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new Callback<B3GResponseAccountViewModel>() {
                @Override
                public void onResponse(Call<B3GResponseAccountViewModel> call, Response<B3GResponseAccountViewModel> response) {
                    B3GResponseAccountViewModel body = response.body();
                    // On SUCCESS the accounts go through DataSettings.getRealAccountsValues and
                    // into the cache before the spinner is filled. Any other reply only hides the
                    // progress layer, with no message.
                    if (body != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(body.getStatusCode()) && body.getResult() != null) {
                        AppCaches.setAccountsConnectedUser(DataSettings.getRealAccountsValues(context, body.getResult().getAccountElementList()));
                        setupAccounts(AppCaches.getAccountsConnectedUser());
                    } else {
                        progressLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<B3GResponseAccountViewModel> call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);
                    Dialogs.alertDialog(context, "", getString(R.string.echoue));
                }
            });
        }
    }

    /**
     * Gives the spinner a new adapter over the refilled list, then hides the progress layer from
     * the account loading.
     */
    public final void setupAccounts(ArrayList<AccountVm> list) {
        accounts.clear();
        accounts.addAll(list);
        accountSpinner.setAdapter(new SpinnerAppAdapter(this, R.layout.item_spinner_app, accounts));
        progressLayout.setVisibility(View.GONE);
    }

    public final void loadPermanents() {
        // Guards the get below, which would throw on an empty list.
        if (accounts.isEmpty()) {
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // Passes the selected account with 0 as etat; the callbacks receive that account and etat
        // back.
        repository.getVirementPermanentList(accounts.get(accountSpinner.getSelectedItemPosition()), 0);
    }

    @Override
    public void onSuccessGetVirementPermanent(ArrayList<ListingVirPerm> list, AccountVm account, int etat) {
        // A null list is treated as empty, and the no-data text is shown whenever nothing remains.
        permanents.clear();
        if (list != null) {
            permanents.addAll(list);
        }
        adapter.notifyDataSetChanged();
        noDataText.setVisibility(permanents.isEmpty() ? View.VISIBLE : View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailedGetVirementPermanent(String error, AccountVm account, int etat) {
        // Reuses the success path with null, so the list is cleared and the no-data text shown,
        // then the error is shown when there is one.
        onSuccessGetVirementPermanent(null, account, etat);
        if (error != null) {
            Dialogs.alertDialog(context, "", error);
        }
    }

    @Override
    public void onDeleteAction(ListingVirPerm perm) {
        // Hides any OTP layout left from an earlier attempt, so the next success is read as the
        // pre-cancel step.
        otpLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // Only the transfer id is sent at this step; the OTP is sent on its own afterwards.
        repository.preCancelVirementPermanent(new CanVirPerm(perm.getIdTrans()));
    }

    /** Confirms the cancel with the OTP typed. */
    public void onValiderOtpClicked(View v) {
        // An incomplete OTP is rejected before any request is made.
        if (!otpEdit.isComplete()) {
            Dialogs.errorOtpDialog(context, Dialogs.OTP_ALERT_MESSAGE.INCORRECT);
            return;
        }
        AppTools.hideSoftKeyboard(this);
        progressLayout.setVisibility(View.VISIBLE);
        // Only the typed code is passed; the transfer id already went with the pre-cancel call.
        repository.postCancelVirementPermanent(otpEdit.getText().toString());
    }

    @Override
    public void onSuccessTransferAction() {
        progressLayout.setVisibility(View.GONE);
        // Hidden layout means the pre-cancel step just succeeded, so a cleared OTP field is shown.
        // Visible layout means the OTP step succeeded, so the layout is hidden, success shown and
        // the list reloaded for the current account.
        if (otpLayout.getVisibility() != View.VISIBLE) {
            otpEdit.setText("");
            otpLayout.setVisibility(View.VISIBLE);
        } else {
            otpLayout.setVisibility(View.GONE);
            Dialogs.alertDialog(context, "", getString(R.string.success_add));
            loadPermanents();
        }
    }

    @Override
    public void onFailedTransferAction(String error) {
        // The OTP layout is left as it is, so after a wrong code the customer can type it again
        // and re-validate.
        progressLayout.setVisibility(View.GONE);
        Dialogs.alertDialog(context, "", error == null ? getString(R.string.echoue) : error);
    }

    // The batch transfer calls of TransferDelegate are not made from this screen.
    @Override
    public void onSuccessPostVM(ArrayList<TransferApiResponse> list) {
    }

    @Override
    public void onFailedPostVM(String error) {
    }

    @Override
    public void onSuccessPreVM() {
    }

    @Override
    public void onFailedPreVM(String error) {
    }

    public void onBackClicked(View v) {
        // Returns by starting MainActivity with a slide-back animation, and finishes this screen.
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
