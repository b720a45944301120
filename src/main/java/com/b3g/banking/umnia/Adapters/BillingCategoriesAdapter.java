/*
 * Shows billing categories as an accordion. Each row holds a nested RecyclerView of that
 * category's creances, and only the row at expandedPosition shows its list. Tapping a header
 * changes which row is open and rebinds all rows. A tap on a creance inside any nested list is
 * forwarded unchanged to the host's onItemClicked.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Entities.BillingCategories;
import com.b3g.banking.umnia.Models.PayementFactures.ListCreance;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class BillingCategoriesAdapter extends RecyclerView.Adapter<BillingCategoriesAdapter.BillingCategoryViewHolder> {

    public Context context;
    public ArrayList<BillingCategories> categories;
    public OnDataChangeListener dataChangeListener;
    /**
     * Index of the one open category, or -1 when all are collapsed.
     */
    public int expandedPosition= -1;

    public BillingCategoriesAdapter(Context context, ArrayList<BillingCategories> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public BillingCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_biller_categories, parent,false);
        return new BillingCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BillingCategoryViewHolder holder, final int position) {
        BillingCategories category= categories.get(position);
        // A null category leaves its row unbound.
        if (category!=null){
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener (new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Tapping a closed row opens it and closes any other; tapping the open row
                    // closes it. With row 1 open, tapping row 3 stores 3, and tapping row 3 again
                    // stores -1. Header taps are not reported to the host.
                    if (position!=expandedPosition) {
                        expandedPosition= position;
                    }
                    else
                    {
                        expandedPosition= -1;
                    }
                    // Rebinds every row so the old and the new open rows both update their arrow
                    // and list visibility.
                    BillingCategoriesAdapter.this.notifyDataSetChanged();
                }
            });
            holder.titleView.setText(category.getCategory());

            // Configuration de la liste des créances
            CreanceAdapter creancesAdapter= new CreanceAdapter(context, category.getCreances());
            creancesAdapter.setOnDataChangeListener(new CreanceAdapter.OnDataChangeListener() {
                @Override
                public void onItemClicked(ListCreance creance) {
                    dataChangeListener.onItemClicked(creance);
                }
            });
            holder.creancesList.setLayoutManager(new LinearLayoutManager(context));
            holder.creancesList.setAdapter(creancesAdapter);


            // Etat
            if (expandedPosition!=position) {
                holder.arrowIcon.setImageResource(R.drawable.mini_back);
                holder.creancesList.setVisibility(View.GONE);
            }
            else {
                holder.arrowIcon.setImageResource(R.drawable.down);
                holder.creancesList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }


    public interface OnDataChangeListener {
        void onItemClicked(ListCreance item);
        void onDataChanged();
    }

    public final class BillingCategoryViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ImageView arrowIcon;
        public RecyclerView creancesList;
        public View itemView;

        public BillingCategoryViewHolder(View itemConvertView) {
            super(itemConvertView);
            this.itemView= itemConvertView;
            titleView = itemView.findViewById(R.id.txt_title);
            arrowIcon = itemView.findViewById(R.id.img_direction);
            creancesList = itemView.findViewById(R.id.creances_recyclerView);
        }
    }
}
