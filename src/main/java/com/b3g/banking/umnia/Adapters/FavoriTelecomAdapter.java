/*
 * Displays favorite telecom entries as rows with a title, a phone number and an operator logo.
 * Each row is bound straight from its FavoriTelecom, with no click handling.
 * setOnDataChangeListener only stores the host's listener.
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

import com.b3g.banking.umnia.Entities.FavoriTelecom;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class FavoriTelecomAdapter extends RecyclerView.Adapter<FavoriTelecomAdapter.FavoriTelecomViewHolder> {

    public OnDataChangeListener listener;
    public Context context;
    /**
     * Stored as given, not copied. getItemCount reads its size directly, so it must be non-null,
     * and changes need a notify call before they show.
     */
    public ArrayList<FavoriTelecom> telecoms;

    public FavoriTelecomAdapter(Context context, ArrayList telecoms) {
        this.context = context;
        this.telecoms = telecoms;
    }

    @NonNull
    @Override
    public FavoriTelecomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_favori_telecom, parent, false);
        return new FavoriTelecomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriTelecomViewHolder holder, int pos) {
        FavoriTelecom telecom = this.telecoms.get(pos);
        holder.titleText.setText(telecom.getTitre());
        holder.phoneText.setText(telecom.getTelephone());
        // The operator supplies a drawable resource ID, so getOperateur must return non-null for
        // every entry or binding throws.
        holder.operatorImage.setImageResource(telecom.getOperateur().getDrawableId());
    }

    @Override
    public int getItemCount() {
        return this.telecoms.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    /** ViewHolder **/
    public final class FavoriTelecomViewHolder extends RecyclerView.ViewHolder {
        public ImageView operatorImage;
        public TextView titleText;
        public TextView phoneText;
        /**
         * Looks up the three child views once per holder, so binding only sets their content.
         */
        public FavoriTelecomViewHolder(View itemView) {
            super(itemView);
            this.operatorImage = itemView.findViewById(R.id.img_operateur);
            this.titleText = itemView.findViewById(R.id.txt_titre);
            this.phoneText = itemView.findViewById(R.id.txt_telephone);
        }
    }

    /** Listeners **/

    public interface OnDataChangeListener
    {
        void onDataChanged();
    }
}
