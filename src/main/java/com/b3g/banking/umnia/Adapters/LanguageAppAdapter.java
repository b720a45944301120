/*
 * Lists the languages offered by the app as item_langue rows and reports which row the user taps.
 * Each row shows the Language's label in a typeface chosen from its type code. A tap forwards the
 * row position to the OnDataChangeListener set through setOnDataChangeListener.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Entities.Language;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

public class LanguageAppAdapter extends RecyclerView.Adapter<LanguageAppAdapter.LanguageViewHolder> {

    public Context context;
    public ArrayList<Language> languages;
    public OnDataChangeListener dataChangeListener;

    @SuppressWarnings("unchecked")
    public LanguageAppAdapter(Context context, ArrayList data) {
        this.context = context;
        this.languages = data;
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        Language language = this.languages.get(position);

        // The listener must be set before any row is tapped, because the click calls it without a
        // check. The position passed is the one captured when the row was bound.
        holder.rootView.setOnClickListener((v) -> {
            dataChangeListener.onDataChanged(position);
        });

        // getType() must not be null here. Type "ar" gets the Arabic typeface so the label renders
        // in its own script, and every other type falls back to the French typeface. The label
        // text is set the same way in both branches.
        if (language.getType().equals("ar")) {
            holder.languageText.setTypeface(AppTools.appTextTypeFace(context,
                    Enums.LANGUAGE.ARABIC));
            holder.languageText.setText(language.getLang());
        } else {
            holder.languageText.setTypeface(AppTools.appTextTypeFace(context,
                    Enums.LANGUAGE.FRANCE));
            holder.languageText.setText(language.getLang());
        }
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_langue, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    public interface OnDataChangeListener {
        void onDataChanged(int position);

        void showDetail(Object beneficiary);
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView languageText;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            this.languageText = itemView.findViewById(R.id.txt_lang);
        }
    }
}
