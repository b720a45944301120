/*
 * Hides the soft keyboard when a view of the secret-question screen is touched, passing the
 * activity itself; returning false leaves the touch event to the view's own handling.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.b3g.banking.umnia.Activities.QuestionSecretActivity;
import com.b3g.banking.umnia.Tools.AppTools;

public final class QuestionSecretTouchListener implements View.OnTouchListener {
    public final QuestionSecretActivity questionSecretActivity;

    public QuestionSecretTouchListener(QuestionSecretActivity activity) {
        this.questionSecretActivity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AppTools.hideSoftKeyboard(this.questionSecretActivity);
        return false;
    }
}
