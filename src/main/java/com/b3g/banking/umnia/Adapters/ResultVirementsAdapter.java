/*
 * Shows the outcome of a batch of transfers: each row pairs one TransferApiResponse with the
 * VirementDto it refers to. Row count and order follow the responses list, and each response's
 * transaction index selects its transfer from the virements list, so the two lists need not be the
 * same length. A row is first styled as success or failure, then reset, then filled from the
 * transfer; permanent and scheduled transfers also reveal an extra section. An error while reading
 * the transfer hides both extra sections.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Models.TransferApiResponse;
import com.b3g.banking.umnia.Models.VirementDto;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import colors.TextColorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultVirementsAdapter extends RecyclerView.Adapter<ResultVirementsAdapter.ResultVirementsViewHolder> {
    public final Context context;
    public final ArrayList<VirementDto> virements;
    public final ArrayList<TransferApiResponse> responses;

    public OnDataChangeListener dataChangeListener;

    public ResultVirementsAdapter(Context context, ArrayList<VirementDto> virements, ArrayList<TransferApiResponse> responses) {
        this.context = context;
        this.virements = virements;
        this.responses = responses;
    }

    @NonNull
    @Override
    public ResultVirementsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_result_virement, parent, false);
        ResultVirementsViewHolder holder = new ResultVirementsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ResultVirementsViewHolder holder, int position) {
        // The position indexes responses, not virements; the matching transfer is looked up below
        // through the response's transaction index.
        TransferApiResponse response = responses.get(position);
        // Both branches set the icon, card background, message and message colour, so a recycled
        // row never keeps the other outcome's styling.
        if (response.isSuccessful()) {
            holder.resultIcon.setImageResource(R.drawable.ic_pass);
            holder.cardContainer.setCardBackgroundColor(context.getResources().getColor(R.color.green_2));
            holder.resultText.setText(context.getString(R.string.operation_effectuee));
            TextColorHelper.applyTextColor(context, R.color.green, holder.resultText);
        } else {
            holder.resultIcon.setImageResource(R.drawable.ic_wrong);
            holder.cardContainer.setCardBackgroundColor(context.getResources().getColor(R.color.red_2));
            holder.resultText.setText(context.getString(R.string.operation_echouee));
            TextColorHelper.applyTextColor(context, R.color.app_text_color, holder.resultText);
        }
        // Both optional sections start hidden because holders are reused; only the matching
        // transfer type makes one visible again below.
        holder.echeanceLayout.setVisibility(View.GONE);
        holder.permanentLayout.setVisibility(View.GONE);


        // These four fields are cleared before the lookup so that, if it throws, the row shows
        // blanks instead of values left from a previously bound transfer.
        holder.debitAccountView.setText("");
        holder.beneficiaryView.setText("");
        holder.amountView.setText("");
        holder.reasonView.setText("");


        try {
            // An index outside virements throws IndexOutOfBoundsException, which the outer catch
            // handles by hiding both sections.
            VirementDto virementDto = virements.get(response.getTransactionIndex());
            holder.debitAccountView.setText(virementDto.getDebitedAccount());
            holder.beneficiaryView.setText(virementDto.getBeneficiaryName());
            holder.amountView.setText(AppTools.formatNumber(virementDto.getAmount()));
            holder.reasonView.setText(virementDto.getComment());
            // The date line and the start date both come from the permanent start date.
            holder.dateView.setText(NewVirementsAdapter.getStringFormattedDate(virementDto.getPermanentStartDate()));
            holder.startDateView.setText(NewVirementsAdapter.getStringFormattedDate(virementDto.getPermanentStartDate()));
            holder.endDateView.setText(NewVirementsAdapter.getStringFormattedDate(virementDto.getPermanentEndDate()));

            try {
                // The frequency is matched by substring against each code in
                // AppConfig.valuePeriodicite, and the label at the same index j of
                // R.array.frequences is shown, so both arrays must list periods in the same order.
                // The first match wins; with no match the view keeps its previous text, and a null
                // frequency throws inside this inner try, which is swallowed so the rest of the
                // row still binds.
                for (int j = 0; j < AppConfig.valuePeriodicite.length; j++) {
                    if (virementDto.getFrequency().contains(AppConfig.valuePeriodicite[j])) {
                        String[] strings = context.getResources().getStringArray(R.array.frequences);
                        List<String> list = new ArrayList<>(Arrays.asList(strings));
                        holder.frequencyView.setText(list.get(j));
                        break;
                    }
                }
            } catch (Exception e) {
            }


            // Only PERMANENT and ECHEANCE reveal a section; any other type shows the plain
            // transfer label with both sections still hidden.
            if (virementDto.getTransferType() == Enums.TRANSFER_TYPE.PERMANENT.value()) {
                holder.typeView.setText(context.getString(R.string.virement) + " " + context.getString(R.string.permanent).toLowerCase());
                holder.permanentLayout.setVisibility(View.VISIBLE);
            } else if (virementDto.getTransferType() == Enums.TRANSFER_TYPE.ECHEANCE.value()) {
                holder.typeView.setText(context.getString(R.string.virement) + " " + context.getString(R.string.echeance).toLowerCase());
                holder.echeanceLayout.setVisibility(View.VISIBLE);
            } else {
                holder.typeView.setText(context.getString(R.string.virement));
            }
        } catch (Exception e) {
            holder.echeanceLayout.setVisibility(View.GONE);
            holder.permanentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts responses, so a transfer with no response gets no row.
        return responses.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public interface OnDataChangeListener {
        void onDataChanged();

        void modifyClicked(int position, VirementDto virementDto);

        void deleteClicked(int position, VirementDto virementDto);
    }

    /**
     * Caches every view a row binds; lay_container is the card whose background reflects the
     * outcome.
     */
    public final class ResultVirementsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView resultIcon;
        public final TextView typeView, debitAccountView, beneficiaryView, amountView, reasonView, dateView, frequencyView, resultText, startDateView, endDateView;
        public final ViewGroup echeanceLayout, permanentLayout;
        public final CardView cardContainer;

        public ResultVirementsViewHolder(View itemView) {
            super(itemView);
            cardContainer = itemView.findViewById(R.id.lay_container);
            echeanceLayout = itemView.findViewById(R.id.lay_echeance);
            permanentLayout = itemView.findViewById(R.id.lay_permanent);

            typeView = itemView.findViewById(R.id.txt_virement_type);
            debitAccountView = itemView.findViewById(R.id.txt_compte_debiter);
            beneficiaryView = itemView.findViewById(R.id.txt_beneficiary_name);
            amountView = itemView.findViewById(R.id.txt_montant);
            reasonView = itemView.findViewById(R.id.txt_motif);
            dateView = itemView.findViewById(R.id.txt_date);
            startDateView = itemView.findViewById(R.id.txt_date_debut);
            endDateView = itemView.findViewById(R.id.txt_date_fin);
            frequencyView = itemView.findViewById(R.id.txt_periodicite);
            resultIcon = itemView.findViewById(R.id.img_resutl);
            resultText = itemView.findViewById(R.id.txt_result);
        }
    }
}
