/*
 * Shows a deposit's monthly details in a RecyclerView: month and year, invested amount and
 * beneficiary share, and a tap passes the row's item to the listener. The three texts are cleared
 * first and then filled inside one try block, so any exception stops the filling and leaves the
 * remaining texts blank.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Models.DetailDI;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

public class DetailDIAdapter extends RecyclerView.Adapter<DetailDIAdapter.DetailViewHolder> {

    public OnDataChangeListener listener;
    public ArrayList<DetailDI> items;
    public Context context;

    public DetailDIAdapter(Context context, ArrayList<DetailDI> items){
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_details_di, parent, false);
        return new DetailDIAdapter.DetailViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailDIAdapter.DetailViewHolder holder, int position) {

        final DetailDI detail = items.get(position);

        // A null entry keeps whatever texts and click handler the recycled row already had.
        if (detail != null) {
            // The click handler is set before the texts, so a binding error cannot leave a
            // recycled row with its old handler.
            holder.itemView.setOnClickListener(v -> listener.onItemClicked(detail));
            try {
                holder.monthText.setText("");
                holder.amountText.setText("");
                holder.benefitText.setText("");
                // The month number indexes the array directly, so the array must hold at least 13
                // entries; mois 3 shows months[3], a space and the year.
                String[] months = context.getResources().getStringArray(R.array.months);
                // Values outside 1 to 12, such as 0 or 13, show no month.
                if (detail.getMois() > 0 && detail.getMois() < 13)
                    holder.monthText.setText(months[detail.getMois()] +" "+ detail.getAnnee());
                else
                    holder.monthText.setText("");

                // The invested amount is formatted as a number and turned into text by
                // concatenation with an empty string.
                holder.amountText.setText(AppTools.formatNumber(detail.getMontant_investi())+ "");
                // The beneficiary share is text parsed as a double; a parse failure drops to the
                // catch and leaves the rest of the row blank.
                holder.benefitText.setText(AppTools.formatNumber(Double.valueOf(detail.getPart_benificaire())) + "");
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
        void onItemClicked(DetailDI item);
        void onDataChanged();
    }

    public final class DetailViewHolder extends RecyclerView.ViewHolder{

        /**
         * Hides the base class itemView with a field that holds the same root view.
         */
        public View itemView;
        public TextView monthText;
        public TextView amountText;
        public TextView benefitText;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            monthText = itemView.findViewById(R.id.txt_mois);
            amountText = itemView.findViewById(R.id.txt_montant);
            benefitText = itemView.findViewById(R.id.txt_benefice);
        }
    }

}
