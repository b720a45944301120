/*
 * Fills an AlertDialog builder with a custom title, an icon and a message chosen from the
 * ExitReason and the SmmaParams. All content is set in the constructor. Silence timeout, timeout,
 * disk space and missing permissions each get their own text. Any other reason falls to a generic
 * message that names enrollment or authentication.
 */
package com.veldenia.smma.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.vvutils.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RecognizerFragmentErrorDialog extends AlertDialog.Builder {
    
    public ExitReason _exitReason;
    public SmmaParams _params;
    
    public RecognizerFragmentErrorDialog(Context context, SmmaParams params, ExitReason exitReason) {
        // Theme 0 lets AlertDialog.Builder resolve the default alert dialog theme from the
        // context.
        this(context, 0, params, exitReason);
    }
    
    public RecognizerFragmentErrorDialog(Context context, int themeResId, SmmaParams params, ExitReason vvExitReason) {
        super(context, themeResId);
        _params = params;
        _exitReason = vvExitReason;
        
        // The builder's getContext returns a dialog-themed context, so the title and message views
        // inflated from it take on the dialog theme.
        Context dialogContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(dialogContext);
        View titleView = inflater.inflate(R.layout.view_enroll_error_title, null);
        ImageView iconView = (ImageView) titleView.findViewById(R.id.title_icon);
        TextView titleTextView = (TextView) titleView.findViewById(R.id.title_text);
        setCustomTitle(titleView);
        // Back presses and outside touches do not dismiss this dialog.
        setCancelable(false);

        if (_exitReason == ExitReason.SilenceTimedOut) {
            iconView.setImageResource(R.drawable.error_voice_ic);
            titleTextView.setText(R.string.error_voice_title);
            // A face-voice variant of the silence message is shown when mode 2 is in use, and the
            // voice-only one otherwise.
            if (_params.usesMode(2)) {
                setMessage(R.string.silence_timeout_facevoice);
            } else {
                setMessage(R.string.silence_timeout_voice);
            }
        } else if (_exitReason == ExitReason.TimedOut) {
            View messageView = inflater.inflate(R.layout.view_enroll_error, null);
            TextView firstLineTextView = (TextView) messageView.findViewById(android.R.id.text1);
            TextView secondLineTextView = (TextView) messageView.findViewById(android.R.id.text2);

            // Checks run from mode 3 down to mode 1, and the first match wins. If none matches,
            // the icon and both text lines keep whatever the layout gives them, while the title is
            // still set below.
            if (_params.usesMode(3)) {
                iconView.setImageResource(R.drawable.error_facevoice_ic);
                firstLineTextView.setText(R.string.suggestion_move_facevoice);
                secondLineTextView.setText(R.string.suggestion_make_sure_face_vis);
            } else if (_params.usesMode(2)) {
                iconView.setImageResource(R.drawable.error_ic);
                firstLineTextView.setText(R.string.suggestion_move_face);
                secondLineTextView.setText(R.string.suggestion_make_sure_face_vis);
            } else if (_params.usesMode(1)) {
                iconView.setImageResource(R.drawable.error_voice_ic);
                firstLineTextView.setText(R.string.suggestion_move_voice);
                secondLineTextView.setText(R.string.suggestion_clearly_say_voice);
            }
            titleTextView.setText(R.string.enrollment_couldnt_be_completed);
            setView(messageView);
        } else if (_exitReason == ExitReason.DiskSpace) {
            titleTextView.setText(R.string.bad_error_title);
            setMessage(R.string.disk_space_error);
        } else if (_exitReason == ExitReason.Perms) {
            titleTextView.setText(R.string.bad_error_title);
            // Adds one permission name per mode in use. With neither mode the list is empty, and
            // the join below yields an empty string.
            List<String> permList = new ArrayList<>();
            if (_params.usesMode(2)) {
                permList.add(dialogContext.getString(R.string.perms_camera));
            }
            if (_params.usesMode(1)) {
                permList.add(dialogContext.getString(R.string.perms_mic));
            }
            String appName;
            try {
                PackageManager packageManager = dialogContext.getPackageManager();
                // Reads the app's own label from its package info. If the lookup throws
                // NameNotFoundException, the generic this_app string is used instead.
                appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(dialogContext.getPackageName(), PackageManager.GET_META_DATA));
            } catch (PackageManager.NameNotFoundException e) {
                appName = dialogContext.getString(R.string.this_app);
            }
            // The perms_error format takes the app name first and the joined list second. For
            // example, with both modes the list is the camera string, a comma and a space, then
            // the mic string.
            setMessage(String.format(dialogContext.getString(R.string.perms_error),
                    appName, StringUtils.join(permList, ", ")));
        } else {
            titleTextView.setText(R.string.bad_error_title);
            // Fallback for every other ExitReason: the generic message names the enroll label when
            // params is an EnrollParams, and the auth label otherwise.
            setMessage(String.format(dialogContext.getString(R.string.misc_error),
                    dialogContext.getString(_params instanceof EnrollParams ? R.string.enroll_label : R.string.auth_label)));
        }
    }
}
