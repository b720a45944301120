/*
 * Lists billers (ListCreance) as item_operateur rows with a name and logo, and forwards the tapped
 * biller to OnDataChangeListener.onItemClicked. The logo is set through
 * AppConstants.setBillingLogo using the biller's uid.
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

public class OperateurAdapter extends RecyclerView.Adapter<OperateurAdapter.OperateurViewHolder> {

    public Context context;
    public ArrayList<ListCreance> creances;
    public OnDataChangeListener dataChangeListener;

    public OperateurAdapter(Context context, ArrayList<ListCreance> creances) {
        this.context = context;
        this.creances = creances;
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void onBindViewHolder(@NonNull OperateurViewHolder holder, int position) {
        ListCreance creance = this.creances.get(position);

        holder.rootView.setClickable(true);
        // The click captures this row's ListCreance, so the listener receives the object itself
        // rather than a position. The listener must be set before the first tap.
        holder.rootView.setOnClickListener(view -> {
            dataChangeListener.onItemClicked(creance);
        });
        holder.nameText.setText(creance.getName());

        // The logo is looked up only when the uid is non-blank; otherwise the image view is not
        // touched. Any exception from the lookup is caught and ignored, so binding still completes
        // with the name already set.
        try {
            if (creance.getUid() != null && !creance.getUid().trim().isEmpty()) {
                AppConstants.setBillingLogo(this.context,
                        holder.logoImage, creance.getUid());
            }
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public OperateurViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_operateur, parent, false);
        return new OperateurViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.creances.size();
    }

    public interface OnDataChangeListener {

        void onDataChanged();

        void onItemClicked(ListCreance facture);
    }

    public final class OperateurViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView logoImage;
        public TextView nameText;

        public OperateurViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            logoImage = itemView.findViewById(R.id.img_operateur);
            this.nameText = itemView.findViewById(R.id.txt_nom_operateur);
        }
    }
}
