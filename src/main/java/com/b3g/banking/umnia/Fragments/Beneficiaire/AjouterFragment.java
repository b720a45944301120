/*
 * Builds the add-beneficiary form: the context is kept on attach, then on view creation the
 * account-type spinner is filled from a string array resource. The spinner's touch events and the
 * surrounding layout's clicks go to listener objects that receive this fragment and reach its
 * views through the public fields, which stay null until onCreateView runs.
 */
package com.b3g.banking.umnia.Fragments.Beneficiaire;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.b3g.banking.umnia.R;

import beneficiairelisteners.AjouterSpinnerTouchListener;
import beneficiairelisteners.AjouterClickListener;

public class AjouterFragment extends Fragment {

    /**
     * Set in onAttach, which the lifecycle calls before onCreateView, so the adapter below gets a
     * non-null context.
     */
    public Context context;
    public Spinner typeSpinner;
    public ViewGroup typeLayout;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ajouter, container, false);

        typeSpinner = view.findViewById(R.id.spinner_type_compte);
        typeLayout = view.findViewById(R.id.lay_type_compte);

        String[] types = getResources().getStringArray(R.array.types_comptes);

        // Each entry of the types array becomes one row drawn with the item_spinner_dropdown
        // layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_spinner_dropdown , types);

        typeSpinner.setAdapter(adapter);

        typeSpinner.setOnTouchListener(new AjouterSpinnerTouchListener(this));

        typeLayout.setOnClickListener(new AjouterClickListener(this));
        return view;
    }
}
