/*
 * Reads the dialog's root layout at run time, not at construction, and makes it visible.
 */
package callbacks;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.DepositDetailDialogFragment;

/**
 * Runs once the blurred background has been drawn: shows the dialog's card (lay_root), which the
 * layout keeps invisible until then.
 */
public final class DepositDetailDelayedAction implements Runnable {
    public final DepositDetailDialogFragment dialog;

    public DepositDetailDelayedAction(DepositDetailDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The layout may be null when this runs; the call is then skipped instead of throwing.
        if (dialog.rootLayout != null) {
            dialog.rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
