/*
 * Builds one ViewPager page for each card in the list, showing the card ID, card number, balance
 * and currency. Every page uses the same card image. The balance is parsed from text, and its sign
 * picks a green or red colour for both the amount and the currency. getItemPosition returns
 * POSITION_NONE, so after notifyDataSetChanged the pager destroys every page and rebuilds it
 * through instantiateItem. This keeps the pages in step when the shared cards list is changed in
 * place.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import colors.TextColorHelper;

public class CarteMaysaraPagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<Card> cards;


    public CarteMaysaraPagerAdapter(Context context, ArrayList<Card> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page can be kept, so each refresh
        // inflates every page again instead of reusing stale views.
        return PagerAdapter.POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemCarte = LayoutInflater.from(context).inflate(R.layout.item_carte_mayssara, container, false);
        LinearLayout layInfo = itemCarte.findViewById(R.id.lay_info);
        ImageView imgCart = itemCarte.findViewById(R.id.img_carte);
        TextView txtName = itemCarte.findViewById(R.id.txt_name);
        TextView txtNumeroCarte = itemCarte.findViewById(R.id.txt_numero_carte);
        TextView txtSolde = itemCarte.findViewById(R.id.txt_solde);
        TextView txtCurrency = itemCarte.findViewById(R.id.txt_currency);

        Card carte = cards.get(position);

        layInfo.setGravity(Gravity.TOP);
        // The name slot shows the card ID. Concatenating with an empty string turns any value into
        // text, and a null object becomes "null".
        txtName.setText("" + carte.getCardID());
        txtNumeroCarte.setText(carte.getCardNumber());
        // Currency matches after trimming, either as "mad" in any letter case or as the string
        // "504" built from the int. For example, " MAD " and "504" both show the dhs string, while
        // "EUR" is shown as it is. A null currency skips the check and is passed to setText.
        if (carte.getCurrency() != null && (carte.getCurrency().trim().toLowerCase().equals("mad") || carte.getCurrency().trim().equals(504 + ""))) {
            txtCurrency.setText(context.getString(R.string.dhs));
        } else {
            txtCurrency.setText(carte.getCurrency());
        }
        try {
            imgCart.setImageResource(R.drawable.ic_card_maysara);
        } catch (Exception e) {
        }

        // The balance stays 0 when the text is empty or cannot be parsed. For example, "12.5"
        // gives 12.5, while "" or "n/a" gives 0 and is shown in green.
        double balance = 0;
        if (!TextUtils.isEmpty(carte.getCardBalance())) {
            try {
                balance = Double.valueOf(carte.getCardBalance());
            } catch (Exception e) {
            }
        }
        txtSolde.setText(AppTools.formatNumber(balance));
        // Zero counts as non-negative, so only a strictly negative balance turns both texts red.
        if (balance >= 0) {
            TextColorHelper.setTextColor(context, R.color.green, txtSolde);
            TextColorHelper.setTextColor(context, R.color.green, txtCurrency);
        } else {
            TextColorHelper.setTextColor(context, R.color.red, txtSolde);
            TextColorHelper.setTextColor(context, R.color.red, txtCurrency);
        }

        // The page is attached to the container here. The same view is returned as the key that
        // isViewFromObject and destroyItem compare against.
        container.addView(itemCarte, 0);
        return itemCarte;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


}
