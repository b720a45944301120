/*
 * Runs a two-step bill payment picker. The creditor list comes from the app cache or the server,
 * is grouped by category into the shared billingCategories list, and is shown in step 1. Tapping a
 * creditor fills step 2 with its services and advances currentStep, and updateStepViews then swaps
 * the two layouts and the title. Picking a service sets selectedBillerService; the next button
 * hands the creditor and service to the payment activity, while the back button returns a step and
 * clears the service. The fragment must be attached to a PaiementDeFactureActivity, because
 * onAttach casts its context to that type.
 */
package com.b3g.banking.umnia.Fragments.PaiementFacture;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.PaiementDeFactureActivity;
import com.b3g.banking.umnia.Activities.PayeFactureActivity;
import com.b3g.banking.umnia.Adapters.BillerServicesAdapter;
import com.b3g.banking.umnia.Adapters.BillingCategoriesAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.BillingCategories;
import com.b3g.banking.umnia.Models.B3GResponseListListCreance;
import com.b3g.banking.umnia.Models.PayementFactures.ListBillerServices;
import com.b3g.banking.umnia.Models.PayementFactures.ListCreance;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.billing.NewPaymentFirstClickListener;
import app.ui.billing.NewPaymentSecondClickListener;

public class NouveauPaiementFragment extends Fragment {

    public interface OnPFActionsListener {
        void enabledHistories(boolean enabled);
    }

    public static final int DEFAULT_VALUE = 0;
    public ViewGroup step1Layout;
    public ViewGroup step2Layout;
    public TextView titleText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView billerCategoriesRecyclerView;
    public BillingCategoriesAdapter billingCategoriesAdapter;
    public Button nextButton;
    public Button backButton;
    public RecyclerView creancesServicesRecyclerView;
    public TextView creanceTitleText;
    public TextView creanceCategoryText;
    public ImageView creanceImage;

    /**
     * The categories adapter holds this same list object, so buildCategories refills it in place
     * and then notifies. Assigning a new list to this field would leave the adapter showing the
     * old one.
     */
    public ArrayList<BillingCategories> billingCategories = new ArrayList<>();
    /**
     * Last creditor response, from the server or from AppCaches. It is null until one arrives, and
     * buildCategories treats null as nothing to show.
     */
    public B3GResponseListListCreance creancesResponse;

    /**
     * Creditor and service passed to the next screen. The service is reset whenever a new creditor
     * is tapped or the back button is pressed, so a service left over from another creditor cannot
     * be sent.
     */
    public ListCreance selectedCreance;
    public ListBillerServices selectedBillerService;

    public Context context;
    public PaiementDeFactureActivity activity;

