// Stand-in for the etsyblur library's BlurDialogFragment (no registry serves etsyblur): a dialog
// fragment that shows its content over a dimmed, and where the platform allows blurred, screen.
package com.ms_square.etsyblur;

import android.app.Dialog;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * A DialogFragment whose backdrop follows {@link #blurConfig()}: the screen behind is dimmed by
 * the overlay colour's alpha and, on Android 12 and later, blurred by the window manager.
 */
public class BlurDialogFragment extends DialogFragment {

    /** The backdrop settings; subclasses override this. */
    public BlurConfig blurConfig() {
        return new BlurConfig.Builder().build();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        BlurConfig config = blurConfig();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(((config.overlayColor >>> 24) & 0xff) / 255f);
        // Below Android 12 nothing is blurred here, only dimmed; etsyblur blurs a capture of the
        // screen behind on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            window.getAttributes().setBlurBehindRadius(config.radius);
            window.setAttributes(window.getAttributes());
        }
    }
}
