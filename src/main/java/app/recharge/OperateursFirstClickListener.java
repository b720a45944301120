/*
 * Forwards taps on the view it is attached to to OperateursFragment's static nextClickHandler,
 * passing the held fragment and the tapped view.
 */
package app.recharge;

import android.view.View;

import com.b3g.banking.umnia.Fragments.RechargeTelecom.OperateursFragment;

/**
 * Next Click Listener
 */
public final class OperateursFirstClickListener implements View.OnClickListener {

    public final OperateursFragment fragment;

    public OperateursFirstClickListener(OperateursFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OperateursFragment.nextClickHandler(fragment, view);
    }

}
