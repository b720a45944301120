/*
 * Recomputes the fee and total on the top-up screen whenever the amount field changes.
 * onTextChanged parses the field and stores the amount on the activity. It then picks the first
 * pricing tier whose range covers the amount and marks out-of-range amounts with -1. Finally it
 * shows or hides the fee and total rows based on that tier and the stored amount.
 */
package app.topup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.b3g.banking.umnia.Activities.alimentation_compte_par_carte.AlimentationCompteActivity;
import com.b3g.banking.umnia.Models.PricingPopUpCardModel;
import com.b3g.banking.umnia.R;

import java.util.List;

public final class AmountTextWatcher implements TextWatcher{
    public final AlimentationCompteActivity activity;

    /**
     * This is a raw list; it is cast to PricingPopUpCardModel elements only when iterated.
     */
    public final List pricingList;

    public AmountTextWatcher(AlimentationCompteActivity activity, List list) {

        this.activity = activity;
        this.pricingList = list;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() != 0){
            // The value is read from the activity's amount field rather than from s; an empty
            // field is skipped by the length check above.
            double amount = Double.parseDouble(activity.amountEditText.getText().toString());
            activity.amount = amount;
            activity.pricingModel = null;
            for (PricingPopUpCardModel pricing : ((java.util.List< PricingPopUpCardModel >) this.pricingList)) {
                // Tiers are half-open, from min inclusive to max exclusive. The second clause lets
                // an amount equal to both the activity maximum and a tier maximum still match. For
                // example, with a maximum of 5000, the tier 1000 to 5000 accepts 5000.
                if ((amount >= pricing.getMontantMin() && amount < pricing.getMontantMax()) || (amount == activity.maxAmount && amount == pricing.getMontantMax().doubleValue())) {
                    activity.pricingModel = pricing;
                    break;
                }
            }
            // Amounts below 100 or above the maximum keep any matched tier but store -1, which
            // hides the total row further down.
            if(amount > activity.maxAmount || amount < 100.0){
                activity.amount = -1.0;

            }
            if(activity.pricingModel == null){
                activity.findViewById(R.id.frais_layout).setVisibility(View.GONE);
                activity.findViewById(R.id.total_layout).setVisibility(View.GONE);
            }else{
                activity.feesTextView.setText(String.format("%s %s", String.valueOf(activity.pricingModel.getFraisTTC()), String.valueOf(activity.getString(R.string.mad))));
                // The fee row is shown for any non-negative fee, including zero.
                activity.findViewById(R.id.frais_layout).setVisibility(activity.pricingModel.getFraisTTC().doubleValue() >= 0.0 ? View.VISIBLE : View.GONE);
                final double total = Double.valueOf(activity.pricingModel.getFraisTTC()) + activity.amount;
                activity.totalTextView.setText(String.format("%s %s", String.valueOf(total), String.valueOf(activity.getString(R.string.mad))));
                activity.findViewById(R.id.total_layout).setVisibility(activity.amount >= 0.0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
