/*
 * Lists card transactions with a type, merchant description and signed amount, and tracks one
 * selected row in selectedPosition. Touching a row's type label marks that row selected at once
 * and, 500 ms later, rebinds the previously selected row so it loses its selected look. Clicking a
 * row passes its TransactionCard to the listener's showDetail without a null check, so the
 * listener must be set first. Binding errors turn the row's texts into dashes.
 */
package com.b3g.banking.umnia.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

public class TransactionCardAdapter extends RecyclerView.Adapter<TransactionCardAdapter.TransactionCardViewHolder> {
    public Context context;
    public ArrayList<TransactionCard> cards;

    public OnDataChangeListener dataChangeListener;

    /**
     * Index of the selected row, -1 when none; shared by every row's touch listener.
     */
    public int selectedPosition;

    public TransactionCardAdapter(Context context, ArrayList cards) {
        this.context = context;
        this.cards = cards;
        selectedPosition = -1;
    }

    @NonNull
    @Override
    public TransactionCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction_card, parent, false);
        TransactionCardViewHolder holder = new TransactionCardViewHolder(view);
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull TransactionCardViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            // Selection is recomputed from selectedPosition on every bind, which is how a row
            // stops looking selected once it is rebound.
            holder.typeView.setSelected(selectedPosition == position);
            holder.typeView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int previousPosition = selectedPosition;
                    // Runs for a touch on any row other than the selected one; touching the
                    // selected row again changes nothing. position is the value captured at bind
                    // time.
                    if (selectedPosition == -1 || previousPosition != position) {
                        selectedPosition = position;
                        holder.typeView.setSelected(true);
                        // The old row is refreshed only when one existed, e.g. selecting row 3
                        // while row 1 was selected rebinds row 1 half a second later.
                        holder.typeView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (previousPosition >= 0) {
                                    notifyItemChanged(previousPosition);
                                }
                            }
                        }, 500);

                    }
                    // Returning false leaves the touch unconsumed, so the view's normal touch
                    // handling still runs.
                    return false;
                }
            });


            final TransactionCard card = cards.get(position);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataChangeListener.showDetail(card);
                }
            });
            holder.typeView.setText(card.getTransactionType());
            holder.descriptionView.setText(card.getMerchantDescription());

            // A null transaction type throws here and falls to the outer catch, which shows
            // dashes.
            boolean isRecharge = card.getTransactionType().toLowerCase().equals("recharge");


            // The amount comes from the transaction amount, else from the billing amount when the
            // first is null or blank, else stays 0; e.g. "120.5" shows -120.5 on a non-recharge
            // row and 120.5 on a recharge row. A parse failure shows "XXX".
            double amount = 0;
            try {
                if (card.getTransactionAmount() != null && !card.getTransactionAmount().trim().isEmpty()) {
                    amount = Double.valueOf(card.getTransactionAmount());
                } else if (card.getBillingAmount() != null && !card.getBillingAmount().trim().isEmpty()) {
                    amount = Double.valueOf(card.getBillingAmount());
                }
                holder.amountView.setText(AppTools.formatNumber((isRecharge ? 1 : -1) * amount));
            } catch (Exception e) {
                holder.amountView.setText("XXX");
            }
            // The colour depends only on the type: green for recharges, red otherwise, even when
            // the amount text is "XXX".
            holder.amountView.setTextColor(context.getResources().getColor(isRecharge ? R.color.green : R.color.red));
        } catch (Exception e) {
            holder.descriptionView.setText("-----");
            holder.typeView.setText("-----");
            holder.amountView.setText("-----");
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public interface OnDataChangeListener {
        void onDataChanged();

        void showDetail(Object object);
    }

    public final class TransactionCardViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView typeView, amountView, descriptionView;

        public TransactionCardViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            typeView = itemView.findViewById(R.id.txt_type);
            amountView = itemView.findViewById(R.id.txt_montant);
            descriptionView = itemView.findViewById(R.id.txt_description);
        }
    }
}
