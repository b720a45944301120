/*
 * Hides the soft keyboard whenever the view it is attached to in the add-beneficiary activity is
 * touched.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.AjouterBeneficiaireActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class AjouterBeneficiaireTouchListener implements View.OnTouchListener {
    public final AjouterBeneficiaireActivity activity;

    public AjouterBeneficiaireTouchListener(AjouterBeneficiaireActivity ajouterBeneficiaireActivity) {
        this.activity = ajouterBeneficiaireActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppTools.hideSoftKeyboard(this.activity);
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
