/*
 * Click handler for the close control of the card activation dialog: it dismisses the dialog
 * fragment and changes neither the screen nor the card.
 */
package blurlisteners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.ActivationCarteDialogueFragement;

/**
 * The close button of the card activation dialog: closes it, the prompt stays on the screen.
 */
public final class ActivationCloseClickListener implements View.OnClickListener {
    public final ActivationCarteDialogueFragement fragment;

    public ActivationCloseClickListener(ActivationCarteDialogueFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
