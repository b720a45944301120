/*
 * Lists standing transfer orders, filling each row with the beneficiary, the amount with currency,
 * the start and end dates and a frequency label. Only the first row shows the header label and
 * spacer. The edit button opens ModifierVirementPermanentActivity with the order under the
 * "VIREMENT" extra. The delete button is handed a PermanentDeleteClickListener built from this
 * adapter and the order. Binding runs inside a try whose catch ignores every exception, so a
 * failing row keeps the texts it had.
 */
package com.b3g.banking.umnia.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.ModifierVirementPermanentActivity;
import com.b3g.banking.umnia.Models.Virement.ListingVirPerm;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VerementPermanentAdapter extends RecyclerView.Adapter<VerementPermanentAdapter.PermanentViewHolder> {

    public final Context context;
    /**
     * Deletion callback, fixed at construction and exposed as a public field.
     */
    public final ActionListener listener;
    public final ArrayList<ListingVirPerm> items;

    public VerementPermanentAdapter(Context context, ArrayList<ListingVirPerm> items, ActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull PermanentViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Show the faveur label and spacer only for the first item
        holder.faveurLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Visibility is set for every position, not only 0, because a holder recycled from the
        // first row would otherwise keep the header.
        holder.faveurSpacer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        try {

            // items.get sits inside the try, so even an index error is swallowed.
            final ListingVirPerm perm = items.get(position);

            // Beneficiary name
            holder.beneficiaryText.setText(perm.getNomBenif());

            // Amount with currency
            String currency = context.getString(R.string.dhs);
            holder.amountText.setText(perm.getAmount() + " " + currency);

            // Dates
            holder.startDateText.setText(perm.getDateDebut());
            // Dates are displayed as the raw strings from the model, unformatted.
            holder.endDateText.setText(perm.getDateFin());

            // Edit button click
            holder.editButton.setOnClickListener(v ->
                    context.startActivity(
                            new Intent(context, ModifierVirementPermanentActivity.class)
                                    .putExtra("VIREMENT", perm))
            );

            // Delete button click
            holder.deleteButton.setOnClickListener(new PermanentDeleteClickListener(this, perm));

            // Frequency text from resources
            List<String> frequencies = Arrays.asList(context.getResources().getStringArray(R.array.frequences));
            // The frequency code is 1-based: "3" gives index 2, the third entry of
            // R.array.frequences. A non-numeric or out-of-range code throws into the silent catch.
            int index = Integer.valueOf(perm.getFrequency()) - 1; // 0-based index
            // Frequency is bound last, so when it fails every other field of the row is already
            // filled.
            holder.frequencyText.setText(frequencies.get(index));

        } catch (Exception e) {
            // silent fail
        }
    }

    @NonNull
    @Override
    public PermanentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_virement_permanent, parent, false);
        return new PermanentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class PermanentViewHolder extends RecyclerView.ViewHolder {

        public final TextView faveurLabel;
        public final Space faveurSpacer;
        public final TextView beneficiaryText, frequencyText,
                startDateText, endDateText,
                amountText;
        public final ViewGroup editButton, deleteButton;

        public PermanentViewHolder(View view) {
            super(view);

            this.beneficiaryText = view.findViewById(R.id.txt_beneficiary_name);
            this.frequencyText = view.findViewById(R.id.txt_frequence);
            this.startDateText = view.findViewById(R.id.txt_date_debut);
            this.endDateText = view.findViewById(R.id.txt_date_fin);
            this.amountText = view.findViewById(R.id.txt_montant);
            this.editButton = view.findViewById(R.id.btn_modifier);
            this.deleteButton = view.findViewById(R.id.btn_supprimer);

            this.faveurLabel = view.findViewById(R.id.faveur_label);
            this.faveurSpacer = view.findViewById(R.id.faveur_space);
        }
    }

    /**
     * Callback for deleting one standing order, supplied to the constructor.
     */
    public interface ActionListener {
        void onDeleteAction(ListingVirPerm perm);
    }
}
