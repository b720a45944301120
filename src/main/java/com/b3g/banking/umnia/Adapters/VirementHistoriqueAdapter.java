/*
 * Displays transfer history rows. Each row has a description built from the beneficiary name, plus
 * the comment in languages other than Arabic, and a signed amount shown green or red. One row at a
 * time is selected: the touched description is marked selected, and the previous selection is
 * rebound half a second later so it loses its selected look. Clicking a row passes its
 * TransferHistoryVM to the OnDataChangeListener. Neither constructor sets that listener, so
 * setOnDataChangeListener must be called before any click.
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

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.TransferHistoryVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import colors.TextColorHelper;

public class VirementHistoriqueAdapter extends RecyclerView.Adapter<VirementHistoriqueAdapter.HistoryViewHolder> {

    public Context context;
    public ArrayList<TransferHistoryVM> items;
    /**
     * Adapter index of the selected row, or -1 when none is selected. Set on touch and read on
     * every bind.
     */
    public int selectedPosition;
    public OnDataChangeListener listener;

    public VirementHistoriqueAdapter(Context context, ArrayList<TransferHistoryVM> items) {
        this.context = context;
        this.items = items;
        this.selectedPosition = -1;
    }

    public VirementHistoriqueAdapter(Context context, ArrayList<TransferHistoryVM> items, int i) {
        this.context = context;
        this.items = items;
        this.selectedPosition = -1;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.item_virement_history, parent, false);
        return new HistoryViewHolder(rootView);
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView descriptionText;
        public TextView amountText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.descriptionText = itemView.findViewById(R.id.txt_description);
            this.amountText = itemView.findViewById(R.id.txt_amount);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        final TransferHistoryVM vm = this.items.get(position);

        // The selected state is recomputed from selectedPosition on every bind, so a recycled
        // holder does not keep another row's selected look.
        holder.descriptionText.setSelected(selectedPosition == position);
        // Selects the touched row and refreshes the previously selected one shortly after
        holder.descriptionText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // For example, with row 2 selected, touching row 5 sets selectedPosition to 5 and
                // selects row 5 at once. 500 ms later row 2 is rebound, sees selectedPosition 5,
                // and is deselected.
                int previousPosition = selectedPosition;
                if (previousPosition == -1 || previousPosition != position) {
                    selectedPosition = position;
                    holder.descriptionText.setSelected(true);
                    holder.descriptionText.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // -1 means nothing was selected before, so there is no row to refresh.
                            if (previousPosition >= 0) {
                                notifyItemChanged(previousPosition);
                            }
                        }
                    }, 500);
                }
                // Returning false leaves the touch unconsumed, so normal touch handling on the
                // view still runs.
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Fails with a NullPointerException if setOnDataChangeListener was never called.
                listener.showDetail(vm);
            }
        });
        vm.getComment();
        String mess = "";
        // For the "ar" language the comment is left out. Other languages get the resource text, a
        // space, the beneficiary name, " pour " and the comment.
        if(AppConstants.getLanguage(this.context).equals("ar"))
            mess = this.context.getString(R.string.histrorique_virement_description_message) + " "+ vm.getBeneficiaryName();
        else
            mess = this.context.getString(R.string.histrorique_virement_description_message) + " "+ vm.getBeneficiaryName() + " pour "+vm.getComment();
        holder.descriptionText.setText(mess);
        if ((vm.getAmount() != null) && (!vm.getAmount().isEmpty())) {
            // Double.valueOf throws NumberFormatException on non-numeric text, and nothing here
            // catches it. For example, "-150.5" parses to -150.5, is formatted, and is shown in
            // red.
            double amount = Double.valueOf(vm.getAmount()).doubleValue();
            holder.amountText.setText(AppTools.formatNumber(amount));
            // Zero counts as non-negative, so an amount of 0 is shown in green.
            if (amount >= 0.0D) {
                TextColorHelper.setTextColor(this.context, R.color.green, holder.amountText);
            } else {
                TextColorHelper.setTextColor(this.context, R.color.red, holder.amountText);
            }
        } else {
            // A null or empty amount clears the text, so a recycled holder shows no old value; the
            // text color stays as it was.
            holder.amountText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Implemented by the screen hosting the list. showDetail receives the clicked row's view
     * model.
     */
    public interface OnDataChangeListener {
        void onDataChanged();
        void showDetail(final TransferHistoryVM vm);
    }

    /**
     * Replaces any earlier listener. Click handlers read this field when a click happens, not when
     * the row is bound.
     */
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }
}
