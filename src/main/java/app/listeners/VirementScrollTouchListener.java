package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.b3g.banking.umnia.Activities.VirementActivity;

/**
 * Attaches the activity's scroll listener lazily on the first touch during step 1 and keeps the
 * stored observer current.
 */
public final class VirementScrollTouchListener implements View.OnTouchListener {
    public ViewTreeObserver scrollObserver;
    public final VirementActivity virementActivity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (virementActivity.currentStep == 1) {
            if (scrollObserver == null) {
                scrollObserver = virementActivity.scrollView.getViewTreeObserver();
                scrollObserver.addOnScrollChangedListener(virementActivity.onScrollChangedListener);
            } else {
                // A dead observer must be replaced by the view's current one; it refuses every
                // call, so the listener comes off the current one (a merge may have moved it
                // there) and is added to it once.
                if (!scrollObserver.isAlive()) {
                    scrollObserver = virementActivity.scrollView.getViewTreeObserver();
                    scrollObserver.removeOnScrollChangedListener(virementActivity.onScrollChangedListener);
                    scrollObserver.addOnScrollChangedListener(virementActivity.onScrollChangedListener);
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls normally.
        return false;
    }

    public VirementScrollTouchListener(VirementActivity virementActivity) {
        this.virementActivity = virementActivity;
    }
}
