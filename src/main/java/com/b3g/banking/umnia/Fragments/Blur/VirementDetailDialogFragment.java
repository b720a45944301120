/*
 * Shows a blurred detail dialog for one history entry passed as a plain Object. onCreateView picks
 * one of three layouts by type and binds the shared views and the close button. It then posts a
 * 500 ms delayed action and fills date, description and amount according to the runtime class of
 * the object: Virement, Operation, TransactionCard or TransferHistoryVM. setType and setObject
 * must both be called before the view is created, because both are read only in onCreateView. The
 * layout direction follows the session language.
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

import com.b3g.banking.umnia.Entities.Virement;
import com.b3g.banking.umnia.Models.Operation;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.Models.TransferHistoryVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.ms_square.etsyblur.BlurConfig;
import com.ms_square.etsyblur.BlurDialogFragment;

import callbacks.VirementDetailCloseListener;
import callbacks.VirementDetailDelayedAction;

public class VirementDetailDialogFragment extends BlurDialogFragment {


    public Context context;

    public ViewGroup rootLayout;
    public ImageView closeButton;
    public TextView dateText;
    public TextView descriptionText;
    public TextView amountText;

    public TextView debitedAccountText;
    public TextView beneficiaryNameText;
    public TextView creditedAccountText;
    public TextView commentText;

    /**
     * 1 by default. 2 selects the transfer-history layout and 3 the billing-history layout; any
     * other value keeps the default layout.
     */
    public int type  = 1;
    /**
     * Matched with instanceof in onCreateView. An object of any other class leaves every text view
     * as inflated.
     */
    public Object object;

    public static VirementDetailDialogFragment newInstance() {
        VirementDetailDialogFragment dialogFragment = new VirementDetailDialogFragment();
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
        // The default layout is always inflated first and then replaced when type is 2 or 3, so a
        // type of 5 still shows the default layout.
        View rootView = inflater.inflate(R.layout.fragment_virement_detail_dialog, container, false);

        if(type == 2) {
            rootView = inflater.inflate(R.layout.fragment_virement_histories_detail_dialog, container, false);
        }
        if(type == 3) {
            rootView = inflater.inflate(R.layout.fragment_billing_histories_detail_dialog, container, false);
        }
        context = getContext();
        // All lookups run against whichever layout the type selected above.
        rootLayout = (ViewGroup) rootView.findViewById(R.id.lay_root);
        closeButton = (ImageView) rootView.findViewById(R.id.btn_close);
        dateText = (TextView) rootView.findViewById(R.id.txt_date);
        descriptionText = (TextView) rootView.findViewById(R.id.txt_description);
        amountText = (TextView) rootView.findViewById(R.id.txt_montant);

        debitedAccountText = (TextView) rootView.findViewById(R.id.txt_compte_debite);
        beneficiaryNameText = (TextView) rootView.findViewById(R.id.txt_nom_beneficiaire);
        creditedAccountText = (TextView) rootView.findViewById(R.id.txt_compte_beneficiaire);
        commentText = (TextView) rootView.findViewById(R.id.txt_motif);

        TextView feedsText = (TextView) rootView.findViewById(R.id.txt_frais);


        closeButton.setOnClickListener(new VirementDetailCloseListener(this));

        // Posted on a Handler of the thread running onCreateView, so the action runs there about
        // 500 ms later, independent of the filling below.
        new Handler().postDelayed(new VirementDetailDelayedAction(this),500);


        if(object != null ) {
            try {

                // Branches are tried in order and the first matching class wins. An exception in
                // any branch is caught by the outer try, and the fields after the failing call
                // stay unset.
                if (object instanceof Virement) {
                    Virement virement = (Virement) object;
                    dateText.setText(virement.getDate());
                    descriptionText.setText(virement.getDescription());
                    amountText.setText(AppTools.formatNumber(virement.getMontant()) );
                    // Zero and positive amounts are green and negative ones red, so -250 is shown
                    // in red.
                    if (virement.getMontant() >= 0)
                        amountText.setTextColor(context.getResources().getColor(R.color.green));
                    else
                        amountText.setTextColor(context.getResources().getColor(R.color.red));
                }else  if (object instanceof Operation) {
                    Operation operation = (Operation) object;
                    dateText.setText(AppTools.writeDateFormatDateString(((Operation) object).getTransactionDate()));
                    descriptionText.setText(operation.getLabel());

                    double montant = 0.0;
                    // Direction is compared with the enum names: CREDIT reads getCredit, DEBIT
                    // reads getDebit, and any other direction leaves montant at 0.0, shown as a
                    // formatted zero in green. The colour follows the sign of the stored value, so
                    // a debit stored as 150 is green.
                    if( operation.getDirection().equals(Enums.OPERATION_TYPE.CREDIT.toString())){
                        montant  = ((Operation) object).getCredit();
                    }
                    else  if( operation.getDirection().equals(Enums.OPERATION_TYPE.DEBIT.toString())) {
                        montant  = ((Operation) object).getDebit();

                    }


                    amountText.setText(AppTools.formatNumber(montant) );

                    if (montant >= 0)
                        amountText.setTextColor(context.getResources().getColor(R.color.green));
                    else
                        amountText.setTextColor(context.getResources().getColor(R.color.red));
                }
                else  if (object instanceof TransactionCard) {

                    TransactionCard transactionCard = (TransactionCard) object;
                    dateText.setText(AppTools.writeDateFormatDateString( transactionCard.getTransactionDate()));
                    descriptionText.setText(transactionCard.getMerchantDescription());

                    // The card amount string is parsed and negated, so "120.5" displays as the
                    // formatted -120.5. If parsing fails, the raw string is shown instead, and the
                    // colour is red either way.
                    try { amountText.setText(AppTools.formatNumber((Double.valueOf(transactionCard.getTransactionAmount())  * (-1) ) )); }catch (Exception ex){  amountText.setText(transactionCard.getTransactionAmount()); }

                    amountText.setTextColor(context.getResources().getColor(R.color.red));
                }
                else  if (object instanceof TransferHistoryVM) {
                    TransferHistoryVM virementModel = (TransferHistoryVM) object;
                    dateText.setText(AppTools.writeDateFormatDateString(virementModel .getOperationDate()));
                    debitedAccountText.setText(virementModel.getDebitedAccount());
                    beneficiaryNameText.setText(virementModel.getBeneficiaryName());
                    creditedAccountText.setText(virementModel.getCreditedAccount());
                    commentText.setText(virementModel.getComment());
                    // An unparsable amount shows an empty string. The date, accounts, beneficiary
                    // and comment set just above are kept.
                    try { amountText.setText(AppTools.formatNumber(Double.valueOf(virementModel.getAmount()))); }catch (Exception ex){ amountText.setText(""); }
                    amountText.setTextColor(context.getResources().getColor(R.color.red));
                }
            }
            catch (Exception ex){}
        }



        try{
            // Arabic gives right-to-left and any other language left-to-right. An exception from
            // Session leaves the inflated default direction.
            if( new Session(context).getLanguage().equals(Enums.LANGUAGE.ARABIC.toString())) {
                ViewCompat.setLayoutDirection(rootView, View.LAYOUT_DIRECTION_RTL);
            }else{
                ViewCompat.setLayoutDirection(rootView, View.LAYOUT_DIRECTION_LTR);
            }
        }
        catch (Exception ex){ }


        return rootView;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Only stores the value. A call after onCreateView does not update the views already shown.
     */
    public void setObject(Object object) {
        this.object = object;
    }


    public int getType() {
        return type;
    }

    public void setType(int typeVirement1) {
        this.type = typeVirement1;
    }
}
