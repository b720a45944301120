/*
 * Closes the soft keyboard whenever the attached view is touched. It returns false, so the touch
 * is not consumed and the view's own handling still runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.ClaimActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class ClaimTouchListener implements View.OnTouchListener {
    public final ClaimActivity activity;

    public ClaimTouchListener(ClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppTools.hideSoftKeyboard(activity);
        return false;
    }
}
