/*
 * Builds one ViewPager page for each entry of the accounts list. Each page shows an account
 * number, a label and a balance coloured by its sign, and a tap on any page goes to a single
 * OnItemEventListener. The list is kept by reference. Because getItemPosition answers
 * POSITION_NONE, every page is destroyed and rebuilt through instantiateItem whenever
 * notifyDataSetChanged runs, so list changes appear on the next notify. instantiateItem returns
 * the inflated view itself as the page key; isViewFromObject compares against it and destroyItem
 * casts it back to a View.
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

public class AccountPagerAdapter extends PagerAdapter {

    /**
     * Set through setOnItemEventListener. It must be set before a page is tapped, because the
     * click lambda calls it directly.
     */
    public OnItemEventListener eventListener;
    public Context context;
    public ArrayList<Object> accounts;


    public AccountPagerAdapter(Context context, ArrayList accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_compte, container, false);
        final Object obj = accounts.get(position);
        TextView txtCompte = (TextView) convertView.findViewById(R.id.txt_numero_compte);
        TextView txtSolde = (TextView) convertView.findViewById(R.id.txt_montant);
        TextView txtType = (TextView) convertView.findViewById(R.id.txt_label);
        TextView txtCurr = (TextView) convertView.findViewById(R.id.txt_currency);
        // The currency view is hidden and emptied on every page; the currency code is appended to
        // the balance text instead.
        txtCurr.setVisibility(View.GONE);
        txtCurr.setText("");
        // A null entry returns the blank page at once, without attaching the click listener.
        if (obj == null)
            return convertView;

        // Any failure, such as a non-AccountVm entry or a null currency, leaves the balance text
        // empty; the number and label are set first, so a null currency still shows them.
        try {
            AccountVm myobj = (AccountVm) obj;
            String debit = AppTools.writeFormatNumber(context, myobj.getBalance());
            txtCompte.setText(myobj.getAccountNumber());
            txtType.setText(myobj.getAccountLabel());

            // The currency check ignores case. "MAD" or "mad" shows the formatted balance followed
            // by the app's mad string in upper case. Any other code, such as "EUR", is appended as
            // it stands, giving the formatted balance, a space, then "EUR".
            txtSolde.setText(myobj.getCurrency().toLowerCase().equals("mad") ? debit + " " + context.getString(R.string.mad).toUpperCase() : debit + " " + myobj.getCurrency());
            // A zero balance counts as non-negative and shows green; only values below zero turn
            // red.
            if (myobj.getBalance() >= 0) {
                txtSolde.setTextColor(context.getResources().getColor(R.color.green));
                txtCurr.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                txtSolde.setTextColor(context.getResources().getColor(R.color.red));
                txtCurr.setTextColor(context.getResources().getColor(R.color.red));
            }
        } catch (Exception ex) {
            txtSolde.setText("");
        }
        // Listener
        convertView.setOnClickListener(view -> eventListener.onClickListener());
        // Add view
        container.addView(convertView, 0);
        return convertView;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // This works because instantiateItem hands back the page view itself as its key object.
        return view.equals(obj);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        eventListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager treat every existing page as gone on notifyDataSetChanged, so all pages
        // are rebuilt with fresh data.
        return POSITION_NONE;
    }

    public interface OnItemEventListener {
        void onClickListener();
    }
}
