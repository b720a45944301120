/*
 * Dialog over a blurred, dimmed background that shows a fixed layout whose close button dismisses
 * it. newInstance applies the dialog theme before the fragment is shown, and blurConfig supplies
 * the overlay drawn behind the dialog.
 */
package com.b3g.banking.umnia.Fragments.Virement;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.b3g.banking.umnia.R;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

public class VirementPermanentFragment extends BlurDialogFragment {
    public static VirementPermanentFragment newInstance() {
        VirementPermanentFragment titleBarDialogFragment = new VirementPermanentFragment();
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed.
        titleBarDialogFragment.setStyle(0, R.style.EtsyBlurDialogTheme);
        return titleBarDialogFragment;
    }

    @NonNull @Override public BlurConfig blurConfig() {
        // Alpha 200 of 255 gives a dark gray overlay about 78% opaque (200 / 255 ≈ 0.78).
        return new BlurConfig.Builder().overlayColor(Color.argb(200, 34, 34, 34)).debug(false).build();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_virement_permanent, container, false);
        Button close = view.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }
}
