/*
 * Binds a list of unpaid bill lines to rows that show either a selectable detail layout or a fixed
 * summary layout. Lines whose article type is 1 always use the summary layout, are forced to
 * selected and cannot be clicked. Every other line toggles its own selected flag on click, reports
 * itself to the registered listener and triggers a full rebind. The selected flag lives on each
 * UnpaidDetails object in the caller's list, so the checkbox and any code reading that list see
 * the same state.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Models.PayementFactures.UnpaidDetails;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Widgets.CustomTextView;

import java.util.ArrayList;

public class UnpaidAdapter extends RecyclerView.Adapter<UnpaidAdapter.UnpaidViewHolder> {

    public final Context context;
    public final ArrayList<UnpaidDetails> details;
    /**
     * Called on every click of a toggleable row with no null check, so setOnDataChangeListener
     * must run before the list can be tapped.
     */
    public OnDataChangeListener listener;

    public interface OnDataChangeListener {
        void onItemClicked(UnpaidDetails details);
    }

    public UnpaidAdapter(Context context, ArrayList<UnpaidDetails> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public void onBindViewHolder(@NonNull UnpaidViewHolder holder, int position) {
        final UnpaidDetails item = details.get(position);

        // Both layouts are hidden first because holders are recycled; a holder last bound to the
        // other kind of line would otherwise show both.
        holder.infoLayout.setVisibility(View.GONE);
        holder.infoLayout2.setVisibility(View.GONE);

        if (item.getTypeArticle() != 1) {

            holder.infoLayout.setVisibility(View.VISIBLE);

            holder.rootView.setClickable(true);
            // Each click flips the flag, so a second tap deselects; the full notify rebinds every
            // row so the checkboxes follow the new flags.
            holder.rootView.setOnClickListener(v -> {
                item.setSelected(!item.isSelected());
                listener.onItemClicked(item);
                notifyDataSetChanged();
            });

            holder.descriptionText.setText(item.getDescription());
            holder.referenceText.setText(item.getIdArticle());
            holder.dateText.setText(AppTools.writeDateFormatString(item.getDateFacture()));
            holder.priceText.setText(item.getPrixTTC());
        }
        else {

            holder.infoLayout2.setVisibility(View.VISIBLE);
            // The handler and clickability are cleared explicitly because a recycled holder may
            // still carry the toggle handler from a non-summary line.
            holder.rootView.setOnClickListener(null);
            holder.rootView.setClickable(false);
            // Setting the flag here on each bind keeps summary lines selected without any user
            // action.
            item.setSelected(true);

            holder.description2Text.setText(item.getDescription());
            holder.price2Text.setText(item.getPrixTTC());
        }

        // The checkbox only mirrors the item's flag; it is set after both branches so it also
        // reflects the forced value for summary lines.
        holder.selectCheckBox.setChecked(item.isSelected());
    }

    @NonNull
    @Override
    public UnpaidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_unpaid, parent, false);
        return new UnpaidViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public final class UnpaidViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final ViewGroup infoLayout;
        public final CheckBox selectCheckBox;
        public final CustomTextView referenceText, descriptionText, dateText, priceText;
        public final ViewGroup infoLayout2;
        public final CustomTextView description2Text, price2Text;

        public UnpaidViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            infoLayout = rootView.findViewById(R.id.lay_unpaid_info);
            selectCheckBox = rootView.findViewById(R.id.img_select);
            referenceText = rootView.findViewById(R.id.txt_reference);
            descriptionText = rootView.findViewById(R.id.txt_description);
            dateText = rootView.findViewById(R.id.txt_date);
            priceText = rootView.findViewById(R.id.txt_facture_price);

            infoLayout2 = rootView.findViewById(R.id.lay_unpaid_info2);
            description2Text = rootView.findViewById(R.id.txt_description2);
            price2Text = rootView.findViewById(R.id.txt_facture_price2);
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener listener){
        this.listener = listener;
    }
}
