/*
 * Shows a list of transfers (VirementDto) in one of three row layouts chosen by displayMode. In
 * every mode except 3, tapping a row expands its detail section and collapses any other. This
 * works by keeping one selected position and rebinding every row. In modes 2 and above, the modify
 * and delete buttons report the transfer to OnDataChangeListener. Permanent transfers also show
 * their start date, end date and frequency, with the dates rewritten by getStringFormattedDate.
 */
package com.b3g.banking.umnia.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Models.VirementDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NewVirementsAdapter extends RecyclerView.Adapter<NewVirementsAdapter.VirementViewHolder> {

    // Selects the item layout: 1 default, 2 final, 3 recap
    public int displayMode;
    /**
     * Position of the expanded row, or -1 when none is expanded. One value is shared by all rows
     * of this adapter.
     */
    public int SELECTED_ITEM = -1;
    public final Context context;
    public final ArrayList<VirementDto> virements;
    public OnDataChangeListener dataChangeListener;

    /**
     * Without a mode argument the adapter uses mode 1, the default layout.
     */
    public NewVirementsAdapter(Context context, ArrayList<VirementDto> data) {
        this.context = context;
        this.virements = data;
        this.displayMode = 1;
    }

    public NewVirementsAdapter(Context context, ArrayList<VirementDto> data, int displayMode) {
        this.context = context;
        this.virements = data;
        this.displayMode = displayMode;
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VirementViewHolder holder, final int position) {
        final VirementDto virement = this.virements.get(position);

        // Hidden first because holders are recycled. A row last bound to a permanent transfer
        // would otherwise keep the permanent section visible.
        holder.permanentInfoLayout.setVisibility(View.GONE);

        if (this.displayMode != 3) {
            holder.rootView.setClickable(true);
            // Tapping the expanded row collapses it by setting SELECTED_ITEM back to -1, and
            // tapping any other row makes it the expanded one. The listener is told first, then
            // every row is rebound so the previous row collapses. For example, with row 2 open,
            // tapping row 4 sets SELECTED_ITEM to 4 and closes row 2.
            holder.rootView.setOnClickListener(v -> {
                if (SELECTED_ITEM == position) {
                    SELECTED_ITEM = -1;
                } else {
                    SELECTED_ITEM = position;
                }
                dataChangeListener.onDataChanged();
                notifyDataSetChanged();
            });
        }

        holder.beneficiaryTitleText.setText(virement.getBeneficiaryName());
        holder.amountTitleText.setText(AppTools.formatNumber(virement.getAmount()));
        holder.debitAccountText.setText(virement.getDebitedAccount());

        holder.beneficiaryText.setText(virement.getBeneficiaryName());
        holder.amountText.setText(AppTools.formatNumber(virement.getAmount()));
        holder.reasonText.setText(virement.getComment());

        holder.dateText.setText(getStringFormattedDate(virement.getPermanentStartDate()));
        holder.endDateText.setText(getStringFormattedDate(virement.getPermanentEndDate()));

        // The localized labels in R.array.frequences are matched by index to the codes in
        // AppConfig.valuePeriodicite. Both arrays must therefore stay in the same order, and the
        // label array must be at least as long. Every code contained in the frequency string is
        // tried, and the last match sets the text.
        String[] frequences = this.context.getResources().getStringArray(R.array.frequences);

        if (virement.getFrequency() != null) {
            for (int i = 0; i < AppConfig.valuePeriodicite.length; i++) {
                if (virement.getFrequency().contains(AppConfig.valuePeriodicite[i])) {
                    holder.frequencyText.setText(frequences[i]);
                }
            }
        }

        // The type label joins the localized transfer word with the lowercased permanent or
        // echeance string. Only permanent transfers reveal the permanent section.
        if (virement.getTransferType() == Enums.TRANSFER_TYPE.PERMANENT.value()) {
            holder.typeText.setText(String.format("%s %s",
                    this.context.getString(R.string.virement), this.context.getString(R.string.permanent).toLowerCase()));
            holder.permanentInfoLayout.setVisibility(View.VISIBLE);

        } else if (virement.getTransferType() == Enums.TRANSFER_TYPE.ECHEANCE.value()) {
            holder.typeText.setText(this.context.getString(R.string.virement) + " " + this.context.getString(R.string.echeance).toLowerCase());
        } else holder.typeText.setText(this.context.getString(R.string.virement));

        // The arrow image and the detail section follow SELECTED_ITEM. Mode 3 skips this step and
        // leaves both as they were inflated.
        if (this.displayMode != 3) {
            //show
            if (SELECTED_ITEM == position) {
                holder.selectImage.setImageResource(R.drawable.mini_back);
                holder.infoLayout.setVisibility(View.VISIBLE);
            } else { //hide
                holder.selectImage.setImageResource(R.drawable.down);
                holder.infoLayout.setVisibility(View.GONE);
            }
        }

        // Modes 2 and above wire the modify and delete buttons to the listener with the bound
        // position and transfer. They also hide the fees section when the layout has one.
        if (this.displayMode >= 2) {
            holder.modifyButton.setClickable(true);
            holder.modifyButton.setOnClickListener(v -> dataChangeListener.modifyClicked(position, virement));
            holder.deleteButton.setClickable(true);
            holder.deleteButton.setOnClickListener(v -> dataChangeListener.deleteClicked(position, virement));

            if (holder.feesLayout != null) holder.feesLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public VirementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default layout is inflated first and replaced only for modes 2 and 3, so any other
        // mode value gets the default row.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_new_virement, parent, false);
        if (this.displayMode == 2) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_new_virement_final, parent, false);
        } else if (this.displayMode == 3) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_virement_recap, parent, false);
        }
        return new VirementViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.virements.size();
    }

    public interface OnDataChangeListener {
        void onDataChanged();

        void modifyClicked(final int position, final VirementDto virement);

        void deleteClicked(final int position, final VirementDto virement);
    }

    public final class VirementViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup infoLayout;
        public final ViewGroup permanentInfoLayout;
        public final ViewGroup feesLayout;

        public final View rootView;
        public final TextView typeText;
        public final TextView beneficiaryTitleText;
        public final TextView amountTitleText;
        public final TextView debitAccountText;
        public final TextView beneficiaryText;
        public final TextView amountText;
        public final TextView reasonText;
        public final TextView dateText;
        public final TextView endDateText;
        public final TextView frequencyText;
        public final ImageView selectImage;
        public final ViewGroup modifyButton;
        public final ViewGroup deleteButton;


        public VirementViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.infoLayout = itemView.findViewById(R.id.lay_info);
            this.permanentInfoLayout = itemView.findViewById(R.id.lay_info_permanent);
            this.typeText = itemView.findViewById(R.id.txt_type);
            this.beneficiaryTitleText = itemView.findViewById(R.id.txt_beneficiary_name_title);
            this.amountTitleText = itemView.findViewById(R.id.txt_amount_title);
            this.debitAccountText = itemView.findViewById(R.id.txt_compte_debite);
            this.beneficiaryText = itemView.findViewById(R.id.txt_beneficiary);
            this.amountText = itemView.findViewById(R.id.txt_amount);
            this.reasonText = itemView.findViewById(R.id.txt_motif);
            this.dateText = itemView.findViewById(R.id.txt_date);
            this.endDateText = itemView.findViewById(R.id.txt_date_fin);
            this.frequencyText = itemView.findViewById(R.id.txt_periodicite);
            TextView feesText = itemView.findViewById(R.id.txt_frais);
            this.feesLayout = itemView.findViewById(R.id.lay_frais);

            this.selectImage = itemView.findViewById(R.id.img_select);
            this.modifyButton = itemView.findViewById(R.id.btn_modifier);
            this.deleteButton = itemView.findViewById(R.id.btn_supprimer);
        }
    }

    /**
     * Rewrites a date from yyyy-MM-dd to dd-MM-yyyy, so the year, month and day parts come back as
     * day, month and year joined by dashes. Null gives an empty string, and text that does not
     * parse is returned unchanged. parse reads from the start of the string, so any extra text
     * after the date, such as a time, is dropped from the result.
     */
    public static String getStringFormattedDate(String currentDateAsString) {
        if (currentDateAsString == null) return "";

        DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        DateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            Date dateToFormat = toFormat.parse(currentDateAsString);
            if (dateToFormat != null) {
                return format.format(dateToFormat);
            }
        } catch (ParseException ex) {
        }

        return currentDateAsString;
    }

}
