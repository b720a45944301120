/*
 * Shows a list of beneficiary entities in a vertical RecyclerView: on each view creation the
 * field's list is filled by Beneficiaire.defaultData and handed to a new adapter. The context
 * captured in onAttach serves both the layout manager and the adapter.
 */
package com.b3g.banking.umnia.Fragments.Beneficiaire;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Adapters.BeneficiaireAdapter;
import com.b3g.banking.umnia.Entities.Beneficiaire;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class ListBeneficiairesFragment extends Fragment {

    public Context context;
    public RecyclerView recyclerView;
    public ArrayList<Beneficiaire> beneficiaries = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_beneficiaires, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Filled before the adapter is built, so the adapter starts out with these entries and
        // needs no change notification.
        Beneficiaire.defaultData(beneficiaries);

        BeneficiaireAdapter adapter = new BeneficiaireAdapter(context, beneficiaries);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
