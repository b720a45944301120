/*
 * Radio group listener for the favorites screen. On each change of the checked button, it first
 * hides the soft keyboard and then reads the app text color from resources.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.b3g.banking.umnia.Activities.MesFavorisActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

public final class MesFavorisCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final MesFavorisActivity activity;

    public MesFavorisCheckedListener(MesFavorisActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

        AppTools.hideSoftKeyboard(activity);

        activity.getResources().getColor(R.color.app_text_color);
        throw null;

    }
}
