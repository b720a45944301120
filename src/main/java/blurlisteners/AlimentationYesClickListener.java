/*
 * Holds the offer fragment and, on click, first dismisses it, then starts the card top-up activity
 * with a plain intent that carries no extras.
 */
package blurlisteners;

import android.content.Intent;
import android.view.View;

import com.b3g.banking.umnia.Activities.alimentation_compte_par_carte.AlimentationCompteActivity;
import com.b3g.banking.umnia.Fragments.Blur.AlimentationDialogueFragement;

/**
 * "Yes" on the top-up offer: closes it and opens the top-up by card screen.
 */
public final class AlimentationYesClickListener implements View.OnClickListener {
    public final AlimentationDialogueFragement fragment;

    public AlimentationYesClickListener(AlimentationDialogueFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        // The fragment's context field starts the activity, not the clicked view's context, so
        // that field must still be set after dismiss.
        fragment.context.startActivity(new Intent(fragment.context, AlimentationCompteActivity.class));
    }
}
