/*
 * Forwards taps on the view it is attached to to OperateursFragment's static backClickHandler,
 * passing the held fragment and the tapped view.
 */
package app.recharge;

import android.view.View;

import com.b3g.banking.umnia.Fragments.RechargeTelecom.OperateursFragment;

/**
 * Back Click Listener
 */
public final class OperateursSecondClickListener implements View.OnClickListener {

    public final OperateursFragment fragment;

    public OperateursSecondClickListener(OperateursFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OperateursFragment.backClickHandler(fragment, view);
    }

}
