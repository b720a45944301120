/*
 * Hides the soft keyboard whenever a view of the vignette-adding screen is touched, using the
 * activity's context; returning false leaves the touch event to the view's own handling.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.AjouterVignetteActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class AjouterVignetteTouchListener implements View.OnTouchListener {
    public final AjouterVignetteActivity ajouterVignetteActivity;

    public AjouterVignetteTouchListener(AjouterVignetteActivity activity) {
        this.ajouterVignetteActivity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppTools.hideSoftKeyboard(ajouterVignetteActivity.context);
        return false;
    }
}
