/*
 * Shows one account's number and balance: the caller stores the account through setCompte before
 * the view is created, and onCreateView casts it to AccountVm to fill the two text views.
 */
package com.b3g.banking.umnia.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

public class CompteFragment extends Fragment {

    /**
     * Typed as Object, but only an AccountVm is shown; any other type fails the cast, which the
     * catch swallows, leaving both texts as inflated.
     */
    public Object account ;
    public TextView accountNumbertxtv;

    public Object getCompte() {
        return account;
    }

    public void setCompte(Object account) {
        this.account = account;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_compt, container, false);

         accountNumbertxtv = view.findViewById(R.id.txt_numero_compte);
        TextView montanttxtv = view.findViewById(R.id.txt_montant);

        if(account != null){
            try{
                AccountVm account1 = (AccountVm) account;
                // The balance is set before the number, so an exception while formatting it leaves
                // both text views unchanged.
                montanttxtv.setText(AppTools.formatNumber(account1.getBalance()));
                accountNumbertxtv.setText(account1.getAccountNumber());
            }
            catch (Exception ex){

            }
        }
        return view;
    }
}
