/*
 * Lets the user pick one operator from item_edit_operator rows, showing each name in Arabic or
 * French according to the app language. The chosen position is kept in the static
 * SELECTED_OPERATOR. A tap stores the position and rebinds every row, so the chosen row shows the
 * step_on marker in app_text_color and the others show step_off in black.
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

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.Operator;
import com.b3g.banking.umnia.R;
import colors.TextColorHelper;

import java.util.ArrayList;

public class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.OperatorViewHolder> {

    /**
     * Static, so one selection is shared by every instance of this adapter and can be read without
     * an instance. The constructor resets it to -1, which means nothing is chosen.
     */
    public static int SELECTED_OPERATOR = -1;
    public Context context;
    public ArrayList<Operator> operators;
    public OnDataChangeListener dataChangeListener;

    @SuppressWarnings("unchecked")
    public OperatorAdapter(Context context, ArrayList data) {
        this.context = context;
        this.operators = data;
        SELECTED_OPERATOR = -1;
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void onBindViewHolder(@NonNull OperatorViewHolder holder, int position) {
        Operator operator = this.operators.get(position);
        // Computed on each bind, so a language change shows on the next rebind. Only the code "ar"
        // picks the Arabic name.
        final boolean isArabic = AppConstants.getLanguage(this.context).equals("ar");

        holder.nameText.setText(isArabic ? operator.getNameAR() : operator.getNameFR());

        if (SELECTED_OPERATOR == position) {
            TextColorHelper.setColor(this.context, R.color.app_text_color,
                    holder.nameText);
            holder.selectImage.setImageResource(R.drawable.step_on);
        } else {
            TextColorHelper.setColor(this.context, R.color.black, holder.nameText);
            holder.selectImage.setImageResource(R.drawable.step_off);
        }

        // A tap sets the selection even when that row is already chosen. Nothing is reported to
        // the listener, and notifyDataSetChanged repaints both the old and new rows. For example,
        // with row 0 chosen, tapping row 3 turns row 0 black and highlights row 3.
        holder.rootView.setOnClickListener((v) -> {
            SELECTED_OPERATOR = position;
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public OperatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_edit_operator, parent, false);
        return new OperatorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.operators.size();
    }

    public interface OnDataChangeListener {

        void onDataChanged();


        void showDetail(Object beneficiary);

    }

    public final class OperatorViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView selectImage;
        public View rootView;

        public OperatorViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            this.nameText = itemView.findViewById(R.id.txt_name);
            this.selectImage = itemView.findViewById(R.id.img_select);
        }
    }
}
