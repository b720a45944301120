/*
 * Shows allowance summaries in a RecyclerView, with no click handling. Each row shows the title, a
 * heading made of the total label, a space and the year, and then the total, charged and consumed
 * values. These values are passed straight to setText without parsing or formatting, so they
 * appear as the model returns them.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Entities.DotationModel;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class DotationAdapter extends RecyclerView.Adapter<DotationAdapter.DotationViewHolder> {

    /**
     * Shared with the caller, not copied, so changes to it appear after the caller notifies the
     * adapter.
     */
    public ArrayList<DotationModel> items;
    public Context context;

    public DotationAdapter(Context context, ArrayList<DotationModel> items){
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public DotationAdapter.DotationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_dotation, parent, false);
        return new DotationViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull DotationAdapter.DotationViewHolder holder, int position) {

        // No null check is made here, so every item in the list must be non-null.
        DotationModel item = items.get(position);

        holder.titleText.setText(item.getTitle());
        // The localised total label is followed by a space and the item's year.
        holder.totalTitleText.setText(context.getString(R.string.total_dotation) + " " + item.getYear());
        holder.totalText.setText(item.getTotal());
        holder.chargeText.setText(item.getCharge());
        holder.consumedText.setText(item.getConsomme());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class DotationViewHolder extends RecyclerView.ViewHolder{

        public TextView titleText;
        public TextView totalTitleText;
        public TextView totalText;
        public TextView chargeText;
        public TextView consumedText;

        public DotationViewHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txt_title);
            totalTitleText = itemView.findViewById(R.id.txt_total_title);
            totalText = itemView.findViewById(R.id.txt_total_dotation);
            chargeText = itemView.findViewById(R.id.txt_charge);
            consumedText = itemView.findViewById(R.id.txt_consomme);
        }
    }
}
