/*
 * Shows recharge options as a single-choice list: SELECTED_ITEM holds the chosen position, and
 * each bind derives an item's selected flag and its on/off image from that one value. A click
 * records its position, marks the item, reports it to the listener and rebinds all rows, which
 * clears the flag on the previously chosen item.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Widgets.CustomTextView;

import java.util.ArrayList;

public class UnpaidRechargeAdapter extends RecyclerView.Adapter<UnpaidRechargeAdapter.RechargeViewHolder> {

    public Context context;
    public ArrayList<UnpaidDetails> items;
    public OnDataChangeListener listener;

    /**
     * -1 means nothing is chosen; a position is stored, not an item, so it refers to whatever item
     * sits at that index.
     */
    public int SELECTED_ITEM = -1;

    public interface OnDataChangeListener {
        void onItemClicked(UnpaidDetails item);
    }

    public UnpaidRechargeAdapter(Context context, ArrayList<UnpaidDetails> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeViewHolder holder, int position) {

        final UnpaidDetails item = items.get(position);

        holder.rootView.setClickable(true);
        holder.rootView.setOnClickListener(v -> {
            // The position captured here is the one from this bind, which stays current because
            // every click rebinds the whole list.
            SELECTED_ITEM = position;
            item.setSelected(true);
            listener.onItemClicked(item);
            notifyDataSetChanged();
        });

        // Overwriting each item's flag from SELECTED_ITEM keeps at most one item selected after a
        // rebind.
        item.setSelected(SELECTED_ITEM == position);
        holder.selectImage.setImageResource(SELECTED_ITEM == position ? R.drawable.step_on : R.drawable.step_off);

        String item_text = item.getDescription();

        holder.descriptionText.setText(item_text);
        // The currency label from R.string.dhs is appended after a space.
        holder.priceText.setText(item.getPrixTTC() + " " + context.getString(R.string.dhs));
    }

    @NonNull
    @Override
    public RechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_unpaid_2, parent, false);
        return new RechargeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class RechargeViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView selectImage;
        public CustomTextView descriptionText, priceText;

        public RechargeViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;

            ViewGroup infoLayout = rootView.findViewById(R.id.lay_unpaid_info);
            selectImage = rootView.findViewById(R.id.img_select);
            descriptionText = rootView.findViewById(R.id.txt_description);
            priceText = rootView.findViewById(R.id.txt_facture_price);
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener listener){
        this.listener = listener;
    }
}
