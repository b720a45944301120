/*
 * Lists saved bill favorites and lets the user pay or delete each one. Binding picks a recharge or
 * pay label from the favorite's type, sets the biller logo from the billerId inside its JSON
 * input, and wires the pay control to one of two payment screens. Deletion runs through
 * FavorisDeleteClickListener, its dialog and FavorisDeleteConfirmListener, which uses this
 * adapter's listener for progress, so setOnDataChangeListener must be called before a delete is
 * confirmed.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.PayeFavouriteFactureActivity;
import com.b3g.banking.umnia.Activities.PayeFavouriteRechargeActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.JsonInputBills;
import com.b3g.banking.umnia.Models.FavoritBills;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FavorisAdapter extends RecyclerView.Adapter<FavorisAdapter.FavorisViewHolder> {

    public OnDataChangeListener listener;
    public Context context;
    public ArrayList<FavoritBills> favorites;

    public FavorisAdapter(Context context, ArrayList<FavoritBills> favorites) {
        this.context = context;
        this.favorites = favorites;
    }

    @NonNull
    @Override
    public FavorisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_mes_favouri, parent, false);
        return new FavorisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavorisViewHolder holder, int pos) {
        // Returns without binding when the list is empty, which can only happen if the list
        // empties between the count and the bind.
        if (this.favorites.isEmpty())
            return;

        final FavoritBills favorite = this.favorites.get(pos);

        // Only the TELECOME type gets the recharge label; every other type, including unknown
        // ones, gets the pay label. The pay tap below uses the same test.
        if (favorite.getType().equals(Enums.PF_TYPE.TELECOME.toString()))
            holder.payText.setText(context.getString(R.string.recharger));
        else holder.payText.setText(context.getString(R.string.payer));

        // The JSON is parsed only when it is present and non-blank. A parse error or a missing
        // billerId leaves the logo image unchanged.
        try {
            if (favorite.getJsonInput() != null && !favorite.getJsonInput().trim().isEmpty()) {
                Gson gson = new Gson();
                JsonInputBills JsonInput = gson.fromJson(favorite.getJsonInput(), JsonInputBills.class);

                if (JsonInput != null && JsonInput.getBillerId() != null) {
                    AppConstants.setBillingLogo(context, holder.logoImage, JsonInput.getBillerId());
                }
            }
        } catch (Exception e) {}

        holder.titleText.setText(favorite.getBillerName());
        holder.invoicesText.setText(favorite.getAlias());

        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Uses the same type test as the label: TELECOME opens the recharge screen and
                // anything else opens the bill payment screen. Both screens receive the favorite
                // under the FAVORIS key.
                if (favorite.getType().equals(Enums.PF_TYPE.TELECOME.toString())) {
                    intent = new Intent(context, PayeFavouriteRechargeActivity.class);
                    // putExtra can accept this object only because FavoritBills is Serializable or
                    // Parcelable.
                    intent.putExtra("FAVORIS", favorite);
                } else {
                    intent = new Intent(context, PayeFavouriteFactureActivity.class);
                    intent.putExtra("FAVORIS", favorite);
                }
                context.startActivity(intent);
            }
        });

        // Each bind gives the delete control a new listener holding this adapter and the favorite
        // at this position.
        holder.deleteButton.setOnClickListener(new FavorisDeleteClickListener(this, favorite));
    }

    @Override
    public int getItemCount() {
        return this.favorites.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    /** ViewHolder **/
    public final class FavorisViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView titleText;
        public TextView invoicesText;
        public ViewGroup deleteButton;
        public ViewGroup payButton;
        public TextView payText;

        public FavorisViewHolder(View itemView) {
            super(itemView);
            this.logoImage = itemView.findViewById(R.id.img_logo);
            this.titleText = itemView.findViewById(R.id.txt_titre);
            this.invoicesText = itemView.findViewById(R.id.txt_factures);
            this.deleteButton = itemView.findViewById(R.id.btn_supprimer);
            this.payButton = itemView.findViewById(R.id.btn_payer);
            this.payText = itemView.findViewById(R.id.txt_btn_payer);
        }
    }

    /** Listeners **/

    public interface OnDataChangeListener {
        void onDataChanged();
        void hidProg();
        void showProg();
    }
}
