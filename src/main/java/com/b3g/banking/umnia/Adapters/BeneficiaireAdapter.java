/*
 * Shows saved beneficiaries in a RecyclerView. With viewType 1 each row is an account beneficiary
 * with name and bank; with viewType 2 it is a card beneficiary with an alias. Each row's switch
 * and delete buttons get new ActivateToggleListener and DeleteClickListener objects bound to this
 * adapter and that row's beneficiary. Those listeners reach back into context and
 * dataChangeListener to show dialogs and progress. The host must call setOnDataChangeListener
 * first, because confirming a toggle or delete and tapping an account edit button all call the
 * listener directly.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.ModifierBeneficiaireActivity;
import com.b3g.banking.umnia.Activities.ModifierBeneficiaireCardActivity;
import com.b3g.banking.umnia.Models.BeneficiaryDto;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class BeneficiaireAdapter extends RecyclerView.Adapter<BeneficiaireAdapter.BeneficiaireViewHolder> {

    public Context context;
    public ArrayList<BeneficiaryDto> beneficiaries;
    /**
     * Fixed for the whole adapter, not per row. The two-argument constructor sets 1; 2 selects the
     * card layout.
     */
    public int viewType;
    public OnDataChangeListener dataChangeListener;

    public BeneficiaireAdapter(Context context, ArrayList beneficiaries) {
        this.context = context;
        this.beneficiaries= beneficiaries;
        viewType= 1;
    }

    public BeneficiaireAdapter(Context context, ArrayList beneficiaries, int type) {
        this.context = context;
        this.beneficiaries= beneficiaries;
        viewType= type;
    }

    @NonNull
    @Override
    public BeneficiaireViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int typeview) {
        View convertView= LayoutInflater.from(context).inflate(R.layout.item_beneficiaire, parent, false);
        // The layout comes from this adapter's viewType field, not from the RecyclerView's
        // typeview argument. Any value other than 2 keeps item_beneficiaire.
        if (viewType==2) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_beneficiaire_carte, parent, false);
        }
        return new BeneficiaireViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull BeneficiaireViewHolder holder, int position) {
        final BeneficiaryDto beneficiaire= beneficiaries.get(position);
        // Only viewType 1 gets the account binding; every other value falls to the alias branch.
        if (viewType==1) {
            // The name shown is the first name, one space, then the last name.
            holder.nameView.setText(beneficiaire.getFirstName() + " " + beneficiaire.getLastName());
            holder.bankView.setText(beneficiaire.getBankName());
            holder.bankView.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(view -> {
                Intent intent = new Intent(context, ModifierBeneficiaireActivity.class);
                intent.putExtra("BENEFICIAIRE", beneficiaire);
                context.startActivity(intent);
                // After the edit screen is started, the host is told to finish its activity.
                dataChangeListener.finishActivity();
            });
        } else {
            holder.nameView.setText (beneficiaire.getAlias());
            // A card beneficiary is renamed on its own screen.
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(view -> context.startActivity(new Intent(context, ModifierBeneficiaireCardActivity.class).putExtra("BENEFICIAIRE", beneficiaire)));
        }
        holder.ribView.setText (beneficiaire.getRib());
        // The switch icon mirrors isActive at bind time; the toggle listener reads the same
        // beneficiary object.
        if (beneficiaire.isActive()) {
            holder.toggleButton.setImageResource(R.drawable.ic_switch_on);
        } else {
            holder.toggleButton.setImageResource(R.drawable.ic_switch_off);
        }
        holder.toggleButton.setOnClickListener(new ActivateToggleListener(this, beneficiaire));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, beneficiaire));
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.dataChangeListener = onDataChangeListener;
    }


    /**
     * The confirm listeners call showProg before their network requests; the account edit button
     * calls finishActivity.
     */
    public interface OnDataChangeListener{
        void onDataChanged();
        void showProg();
        void hidProg();
        void finishActivity();
    }



    // VIEW HOLDER
    public final class BeneficiaireViewHolder extends RecyclerView.ViewHolder{

        // Variables
        public TextView nameView;
        public TextView bankView;
        public TextView ribView;
        public ViewGroup editButton;
        public ViewGroup deleteButton;
        public ImageView toggleButton;

        public BeneficiaireViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txt_nom);
            bankView = itemView.findViewById(R.id.txt_type_compte);
            ribView = itemView.findViewById(R.id.txt_rib);
            editButton = itemView.findViewById(R.id.btn_modifier);
            deleteButton = itemView.findViewById(R.id.btn_supprimer);
            toggleButton= itemView.findViewById(R.id.btn_bloquer);
        }
    }

}
