/*
 * Lists biller services as single-choice rows, with at most one row selected, tracked by
 * selectedPosition. Each tap reports the new choice to the host's OnDataChangeListener, then
 * rebinds every row so the check icons match.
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

import com.b3g.banking.umnia.Models.PayementFactures.ListBillerServices;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class BillerServicesAdapter extends RecyclerView.Adapter<BillerServicesAdapter.BillerServiceViewHolder> {

    public Context context;
    public ArrayList<ListBillerServices> services;
    public OnDataChangeListener dataChangeListener;
    /**
     * Position of the selected row, or -1 when nothing is selected.
     */
    public int selectedPosition= -1;

    public BillerServicesAdapter(Context context, ArrayList<ListBillerServices> services) {
        this.context = context;
        this.services = services;
    }

    @NonNull
    @Override
    public BillerServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_creance_service, parent,false);
        return new BillerServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BillerServiceViewHolder holder, final int position) {
        final ListBillerServices service= services.get(position);
        // A null entry leaves its row unbound and without click handling.
        if (service!=null){
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener (new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Tapping another row selects it and reports its service; tapping the selected
                    // row clears the choice and reports null. With row 2 selected, tapping row 4
                    // reports service 4 and stores 4; tapping row 4 again reports null and stores
                    // -1.
                    if (position!=selectedPosition) {
                        selectedPosition= position;
                        dataChangeListener.onItemClicked(service);
                    }
                    else
                    {
                        dataChangeListener.onItemClicked(null);
                        selectedPosition= -1;
                    }
                    // Rebinds every row, since both the old and the new selected row need their
                    // icons redrawn. This also refreshes the position each click lambda captured.
                    BillerServicesAdapter.this.notifyDataSetChanged();
                }
            });
            holder.titleView.setText(service.getName());
            // Etat
            if (selectedPosition!=position)
                holder.checkIcon.setImageResource(R.drawable.step_off);
            else
                holder.checkIcon.setImageResource(R.drawable.step_on);
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }


    public interface OnDataChangeListener{
        void onItemClicked(ListBillerServices item);
        void onDataChanged();
    }

    public final class BillerServiceViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ImageView checkIcon;
        /**
         * Holds the same view as the inherited itemView. It is assigned in the constructor before
         * the lookups below.
         */
        public View itemView;

        public BillerServiceViewHolder(View itemConvertView) {
            super(itemConvertView);
            this.itemView= itemConvertView;
            titleView = itemView.findViewById(R.id.txt_title);
            checkIcon = itemView.findViewById(R.id.img_select);
        }
    }
}
