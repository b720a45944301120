/*
 * Shows a list of financing folders in a RecyclerView, one item_funding row per
 * FinanceConsultationDto. onCreateViewHolder inflates the row and FundingViewHolder looks up its
 * views once. onBindViewHolder then copies the DTO's type, folder number, amounts, frequency and
 * dates into those views, and picks an illustration from keywords in the type. The constructor
 * keeps a reference to the list it is given, so later changes to that list appear once the adapter
 * is notified.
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

import com.b3g.banking.umnia.Models.FinanceConsultationDto;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class FundingAdapter extends RecyclerView.Adapter<FundingAdapter.FundingViewHolder> {

    public Context context;
    public ArrayList<FinanceConsultationDto> fundings;
    public OnDataChangeListener dataChangeListener;

    /**
     * Takes a raw ArrayList and stores it unchecked. Its elements must be FinanceConsultationDto,
     * because onBindViewHolder reads them as that type.
     */
    @SuppressWarnings("unchecked")
    public FundingAdapter(Context context, ArrayList data) {
        this.context = context;
        this.fundings = data;
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void onBindViewHolder(@NonNull FundingViewHolder holder, int position) {
        FinanceConsultationDto funding = this.fundings.get(position);

        if (funding != null) {

            holder.titleText.setText(funding.getFinnacementType());
            // The type is read back from the view and lowercased, so the keyword tests below match
            // whatever the case of the source text. The three tests run in order, so if a title
            // matched several keywords, the image from the last match is the one that stays.
            String type = holder.titleText.getText().toString().toLowerCase();
            if (type.indexOf("immo") > 0)
                holder.imageView.setImageResource(R.drawable.surface1);
            if (type.indexOf("veh") > 0)
                holder.imageView.setImageResource(R.drawable.vehicule);
            if (type.indexOf("quip") > 0)
                holder.imageView.setImageResource(R.drawable.equipement);
            holder.numberText.setText(funding.getFolderNumber());

            // A null amount is turned into an empty string before setText, and an empty value
            // passes through as empty. Each amount therefore shows either its own text or nothing.
            holder.finalAmountText.setText(
                    funding.getFinalAmount() == null || funding.getFinalAmount().isEmpty() ?
                            "" : funding.getFinalAmount());
            holder.contributionText.setText(
                    funding.getApportClient() == null || funding.getApportClient().isEmpty() ?
                            "" : funding.getApportClient());
            holder.remainingAmountText.setText(
                    funding.getRestAmount() == null || funding.getRestAmount().isEmpty() ?
                            "" : funding.getRestAmount());

            // A frequency that starts with "mensu" once trimmed and lowercased is replaced by the
            // localized R.string.mensuel text. Any other value, including null, is shown as
            // received.
            if (funding.getLevisFrequency() != null &&
                    funding.getLevisFrequency().trim().toLowerCase().startsWith("mensu")) {
                holder.frequencyText.setText(context.getString(R.string.mensuel));
            } else {
                holder.frequencyText.setText(funding.getLevisFrequency());
            }
            holder.installmentText.setText(
                    funding.getMntEcheance() == null || funding.getMntEcheance().isEmpty() ?
                            "" : funding.getMntEcheance());
            holder.endDateText.setText(funding.getDeadLineDate());
            holder.startDateText.setText(funding.getEstablishedDate());
        }
    }

    @NonNull
    @Override
    public FundingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_funding, parent, false);
        return new FundingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.fundings.size();
    }

    public interface OnDataChangeListener {

        void onDataChanged();
    }

    /**
     * Holds the row's views. They are found once per inflated row, so rebinding a recycled row
     * does not search the layout again.
     */
    public final class FundingViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView numberText;
        public TextView startDateText;
        public TextView finalAmountText;
        public TextView contributionText;
        public TextView remainingAmountText;
        public TextView frequencyText;
        public TextView installmentText;
        public TextView endDateText;
        public ImageView imageView;

        public FundingViewHolder(View itemView) {
            super(itemView);

            this.titleText = itemView.findViewById(R.id.txt_funding_title);
            this.numberText = itemView.findViewById(R.id.txt_funding_number);
            this.startDateText = itemView.findViewById(R.id.txt_funding_date_mise);
            this.finalAmountText = itemView.findViewById(R.id.txt_funding_montant_fin);
            this.contributionText = itemView.findViewById(R.id.txt_funding_apport);
            this.remainingAmountText = itemView.findViewById(R.id.txt_funding_montant_restant);
            this.frequencyText = itemView.findViewById(R.id.txt_funding_frequence);
            this.installmentText = itemView.findViewById(R.id.txt_funding_montant_echeance);
            this.endDateText = itemView.findViewById(R.id.txt_funding_date_fin);
            this.imageView = itemView.findViewById(R.id.pic_funding);
        }
    }

}
