/*
 * Fills one row per financing file with its type, file number, count and amount of unpaid
 * instalments, and the date of the last one. The type label picks a picture by substring. The
 * amount string is normalised and reformatted when it parses as a number, and shown as raw text
 * otherwise. Any exception during binding is caught and ignored, leaving the row with whatever
 * texts it held before.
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
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

public class UnpaidFundingAdapter extends RecyclerView.Adapter<UnpaidFundingAdapter.UnpaidFundingViewHolder> {

    public Context context;
    public ArrayList<FinanceConsultationDto> dtos;
    public OnDataChangeListener listener;

    public interface OnDataChangeListener {
        void onDataChanged();
    }

    public UnpaidFundingAdapter(Context context, ArrayList<FinanceConsultationDto> dtos) {
        this.context = context;
        this.dtos = dtos;
    }

    @Override
    public void onBindViewHolder(@NonNull UnpaidFundingViewHolder holder, int position) {

        try {
            FinanceConsultationDto item = dtos.get(position);
            if (item != null) {
                holder.titleText.setText(item.getFinnacementType());
                // The title is read back from the view and lower-cased so the substring tests
                // below ignore case.
                String title = holder.titleText.getText().toString();
                title = title.toLowerCase();
                
                // indexOf > 0 only counts a match after the first character, so a title that
                // starts with the keyword does not change the picture. The tests run in sequence,
                // so a title matching several keywords ends with the last match, and none of them
                // resets the picture.
                if (title.indexOf("immo") > 0)
                    holder.pictureView.setImageResource(R.drawable.surface1);

                if (title.indexOf("veh") > 0)
                    holder.pictureView.setImageResource(R.drawable.vehicule);

                if (title.indexOf("quip") > 0)
                    holder.pictureView.setImageResource(R.drawable.equipement);

                holder.numberText.setText(item.getFolderNumber());
                holder.unpaidCountText.setText(item.getNbrEchimpayes());

                if (item.getMntdesimpayes() != null && !item.getMntdesimpayes().isEmpty()) {
                    try {
                        // Spaces are removed and the decimal comma turned into a dot before
                        // parsing, so "1 234,50" becomes "1234.50", that is 1234.5, which is then
                        // reformatted.
                        double amount = Double.valueOf(item.getMntdesimpayes().replaceAll(" ","").replaceAll(",", "."));
                        holder.unpaidAmountText.setText(AppTools.formatNumber(amount));
                    }
                    catch (Exception e) {

                        // If the cleaned text still doesn't parse, the amount is shown exactly as
                        // received.
                        holder.unpaidAmountText.setText(item.getMntdesimpayes());
                    }
                }
                else {
                    holder.unpaidAmountText.setText("");
                }
            }

            // This line sits outside the null check, so a null item throws here and the outer
            // catch ends binding for that row.
            holder.unpaidDateText.setText(AppTools.writeDateFormatString(item.getDatedernierimp()));
        }
        catch (Exception e) {
        }

    }

    @NonNull
    @Override
    public UnpaidFundingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_unpaid_funding, parent, false);
        return new UnpaidFundingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dtos.size();
    }

    public final class UnpaidFundingViewHolder extends RecyclerView.ViewHolder {

        public TextView unpaidAmountText, unpaidDateText;
        public ImageView pictureView;
        public TextView titleText, numberText, unpaidCountText;

        public UnpaidFundingViewHolder(View rootView) {

            super(rootView);

            unpaidAmountText = rootView.findViewById(R.id.txt_funding_montant_impayees);
            unpaidDateText = rootView.findViewById(R.id.txt_funding_date_impaye);

            pictureView = rootView.findViewById(R.id.pic_funding);

            titleText = rootView.findViewById(R.id.txt_funding_title);
            numberText = rootView.findViewById(R.id.txt_funding_number);
            unpaidCountText = rootView.findViewById(R.id.txt_funding_nombre_impayees);
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener listener){
        this.listener = listener;
    }
}
