/*
 * Reads the transfer detail fragment's root layout when run rather than when built, and makes it
 * visible.
 */
package callbacks;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.VirementDetailDialogFragment;

/**
 * Run 500 ms after the transfer detail dialog is built: shows its content over the blurred
 * screen (the layout holds it hidden until then).
 */
public final class VirementDetailDelayedAction implements Runnable {
    public final VirementDetailDialogFragment fragment;

    public VirementDetailDelayedAction(VirementDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The layout may still be null when the delay ends; the call is then skipped instead of
        // throwing.
        if (fragment.rootLayout != null) {
            fragment.rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
