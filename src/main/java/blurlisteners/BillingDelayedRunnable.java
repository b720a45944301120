/*
 * Reads the bill detail fragment's root layout when run rather than when built, and makes it
 * visible.
 */
package blurlisteners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.BillingHistoryDetailDialogFragment;

/**
 * Run 500 ms after a bill payment's detail is built: shows it over the blurred screen (the
 * layout holds it hidden until then).
 */
public final class BillingDelayedRunnable implements Runnable {
    public final BillingHistoryDetailDialogFragment fragment;

    public BillingDelayedRunnable(BillingHistoryDetailDialogFragment fragment) {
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
