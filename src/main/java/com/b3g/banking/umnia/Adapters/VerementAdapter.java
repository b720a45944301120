/*
 * Renders a mixed list of account entries, accepting Virement, Operation and TransactionCard
 * objects and reading the label and signed amount according to the runtime type. The adapter-wide
 * viewType selects item_virement2 instead of item_virement and enables the merchant line for
 * cards. Touching a label highlights that row through selectedPosition and, half a second later,
 * rebinds the row that was highlighted before. A click on any row hands its item to
 * listener.showDetail; objects of other types get no texts or click handler in this bind.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Entities.Virement;
import com.b3g.banking.umnia.Models.Operation;
import com.b3g.banking.umnia.Models.TransactionCard;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import colors.TextColorHelper;

import java.util.ArrayList;

public class VerementAdapter extends RecyclerView.Adapter<VerementAdapter.VerementViewHolder> {

    public Context context;
    public ArrayList<Object> items;

    public OnDataChangeListener listener;

    /**
     * viewType is fixed per adapter and decides the layout for every row; selectedPosition is the
     * highlighted row, -1 for none.
     */
    public int viewType, selectedPosition;

    public interface OnDataChangeListener {
        void onDataChanged();

        void showDetail(Object item);
    }

    /**
     * Defaults to viewType 1, the item_virement layout with no merchant line.
     */
    public VerementAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.viewType = 1;
        this.selectedPosition = -1;
    }

    public VerementAdapter(Context context, ArrayList items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
        this.selectedPosition = -1;
    }

    @Override
    public void onBindViewHolder(@NonNull VerementViewHolder holder, int position) {

        final Object item = items.get(position);

        holder.labelText.setSelected(selectedPosition == position);
        holder.labelText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the first touch on a non-highlighted row acts, so the move and up events
                // that follow do nothing. Example: with row 2 highlighted and row 5 touched, row 5
                // highlights at once and row 2 is rebound after 500 ms, which clears its
                // highlight.
                if (selectedPosition == -1 || selectedPosition != position) {

                    int previousPosition = selectedPosition;
                    selectedPosition = position;

                    holder.labelText.setSelected(true);

                    holder.labelText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (previousPosition >= 0)
                                notifyItemChanged(previousPosition);
                        }
                    }, 500);
                }
                // Returning false leaves the touch unconsumed so the view's normal handling still
                // runs.
                return false;
            }
        });

        if (item instanceof Virement) {

            final Virement virement = (Virement) item;

            holder.rootView.setOnClickListener(v -> listener.showDetail(virement));

            holder.labelText.setText(virement.getDescription());
            holder.amountText.setText(AppTools.formatNumber(virement.getMontant()));
            // Zero counts as positive and is shown in green.
            if (virement.getMontant() >= 0)
                TextColorHelper.setColor(context, R.color.green, holder.amountText);
            else
                TextColorHelper.setColor(context, R.color.red, holder.amountText);
        }
        else if (item instanceof Operation) {
            // Any exception in this branch, such as a null direction, stops binding silently and
            // leaves the remaining row texts unchanged.
            try {
                final Operation operation = (Operation) item;

                holder.rootView.setOnClickListener(v -> listener.showDetail(operation));

                holder.labelText.setText(operation.getLabel());

                double amount = 0;

                // The amount is taken from credit or debit depending on which enum name the
                // direction string equals; any other direction leaves it at 0.
                if (operation.getDirection().equals(Enums.OPERATION_TYPE.CREDIT.toString()))
                    amount = operation.getCredit();
                else if (operation.getDirection().equals(Enums.OPERATION_TYPE.DEBIT.toString())) {
                    amount = operation.getDebit();
                }

                // A search code of "blc", ignoring case and surrounding spaces, turns a positive
                // amount negative: 150 becomes -150 and is shown in red.
                if (operation.getSearchCode() != null && !operation.getSearchCode().isEmpty() && operation.getSearchCode().trim().toLowerCase().equals("blc") && amount > 0)
                    amount = amount * -1;

                holder.amountText.setText(AppTools.formatNumber(amount));

                if (amount >= 0)
                    holder.amountText.setTextColor(context.getResources().getColor(R.color.green));
                else
                    holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
            } catch (Exception e) {
            }
        } else if (item instanceof TransactionCard) {
            final TransactionCard card = (TransactionCard) item;
            holder.rootView.setOnClickListener(v -> listener.showDetail(card));

            holder.labelText.setText(card.getTransactionType());

            if (viewType == 2)
                holder.cardNumberText.setText(card.getMerchantDescription());

            try {
                // Card amounts are always shown as debits: "200" parses to 200 and displays as
                // -200; text that doesn't parse is shown raw.
                double amount = Double.valueOf(card.getTransactionAmount());
                holder.amountText.setText(AppTools.formatNumber(amount * -1));
            }
            catch (Exception e) {
                holder.amountText.setText(card.getTransactionAmount());
            }
            // The red colour is applied in both cases, whatever the sign of the parsed value.
            TextColorHelper.setColor(context, R.color.red, holder.amountText);

            String extra = holder.amountText.getText().toString();
        }
    }

    @NonNull
    @Override
    public VerementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_virement, parent, false);

        if (this.viewType == 2)
            view = LayoutInflater.from(context).inflate(R.layout.item_virement2, parent, false);

        return new VerementViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    //********** VerementViewHolder
    public final class VerementViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView labelText, amountText, cardNumberText;

        public VerementViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;

            labelText = rootView.findViewById(R.id.txt_virement);
            amountText = rootView.findViewById(R.id.txt_montant);
            cardNumberText = rootView.findViewById(R.id.txt_card_number);
        }
    }
    //********** VerementViewHolder
}
