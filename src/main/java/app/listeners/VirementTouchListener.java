/*
 * Hides the soft keyboard whenever the view it is attached to in VirementActivity is touched.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.VirementActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class VirementTouchListener implements View.OnTouchListener {
    public final VirementActivity activity;

    public VirementTouchListener(VirementActivity virementActivity) {
        this.activity = virementActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppTools.hideSoftKeyboard(this.activity);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
