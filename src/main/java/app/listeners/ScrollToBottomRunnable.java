/*
 * When run, scrolls the activation activity's scroll view all the way down using fullScroll with
 * FOCUS_DOWN, which also moves focus toward the bottom.
 */
package app.listeners;

import com.b3g.banking.umnia.Activities.ActivationCompteActivity;

public final class ScrollToBottomRunnable implements Runnable {
    public final ActivationCompteActivity activity;
    @Override
    public final void run() {
        activity.scrollView.fullScroll(android.view.View.FOCUS_DOWN);
    }

    public ScrollToBottomRunnable(ActivationCompteActivity activity) {
        this.activity = activity;
    }
}
