/*
 * Reacts to an operator being picked in the operator list by recording it on the fragment, showing
 * its name and, when it has a non-blank uid, its logo. It then settles the service: with several
 * biller services it moves the fragment to step 2 and lists them for the user to choose; with
 * exactly one it selects it and triggers the next button itself. Data-change notifications are
 * ignored.
 */
package app.recharge;

import com.b3g.banking.umnia.Adapters.BillerServicesAdapter;
import com.b3g.banking.umnia.Adapters.OperateurAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Fragments.RechargeTelecom.OperateursFragment;
import com.b3g.banking.umnia.Models.PayementFactures.ListBillerServices;
import com.b3g.banking.umnia.Models.PayementFactures.ListCreance;

/**
 * Operateur Adapter Data Listener
 */
public final class OperateurSelectionListener implements OperateurAdapter.OnDataChangeListener {

    public final OperateursFragment fragment;

    public OperateurSelectionListener(OperateursFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDataChanged() { }

    @Override
    public final void onItemClicked(ListCreance item) {
        fragment.selectedOperator = item;
        fragment.operatorNameText.setText(item.getName());
        // Any exception from logo loading is swallowed, so the name stays shown and selection
        // continues.
        try {
            if (item.getUid() != null && !item.getUid().trim().isEmpty()) {
                AppConstants.setBillingLogo(fragment.context, fragment.operatorImage, item.getUid());
            }
        } catch (Exception ignore) { }

        // With a null or empty service list the operator stays selected but the step does not
        // change.
        if (item.getListBillerServices() == null || item.getListBillerServices().isEmpty()) {
            return;
        }

        if (item.getListBillerServices().size() > 1) {
            // Auto-advance to second step
            fragment.currentStep = 2;
            fragment.updateStepVisibility();

            BillerServicesAdapter adapter = new BillerServicesAdapter(fragment.context,
                    item.getListBillerServices());
            fragment.servicesRecyclerView.setAdapter(adapter);
            adapter.setOnDataChangeListener(new BillerServicesAdapter.OnDataChangeListener() {
                @Override
                public final void onDataChanged() { }

                @Override
                public final void onItemClicked(ListBillerServices item) {
                    fragment.selectedService = item;
                }
            });
        } else {
            fragment.selectedService = item.getListBillerServices().get(0);
            // callOnClick runs the next button's click listener without a user tap, advancing as
            // if the user had pressed it.
            fragment.nextButton.callOnClick();
        }
    }

}
