/*
 * Touch handler on the Maysara card's opposition toggle that starts the opposition card action.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Fragments.CartesMaysara.ActionsMaysaraFragment;

/**
 * A press on the Maysara card's opposition toggle: opens the opposition screen.
 */
public final class OppositionToggleListener implements View.OnTouchListener {
    public final ActionsMaysaraFragment fragment;

    public OppositionToggleListener(ActionsMaysaraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN acts, so one press starts one action.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.startCardAction(CardActionActivity.TYPE_ACTION.OPPOSITION);
        }
        // Returning false leaves the touch unconsumed for the toggle's own handling.
        return false;
    }
}
