/*
 * Lists chequebook requests, each with a description built from the sheet count and an optional
 * state label. The description is formatted from a string resource and passed through
 * AppTools.getEnglishNumber before it is shown. The state's colour depends only on its first
 * letter, and a null state hides the label.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Entities.Chequier;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import colors.TextColorHelper;

public class ChequierAdapter extends RecyclerView.Adapter<ChequierAdapter.ChequierViewHolder> {

    public Context context;
    public ArrayList<Chequier> chequiers;
    public OnDataChangeListener listener;


    public ChequierAdapter(Context context, ArrayList chequiers) {
        this.context = context;
        this.chequiers = chequiers;
    }

    @NonNull
    @Override
    public ChequierAdapter.ChequierViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View chequierView = LayoutInflater.from(context).inflate(R.layout.item_historique_chequier, parent, false);
        return new ChequierViewHolder(chequierView);
    }

    @Override
    public int getItemCount() {
        return chequiers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChequierAdapter.ChequierViewHolder holder, int position) {
        final Chequier chequier = chequiers.get(position);

        // The sheet count is formatted into chequier_item_description first, and the whole
        // resulting string then goes through getEnglishNumber.
        String description = context.getString(R.string.chequier_item_description, chequier.getFeuilles());
        holder.descriptionView.setText(AppTools.getEnglishNumber(description));
        // The text is cleared as well as the view hidden. This keeps a recycled holder from
        // keeping an old state if the view is made visible again.
        if (chequier.getState() == null) {
            holder.stateView.setText("");
            holder.stateView.setVisibility(View.GONE);
        } else {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setText(chequier.getState());
            // The match ignores case and checks only the first letter. A state starting with "e"
            // or "E" uses app_text_color2, one starting with "d" or "D" uses green, and anything
            // else, including an empty string, uses app_text_color.
            if (chequier.getState().toLowerCase().startsWith("e")) {
                TextColorHelper.setTextColor(context, R.color.app_text_color2, holder.stateView);
            } else if (chequier.getState().toLowerCase().startsWith("d")) {
                TextColorHelper.setTextColor(context, R.color.green, holder.stateView);
            } else {
                TextColorHelper.setTextColor(context, R.color.app_text_color, holder.stateView);
            }
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }


    public final class ChequierViewHolder extends RecyclerView.ViewHolder {

        public TextView descriptionView, stateView;

        public ChequierViewHolder(View view) {
            super(view);
            this.descriptionView = view.findViewById(R.id.txt_description);
            this.stateView = view.findViewById(R.id.txt_state);
        }

    }


    public interface OnDataChangeListener {
        void onDataChanged();
    }


}
