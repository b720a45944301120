/*
 * Holds the PIN resend dialog; a click only dismisses it, so no prePINRecalcul request is sent.
 */
package callbacks;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.RenvoieCodePinDialogFragement;

/**
 * The cancel button of the PIN resend dialog: closes it.
 */
public final class RenvoieCodePinCancelListener implements View.OnClickListener {
    public final RenvoieCodePinDialogFragement fragment;

    public RenvoieCodePinCancelListener(RenvoieCodePinDialogFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
