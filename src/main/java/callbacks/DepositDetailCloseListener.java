/*
 * Holds the deposit detail dialog given at construction; each click on the bound view only calls
 * its dismiss, and nothing is sent.
 */
package callbacks;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.DepositDetailDialogFragment;

/**
 * The close button of the detail dialog: dismisses it.
 */
public final class DepositDetailCloseListener implements View.OnClickListener {
    public final DepositDetailDialogFragment dialog;

    public DepositDetailCloseListener(DepositDetailDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
