/*
 * Spinner handler that redraws the allowance form each time the type changes, using the view it
 * was built with.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.b3g.banking.umnia.Fragments.Dotation.NewDotationFragment;
import com.b3g.banking.umnia.R;

/**
 * Shows the sections the chosen allowance type asks for: the card and the amount for every type,
 * plus the tourism documents, the DTS documents or the family member; the blank entry shows none.
 */
public final class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NewDotationFragment fragment;
    public final View view;

    public TypeSpinnerListener(NewDotationFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
        // The sections are reset and every choice container is hidden first, so nothing from the
        // previous type stays visible.
        fragment.resetSections(view);
        for (int choiceId : fragment.choiceContainerIds) {
            view.findViewById(choiceId).setVisibility(View.GONE);
        }
        // Position 0 is the blank entry and leaves everything hidden.
        if (position < 1) {
            return;
        }
        fragment.cardChoiceContainer.setVisibility(View.VISIBLE);
        fragment.amountChoiceContainer.setVisibility(View.VISIBLE);
        // Positions 1 to 3 each add one section; any higher position shows only the card and
        // amount sections.
        switch (position) {
            case 1:
                fragment.touristChoiceContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                fragment.dtsChoiceContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                fragment.memberChoiceContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
