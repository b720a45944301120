/*
 * Forwards a tap to the activity's showDetail with a fixed drawable resource, so the activity
 * displays that image as its detail.
 */
package app.listeners;

import android.view.View;

import com.b3g.banking.umnia.Activities.MotDePasseOublieActivity;
import com.b3g.banking.umnia.R;

public final class ForgotPasswordImageClickListener implements View.OnClickListener {
    public final MotDePasseOublieActivity activity;

    public ForgotPasswordImageClickListener(MotDePasseOublieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDetail(R.drawable.radical_fr);
    }
}
