/*
 * Builds one ViewPager page for each card, showing its label, number and a product-specific card
 * image. Pages are rebuilt on every notifyDataSetChanged because getItemPosition returns
 * POSITION_NONE. Taps on any page are forwarded to a single OnItemEventListener, which must be set
 * with setOnItemEventListener before the user can tap. The balance is parsed and coloured as a
 * positive or negative value, but its row is hidden.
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

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.Card;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

import colors.TextColorHelper;

public class CartePager2Adapter extends PagerAdapter {

    public Context context;
    public ArrayList<Card> cards;
    public OnItemEventListener listener;


    public CartePager2Adapter(Context context, ArrayList<Card> cards) {
        this.context = context;
        this.cards = cards;
    }

    public CartePager2Adapter(Context context, ArrayList<Card> cards, int i) {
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
        return PagerAdapter.POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemCarte = LayoutInflater.from(context).inflate(R.layout.item_carte_2, container, false);
        LinearLayout layInfo = itemCarte.findViewById(R.id.lay_info);
        ImageView imgCart = itemCarte.findViewById(R.id.img_carte);
        TextView txtName = itemCarte.findViewById(R.id.txt_name);
        TextView txtNumeroCarte = itemCarte.findViewById(R.id.txt_numero_carte);
        // lay_solde wraps the balance and currency texts and is hidden below.
        ViewGroup layBalance = itemCarte.findViewById(R.id.lay_solde);
        TextView txtSolde = itemCarte.findViewById(R.id.txt_solde);
        TextView txtCurrency = itemCarte.findViewById(R.id.txt_currency);

        Card carte = cards.get(position);

        // The balance row is hidden, but its texts and colours are still filled further down.
        // Making lay_solde visible again would therefore show correct values with no other change.
        layBalance.setVisibility(View.GONE);
        layInfo.setGravity(Gravity.TOP);
        txtName.setText("" + carte.getLabel());
        txtNumeroCarte.setText(carte.getCardNumber());
        try {
            // The image resource is looked up from the card's product code. If that lookup throws,
            // the image the layout declares is kept.
            imgCart.setImageResource(AppConstants.cardImageResourceId(context, carte.getProductCode()));
        } catch (Exception e) {
        }

        // The parse falls back to 0 for empty or non-numeric text. For example, "-40" gives -40
        // and red text, while "" gives 0 and green text.
        double balance = 0;
        if (!TextUtils.isEmpty(carte.getCardBalance())) {
            try {
                balance = Double.valueOf(carte.getCardBalance());
            } catch (Exception e) {
            }
        }
        txtSolde.setText(AppTools.formatNumber(balance));
        if (balance >= 0) {
            TextColorHelper.setTextColor(context, R.color.green, txtSolde);
            TextColorHelper.setTextColor(context, R.color.green, txtCurrency);
        } else {
            TextColorHelper.setTextColor(context, R.color.red, txtSolde);
            TextColorHelper.setTextColor(context, R.color.red, txtCurrency);
        }
        // The listener field is read when the page is tapped, not when it is built. A listener set
        // after the pages exist still receives the taps, but a tap with no listener set throws a
        // NullPointerException.
        itemCarte.setOnClickListener(view -> listener.onClickListener());

        container.addView(itemCarte, 0);
        return itemCarte;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }


    /**
     * Callback for a tap on any card page. It carries no position, so the receiver must ask the
     * pager which page is current.
     */
    public interface OnItemEventListener {
        void onClickListener();
    }


}
