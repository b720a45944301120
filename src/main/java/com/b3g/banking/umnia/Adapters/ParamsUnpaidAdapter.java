/*
 * Shows a list of AdditionalParamUnpaid entries as label/value rows in a RecyclerView. The adapter
 * keeps the list it was given and reads it at bind time, so the owner must notify the adapter
 * after changing that list. Each row is inflated from item_param_unpaid, and its two text views
 * are found once in the view holder and reused on every bind.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Models.PayementFactures.AdditionalParamUnpaid;
import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Widgets.CustomTextView;

import java.util.ArrayList;

public class ParamsUnpaidAdapter extends RecyclerView.Adapter<ParamsUnpaidAdapter.ParamsUnpaidViewHolder> {
    public Context context;
    public ArrayList<AdditionalParamUnpaid> items;

    public OnDataChangeListener dataChangeListener;

    public ParamsUnpaidAdapter(Context context, ArrayList<AdditionalParamUnpaid> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ParamsUnpaidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_param_unpaid, parent, false);
        ParamsUnpaidViewHolder holder = new ParamsUnpaidViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ParamsUnpaidViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, which is
        // items.size(); the label goes to txt_name and the field value to txt_value.
        AdditionalParamUnpaid _item = items.get(position);
        holder.labelView.setText(_item.getLabel());
        holder.valueView.setText(_item.getFieldvalue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public interface OnDataChangeListener {
        void onItemClicked(UnpaidDetails unpaidDetails);
    }

    /**
     * Holds the two row views so findViewById runs once per inflated row rather than on each bind.
     */
    public final class ParamsUnpaidViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView labelView, valueView;

        public ParamsUnpaidViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.txt_name);
            valueView = itemView.findViewById(R.id.txt_value);
        }
    }
}
