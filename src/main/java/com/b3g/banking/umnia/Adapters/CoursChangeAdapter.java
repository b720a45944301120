/*
 * Shows exchange rates in a RecyclerView, one row per rate with its upper-cased currency code, two
 * rate values and a flag image loaded from the app assets by the lower-cased code. A row is filled
 * only when its rate is non-null, and any exception while filling it is ignored.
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

import com.b3g.banking.umnia.Models.ExchangeRateViewModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

public class CoursChangeAdapter extends RecyclerView.Adapter<CoursChangeAdapter.RateViewHolder> {

    public OnDataChangeListener listener;
    public ArrayList<ExchangeRateViewModel> items;
    public Context context;

    /**
     * The raw ArrayList is stored as is and used as the ExchangeRateViewModel list, so it is
     * shared with the caller.
     */
    public CoursChangeAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public CoursChangeAdapter.RateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_cours_change, parent, false);
        return new CoursChangeAdapter.RateViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CoursChangeAdapter.RateViewHolder holder, int position) {

        final ExchangeRateViewModel rate = items.get(position);

        // A null entry leaves the row's views as they were when it was last bound.
        if (rate != null) {
            try {

                // Concatenation with an empty string turns each value into text; a null currency
                // code throws here, and the rest of the row is skipped.
                holder.nameText.setText(rate.getCodeCurrency().toUpperCase() + "");
                holder.saleText.setText(rate.getCustomerBuy() + "");
                holder.buyText.setText(rate.getCustomerSale() + "");
                // The asset path is built from the code, so USD gives Images/Change/usd.png.
                holder.flagImage.setImageBitmap(AppTools.getBitmapFromAsset(context, "Images/Change/" + rate.getCodeCurrency().toLowerCase() + ".png"));

            } catch (Exception e) {

            }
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
        void onDataChanged();
    }

    public final class RateViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText;
        public TextView saleText;
        public TextView buyText;
        public ImageView flagImage;

        public RateViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.txt_name);
            saleText = itemView.findViewById(R.id.txt_sale);
            buyText = itemView.findViewById(R.id.txt_buy);
            flagImage = itemView.findViewById(R.id.img);
        }
    }
}
