/*
 * Runs a two-step chooser for telecom recharges inside RechargeTelecomActivity. The operators list
 * holds only billers of type TELECOME. It comes from the AppCaches biller response when cached, or
 * from a GetBillers request otherwise. currentStep decides which step layout and title show. Next
 * opens PayRechargeActivity with the selected operator and service, then finishes the host. Click
 * and selection events reach the fragment through listener objects, which call the static handlers
 * or set the public fields.
 */
package com.b3g.banking.umnia.Fragments.RechargeTelecom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.PayRechargeActivity;
import com.b3g.banking.umnia.Activities.RechargeTelecomActivity;
import com.b3g.banking.umnia.Adapters.OperateurAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseListListCreance;
import com.b3g.banking.umnia.Models.PayementFactures.ListBillerServices;
import com.b3g.banking.umnia.Models.PayementFactures.ListCreance;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

import app.recharge.OperateursFirstClickListener;
import app.recharge.OperateursSecondClickListener;
import app.recharge.OperateurSelectionListener;
import app.recharge.OperateursCreancesCallback;

public class OperateursFragment extends Fragment {

    public Context context;
    public RechargeTelecomActivity activity;
    public B3GResponseListListCreance billerResponse;

    /**
     * Exactly one of these is visible for currentStep 1 or 2, as set by updateStepVisibility.
     */
    public ViewGroup step1Layout, step2Layout;
    public TextView titleText;
    public RecyclerView operatorsRecyclerView;
    public OperateurAdapter operatorAdapter;
    public ArrayList<ListCreance> operators = new ArrayList<>();

    public RecyclerView servicesRecyclerView;

    public Button nextButton;
    public Button backButton;

    public TextView operatorNameText;
    public ImageView operatorImage;

    public int currentStep = 1;

    public ListBillerServices selectedService;
    public ListCreance selectedOperator;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a RechargeTelecomActivity, or this cast throws ClassCastException. Its
        // layProgressBar is used during loading.
        activity = (RechargeTelecomActivity) context;
    }

    /**
     * Only selectedService gates the launch. Both selections are passed as extras under the keys
     * OPERATOR and SERVICE.
     */
    private void onNextButtonClicked(View v) {
        if (selectedService != null) {
            Intent i = new Intent(context, PayRechargeActivity.class);
            i.putExtra("OPERATOR", selectedOperator);
            i.putExtra("SERVICE", selectedService);
            startActivity(i);
            // Finishing the host removes the chooser, so leaving the payment screen does not
            // return to it.
            activity.finish();
        } else {
            Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_biller_service));
        }
    }

    private void onBackButtonClicked(View v) {
        // Never goes below step 1, so one step layout always shows.
        if (currentStep > 1) currentStep--;
        updateStepVisibility();
        // After stepping back, Next shows the no-service error until a service is chosen again.
        selectedService = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operateurs, container, false);

        step1Layout = view.findViewById(R.id.lay_recharge_step1);
        step2Layout = view.findViewById(R.id.lay_recharge_step2);
        titleText = view.findViewById(R.id.txt_title_operation);

        operatorsRecyclerView = view.findViewById(R.id.operateurs_recyclerView);
        operatorsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        servicesRecyclerView = view.findViewById(R.id.recharge_services_recyclerView);
        servicesRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        operatorNameText = view.findViewById(R.id.txt_nom_operateur);
        operatorImage = view.findViewById(R.id.img_operateur);

        operatorAdapter = new OperateurAdapter(context, operators);
        operatorsRecyclerView.setAdapter(operatorAdapter);

        nextButton = view.findViewById(R.id.button_next);
        backButton = view.findViewById(R.id.button_back);

        nextButton.setOnClickListener(new OperateursFirstClickListener(OperateursFragment.this));
        backButton.setOnClickListener(new OperateursSecondClickListener(OperateursFragment.this));

        operatorAdapter.setOnDataChangeListener(new OperateurSelectionListener(OperateursFragment.this));

        // With no cached response, the request shows the host's progress bar and
        // OperateursCreancesCallback handles the result. A cached response fills the list
        // synchronously instead.
        if (AppCaches.getListCreances() == null) {
            BillingServices service = ApiService.createWithProgress(activity.layProgressBar, View.VISIBLE, BillingServices.class);
            service.GetBillers("M", AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                    .enqueue(new OperateursCreancesCallback(OperateursFragment.this));
        } else {
            billerResponse = AppCaches.getListCreances();
            loadOperators();
        }
        // Step 1 is shown at once, even while the request is still pending.
        updateStepVisibility();

        return view;
    }

    /**
     * Clears the operators first. With a null response the list stays empty, but the adapter is
     * not notified. A non-success status hides the progress bar and fills nothing. Example: result
     * types TELECOME, another type, TELECOME gives two operators, in their original order.
     */
    public final void loadOperators() {
        operators.clear();
        if (billerResponse == null) return;
        activity.layProgressBar.setVisibility(View.GONE);
        // The status code string is compared with the SUCCESS enum's name.
        if (billerResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            for (int i = 0; i < billerResponse.getResult().size(); i++) {
                if (billerResponse.getResult().get(i).getType().equals(Enums.PF_TYPE.TELECOME.toString()))
                    operators.add(billerResponse.getResult().get(i));
            }
            operatorAdapter.notifyDataSetChanged();
        }
    }

    public final void updateStepVisibility() {
        // Any currentStep other than 1 or 2 hides both layouts, and the title then falls back to
        // the step-2 text.
        step1Layout.setVisibility(currentStep == 1 ? View.VISIBLE : View.GONE);
        step2Layout.setVisibility(currentStep == 2 ? View.VISIBLE : View.GONE);
        titleText.setText(currentStep == 1 ? getString(R.string.recharge_title_1) : getString(R.string.bills_title_step2));
    }

    // Entry points used by the button listener classes
    public static void nextClickHandler(OperateursFragment fragment, View view) {
        // Forwards to the private handler, so the listener classes reach it through this static
        // entry point.
        fragment.onNextButtonClicked(view);
    }

    public static void backClickHandler(OperateursFragment fragment, View view) {
        // Forwards to the private back handler, which lowers the step and clears the selected
        // service.
        fragment.onBackButtonClicked(view);
    }


    /**
     * Host-side callback contract with a single boolean flag method.
     */
    public interface OnPFActionsListener {
        void enabledHistories(boolean flag);
    }
}
