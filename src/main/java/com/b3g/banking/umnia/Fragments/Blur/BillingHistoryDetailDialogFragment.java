/*
 * Shows the details of a past bill payment as a dialog over a blurred backdrop. The caller passes
 * a ConfirmationsFactures through setObject before showing it, and onCreateView fills the date,
 * account number, getReference_Reglement, getReference_TxSysPmt and total text views from it. The
 * close control and a runnable posted 500 ms after creation are handled by objects that receive
 * this fragment and reach its views through the public fields.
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

import com.b3g.banking.umnia.Models.PayementFactures.ConfirmationsFactures;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

import blurlisteners.BillingCloseClickListener;
import blurlisteners.BillingDelayedRunnable;

public class BillingHistoryDetailDialogFragment extends BlurDialogFragment {

    //views
    public ImageView closeButton;
    public TextView dateText;
    public TextView accountText;
    public TextView referenceText;
    public TextView transactionText;
    public TextView totalText;
    public ViewGroup rootLayout;
    /**
     * When null, every text view keeps the text from the layout.
     */
    public ConfirmationsFactures confirmation;

    public Context context;

    public BillingHistoryDetailDialogFragment() {
    }

    public static BillingHistoryDetailDialogFragment newInstance() {

        BillingHistoryDetailDialogFragment fragment = new BillingHistoryDetailDialogFragment();
        fragment.setStyle(STYLE_NORMAL, R.style.EtsyBlurDialogTheme);
        return fragment;
    }

    @Override
    @NonNull
    public BlurConfig blurConfig() {
        return new BlurConfig.Builder()
                .overlayColor(Color.argb(200, 28, 28, 28)) // semi-transparent dark grey
                .debug(false)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_billing_histories_detail_dialog, container, false);

        context = getContext();

        rootLayout = view.findViewById(R.id.lay_root);
        closeButton = view.findViewById(R.id.btn_close);
        dateText = view.findViewById(R.id.txt_date);
        accountText = view.findViewById(R.id.txt_account);
        referenceText = view.findViewById(R.id.txt_reference);
        transactionText = view.findViewById(R.id.txt_transaction);
        totalText = view.findViewById(R.id.txt_total_ttc);

        closeButton.setOnClickListener(new BillingCloseClickListener(this));

        // The runnable runs on the main thread's looper about half a second after onCreateView
        // returns.
        new Handler().postDelayed(new BillingDelayedRunnable(this), 500);

        if(confirmation != null)
        {
            // All five fields share one try block, so an exception on one leaves it and every
            // later field unfilled while the earlier ones stay set; the date is formatted by
            // AppTools.writeDateFormatDateString first.
            try{

                //SHOW DATA
                //confirmation
                dateText.setText(AppTools.writeDateFormatDateString(confirmation.getInsertionDate()));
                accountText.setText(confirmation.getAccountNumber());
                referenceText.setText(confirmation.getReference_Reglement());
                transactionText.setText(confirmation.getReference_TxSysPmt());
                // The total is turned into a double through Double.valueOf before
                // AppTools.formatNumber formats it.
                totalText.setText(AppTools.formatNumber(Double.valueOf(confirmation.getTotalAmountTTC()).doubleValue()));

            }catch (Exception error)
            {

            }
        }


        // Any failure while reading the session language is swallowed; only the Arabic setting
        // gives right-to-left, every other value left-to-right.
        try
        {
            //language
            Session session = new Session(context);
            String language = session.getLanguage();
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


    /**
     * Named getObject and setObject, but they hold the confirmation field that onCreateView reads,
     * so set it before the view is created.
     */
    public ConfirmationsFactures getObject() {
        return confirmation;
    }

    public void setObject(ConfirmationsFactures object) {
        this.confirmation = object;
    }
}
