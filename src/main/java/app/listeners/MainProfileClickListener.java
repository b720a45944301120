/*
 * Opens the profile screen when the main screen's profile view is clicked, starting
 * ProfileActivity with an explicit intent built from the main activity's context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Activities.ProfileActivity;

public final class MainProfileClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainProfileClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.mainActivity.startActivity(new Intent(this.mainActivity.context, ProfileActivity.class));
    }
}
