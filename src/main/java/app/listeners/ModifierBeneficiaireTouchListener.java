package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.ModifierBeneficiaireActivity;
import com.b3g.banking.umnia.Tools.AppTools;

/**
 * A touch listener to hide the soft keyboard when the user touches the screen.
 */
public final class ModifierBeneficiaireTouchListener implements View.OnTouchListener {
    /* The current activity */
    public final ModifierBeneficiaireActivity activity;

    /**
     * Constructor with parameter.
     */
    public ModifierBeneficiaireTouchListener(ModifierBeneficiaireActivity activity) {
        this.activity = activity;
    }

    /**
     * Touch event handler.
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppTools.hideSoftKeyboard(activity);
        // Returning false leaves the touch unconsumed, so the touched view still handles it after
        // the keyboard is hidden.
        return false;
    }
}
