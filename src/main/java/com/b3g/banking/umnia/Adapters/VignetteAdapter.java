/*
 * Lists favorite bills, each row showing an alias with a pay button and a delete button. The pay
 * button calls the ActionsListener directly with the row's bill. The delete button goes through
 * VignetteDeleteClickListener, and its ConfirmDeleteListener later reads this adapter's listener
 * field to call deleteVignette with the same bill. The items list is held by reference, so edits
 * to it appear once the caller notifies the adapter.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class VignetteAdapter extends RecyclerView.Adapter<VignetteAdapter.VignetteViewHolder> {

    public Context context;
    public ArrayList<FavoritBills> items;
    /**
     * Public so that ConfirmDeleteListener can reach it through clickListener.adapter.listener
     * when the delete dialog is confirmed.
     */
    public ActionsListener listener;

    public VignetteAdapter(Context context, ArrayList<FavoritBills> items, ActionsListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VignetteAdapter.VignetteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.item_vignette, parent, false);
        return new VignetteAdapter.VignetteViewHolder(rootView);
    }

    public final class VignetteViewHolder extends RecyclerView.ViewHolder {
        public TextView aliasText;
        public ViewGroup payButton;
        public ViewGroup deleteButton;

        public VignetteViewHolder(View itemView) {
            super(itemView);
            this.aliasText = itemView.findViewById(R.id.txt_alias);
            this.payButton = itemView.findViewById(R.id.btn_payer);
            this.deleteButton = itemView.findViewById(R.id.btn_supprimer);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final VignetteAdapter.VignetteViewHolder holder, final int position) {
        // Any exception during binding is swallowed, and the row keeps whatever a recycled holder
        // showed before.
        try {
            final FavoritBills bill = this.items.get(position);
            holder.aliasText.setText(bill.getAlias());
            // Marquee ellipsizing in a TextView runs only while the view is selected. This lets a
            // long alias scroll if the layout uses marquee.
            holder.aliasText.setSelected(true);
            // The lambda captures the bill object rather than the position. Each rebind replaces
            // both listeners, so a recycled holder never acts on a stale bill.
            holder.payButton.setOnClickListener(view -> listener.payVignette(bill));
            holder.deleteButton.setOnClickListener(new VignetteDeleteClickListener(this, bill));
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Implemented by the host screen: payVignette runs on a pay tap, and deleteVignette runs only
     * after the delete dialog is confirmed.
     */
    public interface ActionsListener {
        void payVignette(FavoritBills favoritBills);
        void deleteVignette(FavoritBills favoritBills);
    }
}
