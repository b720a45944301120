/*
 * Shows key/value pairs as rows, with each KeyValueModel's key as the title and its value as the
 * text in the item_vignette_paiement layout. The list is kept by reference and read on every bind
 * and count. The caller changes rows by editing that list and then notifying the adapter.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Entities.KeyValueModel;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class VignetteInfoAdapter extends RecyclerView.Adapter<VignetteInfoAdapter.InfoViewHolder> {

    public Context context;
    public ArrayList<KeyValueModel> items;

    public VignetteInfoAdapter(Context context, ArrayList<KeyValueModel> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.item_vignette_paiement, parent, false);
        return new InfoViewHolder(rootView);
    }

    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView valueText;

        public InfoViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txt_title);
            this.valueText = itemView.findViewById(R.id.txt_value);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
            // Binding is not wrapped in a try/catch here, so a null entry in items throws when its
            // key is read.
            KeyValueModel model = this.items.get(position);
            // setText replaces both texts on every bind, so a recycled holder never shows the
            // previous row's pair.
            holder.titleText.setText(model.getKey());
            holder.valueText.setText(model.getValue());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it must match that list's contents
        // when the RecyclerView asks.
        return items.size();
    }

}
