/*
 * Builds the basic views of a form assembled in code: a label, a text field, a button and two
 * sizes of blank spacer. Each factory creates its view with the given context and passes any text
 * through AppTools.convertStringToUTF8. It then sizes the view from dimension resources. Label,
 * edit and button get LinearLayout parameters, so they are meant for a LinearLayout parent.
 */
package com.b3g.banking.umnia.Fragments.PaiementFacture;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Widgets.CustomButton;
import com.b3g.banking.umnia.Widgets.CustomEditText;
import com.b3g.banking.umnia.Widgets.CustomTextView;

public class PFViews {

    public static CustomTextView label(Context mContext, String title) {
        CustomTextView txt = new CustomTextView(mContext);
        txt.setText(AppTools.convertStringToUTF8(title));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txt.setTextColor(mContext.getResources().getColor(R.color.black));
        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX to keep it from being scaled a second time. The same holds for the field
        // text size.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._12sdp));
        txt.setLayoutParams(params);

        return txt;
    }

    public static CustomEditText edit(Context mContext, String hint) {
        CustomEditText edit = new CustomEditText(mContext);
        edit.setHint(AppTools.convertStringToUTF8(hint));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The field spans the full width but has a fixed _40sdp height, which overrides the
        // WRAP_CONTENT given to the constructor.
        params.height = mContext.getResources().getDimensionPixelSize(R.dimen._40sdp);
        edit.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen._5sdp), 0, mContext.getResources().getDimensionPixelSize(R.dimen._5sdp), 0);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen._12sdp));
        edit.setLayoutParams(params);
        edit.setBackgroundResource(R.drawable.edittext_border);

        return edit;
    }

    public static CustomButton button(Context mContext, String text) {
        CustomButton btn = new CustomButton(mContext);
        btn.setText(AppTools.convertStringToUTF8(text));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the same _40sdp height as the edit fields, so the buttons and fields in a form line
        // up.
        params.height = mContext.getResources().getDimensionPixelSize(R.dimen._40sdp);
        btn.setLayoutParams(params);
        btn.setBackgroundResource(R.drawable.btn_billing_theme);

        return btn;
    }

    public static View space(Context mContext) {
        View v = new View(mContext);
        // Plain ViewGroup parameters let the spacer sit in any parent. Its square _10sdp size
        // makes the same gap in a vertical or a horizontal row.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = mContext.getResources().getDimensionPixelSize(R.dimen._10sdp);
        params.width = mContext.getResources().getDimensionPixelSize(R.dimen._10sdp);
        v.setLayoutParams(params);

        return v;
    }

    public static View smalSpace(Context mContext) {
        View v = new View(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same square spacer as space, but built from the smaller _5sdp dimension.
        params.height = mContext.getResources().getDimensionPixelSize(R.dimen._5sdp);
        params.width = mContext.getResources().getDimensionPixelSize(R.dimen._5sdp);
        v.setLayoutParams(params);

        return v;
    }
}
