/*
 * Lists card recharge transactions, one row per PPCardTransactionModel, showing the beneficiary,
 * the debited account, the date and a signed, coloured amount. Rows are inflated from
 * item_recharge_carte and their four text views are cached in the view holder; onBindViewHolder
 * fills them from the item at the given position.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Models.PPCardTransactionModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import colors.TextColorHelper;

import java.util.ArrayList;

public class RechargeCarteAdapter extends RecyclerView.Adapter<RechargeCarteAdapter.RechargeCarteViewHolder> {
    public Context context;
    public ArrayList<PPCardTransactionModel> items;

    public OnDataChangeListener dataChangeListener;

    /**
     * The list is raw, so its elements are only cast to PPCardTransactionModel when a row is
     * bound; an element of another type throws ClassCastException there.
     */
    public RechargeCarteAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RechargeCarteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_carte, parent, false);
        RechargeCarteViewHolder holder = new RechargeCarteViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeCarteViewHolder holder, int position) {
        PPCardTransactionModel _item = items.get(position);
        // The beneficiary name is passed as the format argument of a string resource, while the
        // account line is built by plain concatenation of the label, a space and the number.
        holder.beneficiaryView.setText(context.getString(R.string.recharge_carte_maysara_de_x, _item.getBeneficiaryName()));
        holder.accountView.setText(context.getString(R.string.compte_debite) + " " + _item.getDebitedAccountNumber());

        holder.dateView.setText(AppTools.writeDateFormatDateString(_item.getOperationDate()));

        // The amount arrives as a string; Double.valueOf throws NumberFormatException on
        // non-numeric text and NullPointerException on null, and nothing here catches either.
        double amount = Double.valueOf(_item.getAmount());
        holder.amountView.setText(AppTools.formatNumber(amount));
        // Zero counts as a credit: an amount of 0 is shown green, while -25.5 falls to the else
        // branch and is shown red.
        if (amount >= 0) {
            TextColorHelper.applyTextColor(context, R.color.green, holder.amountView);
        } else {
            TextColorHelper.applyTextColor(context, R.color.red, holder.amountView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public interface OnDataChangeListener {
        void onDataChanged();
    }

    public final class RechargeCarteViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView, dateView, beneficiaryView, accountView;

        public RechargeCarteViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.txt_date);
            beneficiaryView = itemView.findViewById(R.id.txt_carte_recharger);
            accountView = itemView.findViewById(R.id.txt_compte_debiter);
            amountView = itemView.findViewById(R.id.txt_montant);
        }
    }
}
