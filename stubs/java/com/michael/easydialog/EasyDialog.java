// Stand-in for EasyDialog (com.michael:easydialog, which no registry serves): a tooltip dialog
// showing a layout beside the view it is attached to.
package com.michael.easydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A small dialog holding a layout, placed on one side of an attached view, over a tinted screen.
 */
public class EasyDialog {
    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_BOTTOM = 1;
    public static final int GRAVITY_LEFT = 2;
    public static final int GRAVITY_RIGHT = 3;

    private final Context context;
    private final Dialog dialog;
    private final FrameLayout content;
    private int gravity = GRAVITY_BOTTOM;
    private View attached;
    private boolean matchParent = true;
    private int marginLeft;
    private int marginRight;
    private int outsideColor = Color.TRANSPARENT;

    public EasyDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new FrameLayout(context);
        dialog.setContentView(content);
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        attached = view;
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        content.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setLayoutResourceId(int layoutId) {
        content.removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, content, true);
        return this;
    }

    /** The dialog shows and hides with the window's own fade. */
    public EasyDialog setAnimationAlphaShow(int duration, float... values) {
        // Ignores its arguments; the EasyDialog library animates the dialog's alpha through the
        // given values over the duration.
        return this;
    }

    public EasyDialog setAnimationAlphaDismiss(int duration, float... values) {
        // Also ignores its arguments, where the library fades the dialog out with an alpha
        // animation.
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        dialog.setCanceledOnTouchOutside(dismiss);
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public EasyDialog setOutsideColor(int color) {
        outsideColor = color;
        return this;
    }

    /** Shows the layout beside the attached view, on the side set by setGravity. */
    public EasyDialog show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Only the outside colour's alpha is kept, as the dim amount; alpha 128 dims by about
            // 0.5. The library paints the full colour behind the dialog.
            params.dimAmount = Color.alpha(outsideColor) / 255f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (attached != null) {
                int[] location = new int[2];
                attached.getLocationOnScreen(location);
                switch (gravity) {
                    case GRAVITY_TOP:
                        params.x = location[0];
                        params.y = location[1] - attached.getHeight();
                        break;
                    case GRAVITY_LEFT:
                        params.x = Math.max(marginLeft, location[0] - attached.getWidth());
                        params.y = location[1];
                        break;
                    case GRAVITY_RIGHT:
                        params.x = location[0] + attached.getWidth() + marginRight;
                        params.y = location[1];
                        break;
                    default:
                        params.x = location[0];
                        params.y = location[1] + attached.getHeight();
                        break;
                }
            }
            window.setAttributes(params);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
