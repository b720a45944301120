/*
 * Shows a blurred dialog holding one tutorial image. onCreateView inflates the layout, swaps in
 * the drawable whose id was given through setIdImage, and sets the layout direction from the
 * session language; newInstance fixes the style and theme.
 */
package com.b3g.banking.umnia.Fragments.Blur;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

public class TutoDialogFragment extends BlurDialogFragment {


    public Context context;
    /**
     * Resource id of the image to show. It is 0 unless setIdImage is called, and -1 keeps the
     * layout's own image. It is read only in onCreateView, so it must be set before the view is
     * created.
     */
    public int idImage;

    public static TutoDialogFragment newInstance() {
        TutoDialogFragment dialogFragment = new TutoDialogFragment();
        int style = STYLE_NORMAL;
        int theme = R.style.EtsyBlurDialogTheme;
        dialogFragment.setStyle(style, theme);
        return dialogFragment;
    }

    @NonNull
    @Override
    public BlurConfig blurConfig() {
        return new BlurConfig.Builder()
                .overlayColor(Color.argb(200, 28, 28, 28)) // semi-transparent dark overlay
                .debug(false)
                .build();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_login_dialog, container, false);
        context = getContext();

        ImageView imageView =  rootView.findViewById(R.id.img_tuto);

        // Only -1 skips the call, so the default 0 is still passed to setImageResource. Any
        // exception thrown there is swallowed and the layout's image stays.
        if(idImage != -1){
            try {
                imageView.setImageResource(idImage);
            }catch (Exception ex){

            }
        }


        // Arabic gives right-to-left and any other language left-to-right. If Session throws, the
        // inflated default direction remains.
        try{
            if( new Session(context).getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
                ViewCompat.setLayoutDirection(rootView, View.LAYOUT_DIRECTION_RTL);
            }else{
                ViewCompat.setLayoutDirection(rootView, View.LAYOUT_DIRECTION_LTR);
            }
        }
        catch (Exception ex){ }


        return rootView;
    }

    public int getIdImage() {
        return idImage;
    }

    public void setIdImage(int idImage) {
        this.idImage = idImage;
    }
}
