/*
 * Lists creditors in a RecyclerView, one row per item with its name and logo, and tapping a row
 * passes that item to the listener's onItemClicked. Each row first gets a bordered background,
 * then a logo from AppConstants.setBillingLogo when the item's uid is non-blank.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.PayementFactures.ListCreance;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class CreanceAdapter extends RecyclerView.Adapter<CreanceAdapter.CreanceViewHolder> {

    public OnDataChangeListener listener;
    public ArrayList<ListCreance> items;
    public Context context;

    public CreanceAdapter(Context context, ArrayList<ListCreance> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public CreanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_creance, parent, false);
        return new CreanceAdapter.CreanceViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CreanceAdapter.CreanceViewHolder holder, int position) {

        final ListCreance creance = items.get(position);
        holder.itemView.setClickable(true);
        // The listener is read on tap, so it must be set before the user taps a row; binding
        // itself does not need it.
        holder.itemView.setOnClickListener( v -> listener.onItemClicked(creance));

        holder.titleText.setText(creance.getName());
        // The border is set on every bind, so a recycled row has it even when no logo follows.
        holder.logoImage.setBackgroundResource(R.drawable.border_app_color);

        try {
            // A null, empty or whitespace-only uid skips the logo; an exception from
            // setBillingLogo is ignored, and the row keeps its border.
            if (creance.getUid() != null && !creance.getUid().trim().isEmpty()){
                AppConstants.setBillingLogo(context, holder.logoImage, creance.getUid());
            }
        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    public interface OnDataChangeListener{
        void onItemClicked(ListCreance item);
    }

    public final class CreanceViewHolder extends RecyclerView.ViewHolder{

        /**
         * Hides RecyclerView.ViewHolder.itemView with a field that holds the same root view.
         */
        public View itemView;
        public TextView titleText;
        public ImageView logoImage;

        public CreanceViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            titleText = itemView.findViewById(R.id.txt_title);
            logoImage = itemView.findViewById(R.id.img_logo);
        }
    }
}
