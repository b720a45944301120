/*
 * Shows a card-activation prompt as a dialog over a blurred, darkened backdrop. newInstance
 * applies the blur dialog theme, and onCreateView inflates the layout, hands the close and confirm
 * controls to listener objects that receive this fragment, and mirrors the layout for Arabic. The
 * activationLayout and container fields are looked up in the host activity, not the dialog, so
 * they are null when the activity's layout lacks those ids.
 */
package com.b3g.banking.umnia.Fragments.Blur;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

import blurlisteners.ActivationCloseClickListener;
import blurlisteners.ActivationConfirmClickListener;

public class ActivationCarteDialogueFragement extends BlurDialogFragment {

    //views
    public Button confirmButton;
    public TextView closeButton;
    public FrameLayout container;
    public Context context;
    public LinearLayout activationLayout;

    public ActivationCarteDialogueFragement() {
    }

    /**
     * Use this factory rather than the constructor: it sets STYLE_NORMAL with the
     * EtsyBlurDialogTheme style, which the bare constructor does not.
     */
    public static ActivationCarteDialogueFragement newInstance() {

        ActivationCarteDialogueFragement fragment = new ActivationCarteDialogueFragement();
        fragment.setStyle(STYLE_NORMAL, R.style.EtsyBlurDialogTheme);
        return fragment;
    }

    @Override
    @NonNull
    public BlurConfig blurConfig() {
        // Alpha 200 of 255 makes the dark grey overlay about 78% opaque over the blurred content.
        return new BlurConfig.Builder()
                .overlayColor(Color.argb(200, 28, 28, 28)) // semi-transparent dark grey
                .debug(false)
                .build();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_activation_card_alert_dialog, container, false);

        context = getContext();

        this.confirmButton = view.findViewById(R.id.btnConfirmer);
        this.closeButton = view.findViewById(R.id.btnClose);

        this.activationLayout = getActivity().findViewById(R.id.activationLayout);
        this.container = getActivity().findViewById(R.id.container);


        closeButton.setOnClickListener(new ActivationCloseClickListener(this));
        confirmButton.setOnClickListener(new ActivationConfirmClickListener(this));


        // Any failure while reading the session language is swallowed, leaving the layout
        // direction that inflation produced.
        try {

            //language
            Session session = new Session(context);
            String language = session.getLanguage();
            // Only the Arabic setting gives right-to-left; every other language value forces
            // left-to-right.
            if(language.equals(Enums.LANGUAGE.ARABIC.toString())) //change Arabic
            {
                ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_RTL);
            }
            else //left to right for other languages
            {
                ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_LTR);
            }

        }catch (Exception error){
        }

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
