/*
 * Keeps the bill detail fragment given at construction; each click on the bound view does nothing
 * but call its dismiss, sending nothing.
 */
package blurlisteners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.BillingHistoryDetailDialogFragment;

/**
 * "Close" on a bill payment's detail: closes it.
 */
public final class BillingCloseClickListener implements View.OnClickListener {
    public final BillingHistoryDetailDialogFragment fragment;

    public BillingCloseClickListener(BillingHistoryDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
