/*
 * Scrolls TransfertCompteACompteActivity's scroll view all the way down each time it runs; as a
 * Runnable it can be posted to run later.
 */
package app.listeners;

import android.widget.ScrollView;

import com.b3g.banking.umnia.Activities.TransfertCompteACompteActivity;

public final class ScrollDownRunnable implements Runnable {
    public final TransfertCompteACompteActivity activity;

    public ScrollDownRunnable(TransfertCompteACompteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
