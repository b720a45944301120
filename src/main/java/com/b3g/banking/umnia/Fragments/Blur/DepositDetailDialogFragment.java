/*
 * Shows a blurred dialog with the details of one deposit record. onCreateView inflates the layout,
 * binds the close button and a delayed action, fills the month, investment days, invested amount,
 * benefit and monthly yield from the DetailDI model, and then sets the layout direction from the
 * session language. The model is read only inside onCreateView, so setModel must be called before
 * the dialog's view is created. A later call stores the value but does not change what is on
 * screen.
 */
package com.b3g.banking.umnia.Fragments.Blur;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.b3g.banking.umnia.Models.DetailDI;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

import callbacks.DepositDetailCloseListener;
import callbacks.DepositDetailDelayedAction;

public class DepositDetailDialogFragment extends BlurDialogFragment {


    /**
     * Captured from getContext during onCreateView and used for resources and the Session lookup;
     * it stays null until the view is created.
     */
    public Context context;

    public ViewGroup rootLayout;
    public ImageView closeButton;
    public TextView monthText;
    public TextView investmentDaysText;
    public TextView investedAmountText;
    public TextView benefitText;
    public TextView yieldText;
    /**
     * Supplied through setModel; when it is null, every detail text view keeps whatever the layout
     * defines.
     */
    public DetailDI model;

    public static DepositDetailDialogFragment newInstance() {
        DepositDetailDialogFragment dialogFragment = new DepositDetailDialogFragment();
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
        final View rootView = inflater.inflate(R.layout.fragment_deposit_detail_dialog, container, false);
        context = getContext();
        rootLayout = (ViewGroup) rootView.findViewById(R.id.lay_root);
        closeButton = (ImageView) rootView.findViewById(R.id.btn_close);
        monthText = (TextView) rootView.findViewById(R.id.txt_mois);
        investmentDaysText = (TextView) rootView.findViewById(R.id.txt_n_jour_investissement);
        investedAmountText = (TextView) rootView.findViewById(R.id.txt_montant_investi);
        benefitText = (TextView) rootView.findViewById(R.id.txt_votre_benefice);
        yieldText = (TextView) rootView.findViewById(R.id.txt_taux_rendement);


        closeButton.setOnClickListener(new DepositDetailCloseListener(this));

        // The Handler is bound to the thread running onCreateView, so the action runs on that
        // thread about 500 ms later, whether or not the model fields below are filled.
        new Handler().postDelayed(new DepositDetailDelayedAction(this),500);

        if(model != null ){
            String[] months = context.getResources().getStringArray(R.array.months);
            // Months 1 to 12 index straight into the months string array: a month of 3 shows
            // months[3], a space and getAnnee. Zero, negative or larger values show a single dash.
            if(model.getMois() > 0 && model.getMois() < 13)
                monthText.setText("" + months[model.getMois()] + " " + model.getAnnee());
            else
                monthText.setText("-");

            // Benefit and yield are strings parsed with Double.valueOf. Any exception here, such
            // as an unparsable value, skips the remaining setText calls in this block and leaves
            // those views with their layout text.
            try {
                investmentDaysText.setText(""+model.getInvstdays());
                investedAmountText.setText(AppTools.formatNumber(model.getMontant_investi()) + " " + context.getString(R.string.dhs) );
                benefitText.setText(AppTools.formatNumber(Double.valueOf(model.getPart_benificaire())) + " " + context.getString(R.string.dhs));
                yieldText.setText(AppTools.formatNumber(Double.valueOf(model.getRendement_mensuel())) + " %" );


            }catch (Exception ex){

            }

        }
        // An Arabic session language gives right-to-left layout and every other language gives
        // left-to-right. If Session throws, the inflated view keeps its default direction.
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


    public DetailDI getModel() {
        return model;
    }

    public void setModel(DetailDI model) {
        this.model = model;
    }
}