    /**
     * Only 1 and 2 show a layout. updateStepViews reads this value after every change.
     */
    public int currentStep = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // This cast throws ClassCastException under any other host. The activity kept here is
        // finished after a payment is started and is asked to go back when loading fails.
        this.activity = (PaiementDeFactureActivity) context;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nouveau_paiement, container, false);

        step1Layout = (ViewGroup) root.findViewById(R.id.lay_billing_step1);
        step2Layout = (ViewGroup) root.findViewById(R.id.lay_billing_step2);
        titleText = (TextView) root.findViewById(R.id.txt_title_operation);
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);

        // Step 1 ..
        billerCategoriesRecyclerView = root.findViewById(R.id.biller_categories_recyclerView);
        billerCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Step 2 ..
        creancesServicesRecyclerView = root.findViewById(R.id.creances_services_recyclerView);
        creancesServicesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        creanceTitleText = (TextView) root.findViewById(R.id.txt_title_creance);
        creanceCategoryText = (TextView) root.findViewById(R.id.txt_category_creance);
        creanceImage = (ImageView) root.findViewById(R.id.img_creance);

        // Liste de catégories ..
        billingCategoriesAdapter = new BillingCategoriesAdapter(context, billingCategories);
        billerCategoriesRecyclerView.setAdapter(billingCategoriesAdapter);

        nextButton = (Button) root.findViewById(R.id.button_next);
        backButton = (Button) root.findViewById(R.id.button_back);

        nextButton.setOnClickListener(new NewPaymentFirstClickListener(this));

        backButton.setOnClickListener(new NewPaymentSecondClickListener(this));

        // Détection de l'actions d'un bouton ..
        billingCategoriesAdapter.setOnDataChangeListener(new BillingCategoriesAdapter.OnDataChangeListener() {
            @Override
            public void onItemClicked(ListCreance creance) {
                // Cleared before the new creditor's services are shown, so the next button refuses
                // to continue until a service of this creditor is picked.
                selectedBillerService = null;
                selectedCreance = creance;
                showCreanceServices(creance);

                // Picking a creditor from a category moves the screen from step 1 to step 2, where
                // its services are chosen and the next button becomes the way forward.
                currentStep++;
                updateStepViews();
            }

            @Override
            public void onDataChanged() {
            }
        });

        // ACTUALISATION CONTENU
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadBillers();
        });

        // A cached response skips the network call. A swipe always calls loadBillers, which
        // replaces the cache only when the new answer is a success.
        if (AppCaches.getListCreances() == null) {
            loadBillers();
        } else {
            creancesResponse = AppCaches.getListCreances();
            buildCategories();
        }

        // Applies the starting step 1, so only the category list and the step-1 title are visible.
        updateStepViews();

        return root;
    }

    /** Step 2: the chosen creditor and its services, one of which is picked. */
    public final void showCreanceServices(ListCreance creance) {
        creanceTitleText.setText(creance.getName());
        creanceCategoryText.setText(creance.getCategory());
        AppConstants.setBillingLogo(context, creanceImage, creance.getUid());
        // A fresh adapter is made for each creditor. Its click callback only records the service,
        // and the screen stays on step 2 until the next button is pressed.
        BillerServicesAdapter servicesAdapter = new BillerServicesAdapter(context, creance.getListBillerServices());
        servicesAdapter.setOnDataChangeListener(new BillerServicesAdapter.OnDataChangeListener() {
            @Override
            public void onItemClicked(ListBillerServices service) {
                selectedBillerService = service;
            }

            @Override
            public void onDataChanged() {
            }
        });
        creancesServicesRecyclerView.setAdapter(servicesAdapter);
    }

    // Entry points used by the button listener classes
    public static void handleNextClick(NouveauPaiementFragment fragment, View view) {
        fragment.onNextButtonClicked(view);
    }

    public static void handleBackClick(NouveauPaiementFragment fragment, View view) {
        fragment.onBackButtonClicked(view);
    }

    private void onBackButtonClicked(View view) {
        this.currentStep --;    // Retour à l'étape précédente
        this.updateStepViews();

        // Cleared so that step 2 never opens again with a service that is still marked as chosen.
        selectedBillerService = null;
    }

    private void onNextButtonClicked(View view) {
        // Appel de l'activité suivante ..
        if (selectedBillerService != null){
            Intent intent_billing = new Intent(context, PayeFactureActivity.class);
            intent_billing.putExtra("CREANCE", selectedCreance);
            intent_billing.putExtra("SERVICE", selectedBillerService);
            startActivity(intent_billing);

            // Finishing the host removes it from the back stack, so leaving the payment activity
            // does not return to this picker.
            activity.finish();
        }else {
            // Nothing is picked yet, so the user is told and stays on step 2.
            Dialogs.alertDialog(context, "", getString(R.string.erreur_no_select_biller_service));
        }
    }

    /**
     * Returns unchanged when the response or its status code is null. A non-success status also
     * keeps the previous list. For example, creditors in categories A, B and A give two entries: A
     * holds the first and third creditors in server order, and B holds the second.
     */
    public final void buildCategories() {
        if (creancesResponse == null) {
            return;
        }

        // Stops the pull-to-refresh spinner for any non-null response, before the status is
        // checked.
        swipeRefreshLayout.setRefreshing(false);

        HashMap<String, ArrayList<ListCreance>> eachCategory = new HashMap<>();
        if (creancesResponse.getStatusCode() == null) {
            return;
        }

        if (creancesResponse.getStatusCode().equals(Enums.RESPONSE_STATE.SUCCESS.toString())) {
            for (int i = 0; i < creancesResponse.getResult().size(); i++) {
                ListCreance creance = creancesResponse.getResult().get(i);
                // Keeps only entries of the two bill-payment types and skips null entries. Other
                // types never reach the category list.
                if (creance != null && (creance.getType().equals(Enums.PF_TYPE.PAIEMENT_FACTURE.toString())
                        || creance.getType().equals(Enums.PF_TYPE.FATURATY.toString()))) {

                    // Creates a group the first time a category is seen. Storing the list again
                    // with put is harmless, and the map ends with one list per distinct category.
                    ArrayList<ListCreance> creances = eachCategory.get(creance.getCategory()) == null ? new ArrayList<>() : eachCategory.get(creance.getCategory());
                    creances.add(creance);
                    eachCategory.put(creance.getCategory(), creances);
                }
            }

            // Cleared only on success, so a refused answer leaves the categories already on
            // screen.
            billingCategories.clear();

            for (Map.Entry<String, ArrayList<ListCreance>> entry : eachCategory.entrySet()) {
                BillingCategories categories = new BillingCategories(entry.getKey(), entry.getValue());
                billingCategories.add(categories);
            }

            // HashMap iteration order is unspecified, so the order of categories after this
            // reversal is not tied to the order the server sent them in.
            Collections.reverse(billingCategories);
            // Actualisation du contenu de la liste des catégories ..
            billingCategoriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the layout that matches currentStep and hides the other one. Any value other than 1
     * gets the step-2 title.
     */
    public final void updateStepViews() {
        step1Layout.setVisibility(currentStep == 1 ? View.VISIBLE : View.GONE);
        step2Layout.setVisibility(currentStep == 2 ? View.VISIBLE : View.GONE);

        titleText.setText(getString(currentStep == 1 ? R.string.bills_title_step1 : R.string.bills_title_step2));
    }

    /**
     * Fetches creditors asynchronously through Retrofit. On Android its callbacks run on the main
     * thread, which lets them update views directly. The spinner switched on here is switched off
     * by buildCategories or onFailure.
     */
    public final void loadBillers() {
        swipeRefreshLayout.setRefreshing(true);

        BillingServices billingServices = ApiService.initRetrofit().create(BillingServices.class);

        // The token and the language come from AppConstants, and the first argument is sent
        // exactly as written.
        Call<B3GResponseListListCreance> call = billingServices.GetBillers("M", AppConstants.X_TOKEN, AppConstants.getLanguage(context));

        call.enqueue(new Callback<B3GResponseListListCreance>() {
            @Override
            public void onResponse(Call<B3GResponseListListCreance> call, Response<B3GResponseListListCreance> response) {
                try {
                    AppTools.gsonLog("NouveauPaiementFragment", "URL : ", call.request().url());
                    AppTools.gsonLog("NouveauPaiementFragment", "Body : ", response.body());

                    // Any non-null body is processed even when its status is not a success. In
                    // that case buildCategories leaves the list as it was, and the cache is not
                    // updated.
                    if (response.body() != null && response.body() instanceof B3GResponseListListCreance){
                        creancesResponse = response.body();
                        buildCategories();

                        // Only a successful answer is cached: later openings reuse it without
                        // calling the server, so a refused one must be asked for again.
                        if (Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())) {
                            AppCaches.setListCreances(response.body());
                        }
                    } else {
                        // Retrofit leaves the body null on an HTTP error status. The alert then
                        // sends the activity back both on OK and when the dialog is cancelled.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("");
                        builder.setMessage(R.string.erreur_get_billers)
                                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        activity.onBackClicked(null);
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        activity.onBackClicked(null);
                                    }
                                })
                                .show();
                    }

                } catch (Exception e){
                    // The context kept at attach, since the fragment may have left its screen.
                    Dialogs.alertDialog(context, context.getString(R.string.echoue));
                }
            }

            @Override
            public void onFailure(Call<B3GResponseListListCreance> call, Throwable t) {
                AppTools.showAppLogError("NouveauPaiementFragment", "URL : " + call.request().url());
                AppTools.showAppLogError("NouveauPaiementFragment", "ERROR : " + t.toString());

                swipeRefreshLayout.setRefreshing(false);
                // A timeout only shows a message and keeps the screen open. Any other failure
                // shows the same dialog as a missing body, which leaves on OK or cancel.
                if (t instanceof SocketTimeoutException) {
                    Dialogs.alertDialog(context, context.getString(R.string.alert_error_time_out));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("");
                    builder.setMessage(R.string.erreur_get_billers)
                            .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    activity.onBackClicked(null);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    activity.onBackClicked(null);
                                }
                            })
                            .show();
                }
            }
        });
    }

}
