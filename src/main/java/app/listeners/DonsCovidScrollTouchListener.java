package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.b3g.banking.umnia.Activities.DonsCovidActivity;

/**
 * A touch listener to start the specific scroll listener.
 */
public final class DonsCovidScrollTouchListener implements View.OnTouchListener {
    /* The current activity*/
    public final DonsCovidActivity activity;
    /* View tree observer instance*/
    public ViewTreeObserver viewTreeObserver;

    /**
     * Constructor with parameter.
     * @param activity
     */
    public DonsCovidScrollTouchListener(DonsCovidActivity activity) {
        this.activity = activity;
    }

    /**
     * Specific touch behavior.
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scroll listener is attached only on step 1, and only once per live observer.
        if (activity.step == 1) {
            if (viewTreeObserver == null) {
                viewTreeObserver = activity.scrollView.getViewTreeObserver();
                viewTreeObserver.addOnScrollChangedListener(activity.scrollListener);
            } else if (!viewTreeObserver.isAlive()) {
                // A dead observer refuses every call: the listener comes off the current one (a
                // merge may have moved it there) and is added to it once.
                viewTreeObserver = activity.scrollView.getViewTreeObserver();
                viewTreeObserver.removeOnScrollChangedListener(activity.scrollListener);
                viewTreeObserver.addOnScrollChangedListener(activity.scrollListener);
            }
        }

        // Returning false lets the scroll view still handle the touch and scroll.
        return false;
    }
}
