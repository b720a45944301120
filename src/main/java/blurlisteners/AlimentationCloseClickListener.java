/*
 * Bound to one dialog fragment at construction; every click on the view only dismisses that
 * fragment, with no request sent and no screen opened.
 */
package blurlisteners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.AlimentationDialogueFragement;

/**
 * "Close" on the top-up offer: closes it.
 */
public final class AlimentationCloseClickListener implements View.OnClickListener {
    public final AlimentationDialogueFragement fragment;

    public AlimentationCloseClickListener(AlimentationDialogueFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
