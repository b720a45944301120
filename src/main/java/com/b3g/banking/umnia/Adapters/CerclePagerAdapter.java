/*
 * Renders one ViewPager page for each account, with account number, holder name, label and a
 * balance that carries its currency. The currency text view is always hidden, and the currency is
 * appended to the amount text instead. Every page is rebuilt on refresh because getItemPosition
 * returns POSITION_NONE. Taps on a page go to an OnItemEventListener, which must be set before the
 * user taps.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

public class CerclePagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<AccountVm> accounts;
    public OnItemEventListener listener;


    public CerclePagerAdapter(Context context, ArrayList<AccountVm> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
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
        View itemCercl = LayoutInflater.from(context).inflate(R.layout.item_pager_cercle, container, false);
        // A null entry returns the bare inflated layout without binding it. That view is not added
        // to the container and gets no click listener.
        AccountVm accountVm = accounts.get(position);
        if (accountVm == null) {
            return itemCercl;
        }
        TextView txtNumCompte = itemCercl.findViewById(R.id.txt_numero_compte);
        TextView txtMontant = itemCercl.findViewById(R.id.txt_montant);
        TextView txtName = itemCercl.findViewById(R.id.txt_name);
        TextView txtLabel = itemCercl.findViewById(R.id.txt_label);
        TextView txtCurrency = itemCercl.findViewById(R.id.txt_currency);

        // The separate currency view is hidden and cleared, because the amount text below already
        // includes the currency.
        txtCurrency.setVisibility(View.GONE);
        txtCurrency.setText("");

        try {
            // The balance is formatted first, so a formatting failure skips all the text below and
            // falls into the catch, which blanks the amount.
            String money = AppTools.writeFormatNumber(context, accountVm.getBalance());
            txtNumCompte.setText(accountVm.getAccountNumber());
            txtName.setText(accountVm.getEntitled());
            txtLabel.setText(accountVm.getAccountLabel());
            // A null currency throws here, after number, name and label, and leaves the amount
            // text empty through the catch.
            txtMontant.setText(accountVm.getCurrency().toLowerCase().equals("mad") ? money + " " + context.getString(R.string.mad).toUpperCase() : money + " " + accountVm.getCurrency());
            // A balance of zero or above is green and a negative one is red. The colour is also
            // applied to the hidden currency view, so it is already right if that view is shown
            // again.
            if (accountVm.getBalance() >= 0) {
                txtMontant.setTextColor(context.getResources().getColor(R.color.green));
                txtCurrency.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                txtMontant.setTextColor(context.getResources().getColor(R.color.red));
                txtCurrency.setTextColor(context.getResources().getColor(R.color.red));
            }
        } catch (Exception e) {
            txtMontant.setText("");
        }
        // A tap with no listener set throws a NullPointerException, because the lambda
        // dereferences the field when the tap happens.
        itemCercl.setOnClickListener(view -> listener.onClickListener());
        container.addView(itemCercl, 0);
        return itemCercl;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }


    public interface OnItemEventListener {
        void onClickListener();
    }


}
