/*
 * Touch listener that opens the card action screen in OPPOSITION mode as soon as a finger goes
 * down on the view.
 */
package app.card.ui;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.CardActionActivity;
import com.b3g.banking.umnia.Fragments.Cartes.ActionCarteFragment;

public final class CardOppositionTouchListener implements View.OnTouchListener {
    public final ActionCarteFragment fragment;

    public CardOppositionTouchListener(ActionCarteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ActionCarteFragment.startCardActionActivity(this.fragment, CardActionActivity.TYPE_ACTION.OPPOSITION);
        }
        // Returning false leaves the event unconsumed, so the view's own press and click handling
        // still runs after the launch.
        return false;
    }
}
