/*
 * Lists cheques with a signed, coloured amount and a number line. Mode 2 inflates a separate
 * layout for received cheques. Mode 1 also formats the number through a string resource and shows
 * or hides a paid label. A view button is wired to open ShareCheckActivity with the cheque and the
 * account number from setAccountNumber, but each bind hides that button.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.ShareCheckActivity;
import com.b3g.banking.umnia.Entities.Cheque;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

public class ChequeAdapter extends RecyclerView.Adapter<ChequeAdapter.ChequeViewHolder> {

    public final Context context;
    /**
     * Set separately through setAccountNumber. It is read only when the view button is tapped, so
     * it can be set after binding.
     */
    public String accountNumber;
    public final ArrayList<Cheque> cheques;
    public int mode;
    public OnDataChangeListener listener;


    public ChequeAdapter(Context context, ArrayList cheques) {
        this.context = context;
        this.cheques = cheques;
        this.mode = 1;
    }

    public ChequeAdapter(Context context, ArrayList cheques, int mode) {
        this.context = context;
        this.cheques = cheques;
        this.mode = mode;
    }

    @NonNull
    @Override
    public ChequeAdapter.ChequeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View chequeView = LayoutInflater.from(context).inflate(R.layout.item_cheque, parent, false);
        // Mode 2 replaces the default layout with item_cheque_recus, and the first inflated view
        // is discarded. The holder expects the same view IDs in both layouts.
        if (mode == 2) {
            chequeView = LayoutInflater.from(context).inflate(R.layout.item_cheque_recus, parent, false);
        }
        return new ChequeViewHolder(chequeView);
    }

    @Override
    public int getItemCount() {
        return cheques.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChequeAdapter.ChequeViewHolder holder, int position) {
        final Cheque cheque = cheques.get(position);
        // The catch swallows any binding error. A recycled holder can then keep text and colours
        // from the row it showed before.
        try {
            // Issued cheques have their amount negated and shown in red, while all other cheques
            // show the raw amount in green. For example, an issued cheque of 1500 is formatted
            // from -1500.
            if (cheque.getCheckStatus() == Enums.CHECK_STATUS.EMIS) {
                holder.amountView.setText(AppTools.formatNumber(cheque.getMontant() * -1));
                holder.amountView.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.amountView.setTextColor(context.getResources().getColor(R.color.green));
                holder.amountView.setText(AppTools.formatNumber(cheque.getMontant()));
            }
            if (mode == 1) {
                // The numero_cheque string formats the number in mode 1. setSelected(true) puts
                // the text view in the selected state on each bind.
                holder.numberView.setText(context.getString(R.string.numero_cheque, cheque.getNumero()));
                holder.numberView.setSelected(true);
                // In mode 1, the type is compared with CHECK_STATUS.IMPAYE, and an unpaid cheque
                // hides the paid label.
                if (cheque.getType() == Enums.CHECK_STATUS.IMPAYE) {
                    holder.paidView.setVisibility(View.GONE);
                } else {
                    holder.paidView.setVisibility(View.VISIBLE);
                }
            } else {
                // Modes other than 1 show the raw cheque number with no resource formatting.
                holder.numberView.setText(cheque.getNumero());
            }
            // The button is hidden, but a listener is still attached. Showing it again is enough
            // to let it open ShareCheckActivity.
            holder.viewButton.setVisibility(View.GONE);
            holder.viewButton.setOnClickListener(view -> {
                Intent intent = new Intent(context, ShareCheckActivity.class);
                // The extras are read by ShareCheckActivity under the keys "cheque" and
                // "accountNumber", so both keys must stay the same on each side.
                intent.putExtra("cheque", cheque);
                intent.putExtra("accountNumber", accountNumber);
                context.startActivity(intent);
            });
        } catch (Exception e) {
        }
    }


    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }


    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }


    public final class ChequeViewHolder extends RecyclerView.ViewHolder {

        public final TextView numberView, amountView, paidView;
        public final Button viewButton;

        public ChequeViewHolder(View view) {
            super(view);
            this.numberView = view.findViewById(R.id.txt_numero_cheque);
            this.amountView = view.findViewById(R.id.txt_montant);
            this.paidView = view.findViewById(R.id.txt_paye);
            this.viewButton = view.findViewById(R.id.txt_visualiser);
        }

    }


    public interface OnDataChangeListener {
        void onDataChanged();
    }


}
