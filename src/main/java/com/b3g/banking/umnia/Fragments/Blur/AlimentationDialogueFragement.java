/*
 * Asks whether the user wants to top up an account, shown as a dialog over a blurred backdrop. The
 * account is passed in through setAccountVm before the dialog is shown; onCreateView then builds
 * the question from its number and formatted balance and clears the global checkAlimentation flag.
 * Taps on yes, no and close, and a runnable posted 500 ms after creation, go to listener objects
 * that receive this fragment and reach its views through the public fields.
 */
package com.b3g.banking.umnia.Fragments.Blur;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

import blurlisteners.AlimentationCloseClickListener;
import blurlisteners.AlimentationDelayedRunnable;
import blurlisteners.AlimentationNoClickListener;
import blurlisteners.AlimentationYesClickListener;

public class AlimentationDialogueFragement extends BlurDialogFragment {

    //views
    public ImageView closeButton;
    public Button yesButton;
    public Button noButton;
    public TextView descriptionText;
    public ViewGroup rootLayout;
    public Context context;
    /**
     * Read only in onCreateView, so setting it after the view exists does not change the text.
     */
    public AccountVm accountVm;


    public AlimentationDialogueFragement() {
    }

    public static AlimentationDialogueFragement newInstance() {

        AlimentationDialogueFragement fragment = new AlimentationDialogueFragement();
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

        View view = inflater.inflate(R.layout.fragment_alimentation_alert_dialogue, container, false);

        context = getContext();

        rootLayout = view.findViewById(R.id.lay_root);
        closeButton = view.findViewById(R.id.btn_close);
        descriptionText = view.findViewById(R.id.txt_description);
        yesButton = view.findViewById(R.id.btn_yes);
        noButton = view.findViewById(R.id.btn_no);

        yesButton.setOnClickListener(new AlimentationYesClickListener(this));
        noButton.setOnClickListener(new AlimentationNoClickListener(this));
        closeButton.setOnClickListener(new AlimentationCloseClickListener(this));


        // A Handler built without a Looper uses the calling thread's looper, the main thread here,
        // so the runnable runs on the UI thread about half a second after the view is returned.
        new Handler().postDelayed(new AlimentationDelayedRunnable(this), 500);


        // With no account the description keeps the text from the layout and the global flag is
        // left as it was.
        if(accountVm != null){
            // The flag is cleared before any formatting, so it stays cleared even when building
            // the text throws.
            try{
                //check alimentation
                AppConstants.checkAlimentation = false;


                //Show Data
                String description ;
                String accountNumber = accountVm.getAccountNumber();
                // The balance is formatted by AppTools.writeFormatNumber, then followed by a space
                // and the dhs currency string.
                String amount = AppTools.writeFormatNumber(context, accountVm.getBalance()) + " " + getString(R.string.dhs);
                // The format string receives the account number as its first argument and the
                // formatted amount as its second.
                description = getString(R.string.souhaitez_vous_le_recharger, accountNumber, amount) ;
                descriptionText.setText(description);
            }
            catch (Exception error){
            }
        }


        // Any failure while reading the session language is swallowed; only the Arabic setting
        // gives right-to-left, every other value left-to-right.
        try {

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

    public AccountVm getAccountVm() {
        return accountVm;
    }

    /**
     * Call before the dialog's view is created, since onCreateView is the only place the account
     * is read.
     */
    public void setAccountVm(AccountVm accountVm) {
        this.accountVm = accountVm;
    }
}
