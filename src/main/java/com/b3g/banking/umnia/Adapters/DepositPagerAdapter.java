/*
 * Builds one page per deposit contract for a ViewPager, showing the contract number, formula,
 * start date, invested amount with a currency suffix, profit split and a status. Each page is
 * inflated anew in instantiateItem, added to the container and returned as its own key, and
 * destroyItem removes it again. Because getItemPosition always answers POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page from the current list.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.b3g.banking.umnia.Models.DIModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import colors.TextColorHelper;

public class DepositPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<DIModel> items;

    public DepositPagerAdapter(Context context, ArrayList<DIModel> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // attachToRoot is false because the view is added to the container further down.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pager_di,container,false);
        final DIModel item = items.get(position);
        TextView numberText = view.findViewById(R.id.txt_n_contrat);
        TextView statutText = view.findViewById(R.id.txt_statut);
        TextView formuleText = view.findViewById(R.id.txt_formule);
        TextView dateDebutText = view.findViewById(R.id.txt_date_debut);
        TextView sumText = view.findViewById(R.id.txt_montant_investi);
        TextView repartitionText = view.findViewById(R.id.repartition);

        // Fills the profit split: the client's share, then the bank's (MUDARIB). A null share
        // becomes an empty string.
        repartitionText.setText(context.getString(R.string.repartition_benefices_value,
                item.getCledepartageduclient() == null ? "" : item.getCledepartageduclient(),
                item.getCledepartageduMUDARIB() == null ? "" : item.getCledepartageduMUDARIB()));

        numberText.setText(item.getNumContrat());
        formuleText.setText(item.getFormule());
        dateDebutText.setText(item.getStartDate());
        // The amount goes through AppTools.formatNumber and is followed by a space and the
        // currency string.
        sumText.setText(String.format("%s %s", AppTools.formatNumber(item.getMontantInvest()), context.getString(R.string.dhs)));


        // Status is compared after trimming and lower-casing, so "CUR" or " cur " counts as
        // current and shows in green. Null shows no text and keeps the layout's colour, and any
        // other value shows the echue string in red.
        if (item.getStatute()==null){
            statutText.setText("");
        }else if (item.getStatute().trim().toLowerCase().equals("cur")){
            statutText.setText(context.getString(R.string.encours));
            TextColorHelper.setTextColor(context, R.color.green, statutText);
        }else{
            statutText.setText(context.getString(R.string.echue));
            TextColorHelper.setTextColor(context, R.color.red, statutText);
        }

        // The page must be added here, since the pager only receives the object returned below.
        container.addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
