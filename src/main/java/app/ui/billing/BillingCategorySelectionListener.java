/*
 * Handles a tap on a category in the new-payment fragment: it stores the chosen ListCreance, fills
 * the fragment's title, category and logo views, then settles the biller service. With several
 * services it moves the fragment to step 2 and lists them so a later tap picks one; with exactly
 * one it selects that service and clicks the next button itself.
 */
package app.ui.billing;

import com.b3g.banking.umnia.Adapters.BillerServicesAdapter;
import com.b3g.banking.umnia.Adapters.BillingCategoriesAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Fragments.PaiementFacture.NouveauPaiementFragment;
import com.b3g.banking.umnia.Models.PayementFactures.ListBillerServices;
import com.b3g.banking.umnia.Models.PayementFactures.ListCreance;

public final class BillingCategorySelectionListener implements BillingCategoriesAdapter.OnDataChangeListener {
    public final NouveauPaiementFragment nouveauPaiementFragment;

    public BillingCategorySelectionListener(NouveauPaiementFragment fragment) {
        this.nouveauPaiementFragment = fragment;
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void onItemClicked(final ListCreance listCreance) {
        this.nouveauPaiementFragment.selectedCreance = listCreance;
        this.nouveauPaiementFragment.creanceTitleText.setText(listCreance.getName());
        this.nouveauPaiementFragment.creanceCategoryText.setText(listCreance.getCategory());
        // The logo is loaded only for a non-blank uid; otherwise the image view is left as it was.
        if (!(listCreance.getUid() == null || listCreance.getUid().trim().isEmpty())) {
            AppConstants.setBillingLogo(this.nouveauPaiementFragment.context, this.nouveauPaiementFragment.creanceImage, listCreance.getUid());
        }
        // A null or empty service list leaves both the selected service and the current step
        // unchanged.
        if (!(listCreance.getListBillerServices() == null || listCreance.getListBillerServices().isEmpty())) {
            if (listCreance.getListBillerServices().size() > 1) {
                // The step is set before updateStepViews so the views redraw for step 2.
                this.nouveauPaiementFragment.currentStep = 2;
                this.nouveauPaiementFragment.updateStepViews();
                BillerServicesAdapter billerServicesAdapter = new BillerServicesAdapter(this.nouveauPaiementFragment.context, listCreance.getListBillerServices());
                this.nouveauPaiementFragment.creancesServicesRecyclerView.setAdapter(billerServicesAdapter);
                billerServicesAdapter.setOnDataChangeListener(new BillerServicesAdapter.OnDataChangeListener() {
                    @Override
                    public final void onDataChanged() {
                    }

                    @Override
                    public final void onItemClicked(ListBillerServices listBillerServices) {
                        BillingCategorySelectionListener.this.nouveauPaiementFragment.selectedBillerService = listBillerServices;
                    }
                });
                // Returning here keeps the single-service auto-advance below from running for
                // categories with several services.
                return;
            }
            // Reached only when the list has exactly one entry: index 0 is selected and
            // nextButton's click listener runs programmatically.
            this.nouveauPaiementFragment.selectedBillerService = listCreance.getListBillerServices().get(0);
            this.nouveauPaiementFragment.nextButton.callOnClick();
        }
    }
}
