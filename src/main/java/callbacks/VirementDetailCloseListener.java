/*
 * Holds the transfer detail fragment given at construction; each click on the bound view only
 * dismisses it, with nothing sent and no screen opened.
 */
package callbacks;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.VirementDetailDialogFragment;

/**
 * The close button of the transfer detail dialog: dismisses it.
 */
public final class VirementDetailCloseListener implements View.OnClickListener {
    public final VirementDetailDialogFragment fragment;

    public VirementDetailCloseListener(VirementDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
