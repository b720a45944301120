/*
 * Lists phone top-ups, one row per RechargeTelecom, showing the operator name, the phone number,
 * the date and the amount with a currency suffix. Rows are inflated from item_recharge_telecom;
 * the view holder finds the four text views once and onBindViewHolder fills them from the item at
 * the given position.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Entities.RechargeTelecom;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class RechargeTelecomAdapter extends RecyclerView.Adapter<RechargeTelecomAdapter.RechargeTelecomViewHolder> {
    public Context context;
    public ArrayList<RechargeTelecom> items;

    public OnDataChangeListener dataChangeListener;

    /**
     * Takes a raw ArrayList; each element is cast to RechargeTelecom only when its row is bound,
     * so a wrong element type fails there.
     */
    public RechargeTelecomAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RechargeTelecomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_telecom, parent, false);
        RechargeTelecomViewHolder holder = new RechargeTelecomViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeTelecomViewHolder holder, int position) {
        RechargeTelecom _item = items.get(position);
        // Reads the name through the operator object, so an item with a null operator throws
        // NullPointerException during bind.
        holder.operatorView.setText(_item.getOperateur().getNom());
        holder.phoneView.setText(_item.getTelephone());
        // The date is shown exactly as stored, with no formatting applied.
        holder.dateView.setText(_item.getDate());
        // The text is the montant value, a space, then the dhs string resource, joined by plain
        // concatenation.
        holder.amountView.setText(_item.getMontant() + " " + context.getString(R.string.dhs));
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

    public final class RechargeTelecomViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView, dateView, phoneView, operatorView;

        public RechargeTelecomViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.txt_date);
            amountView = itemView.findViewById(R.id.txt_montant);
            phoneView = itemView.findViewById(R.id.txt_telephone);
            operatorView = itemView.findViewById(R.id.txt_nom_operateur);
        }
    }
}
