/*
 * Lists family members, with each row showing the alias, a type label and an activation switch
 * image, plus edit, toggle and delete controls. Edit calls the host's ActionsEvent directly.
 * Toggle and delete each get a fresh listener object holding this adapter and the member, so that
 * listener can reach the context for its dialogs and strings.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Models.Dotation.FamilyMermber;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.FamilyMemberViewHolder> {

    /**
     * Public because the per-row click listeners read adapter.context to build their dialogs and
     * strings.
     */
    public Context context;
    public ArrayList<FamilyMermber> members;
    public ActionsEvent listener;

    public FamilyMemberAdapter(final Context context, final ArrayList members, ActionsEvent listener) {
        this.context = context;
        this.members = members;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FamilyMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.item_cercle, parent, false);
        return new FamilyMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyMemberViewHolder holder, int position) {
        final FamilyMermber member = this.members.get(position);
        holder.nameText.setText(member.getAlias());
        // The label starts empty, so a type other than 0 or 1 (for example 2) sets a blank label
        // and clears any text left on a recycled row. Type 0 maps to enfant and type 1 to
        // conjoint.
        String type = "";
        if (member.getType() == 0) {
            type = context.getString(R.string.enfant);
        } else if (member.getType() == 1) {
            type = context.getString(R.string.conjoint);
        }

        holder.typeText.setText(type);

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpdateClicked(member);
            }
        });

        // Both branches set an image, so a recycled row never keeps the previous member's switch
        // state.
        if (member.isActivated()) {
            holder.toggleButton.setImageResource(R.drawable.ic_switch_on);
        } else {
            holder.toggleButton.setImageResource(R.drawable.ic_switch_off);
        }

        // New listeners are created on each bind, so each one captures the member currently at
        // this position.
        holder.toggleButton.setOnClickListener(new ActivateClickListener(this, member));
        holder.deleteButton.setOnClickListener(new FamilyMemberDeleteClickListener(this, member));
    }

    @Override
    public int getItemCount() {
        return this.members.size();
    }

    /**
     * Host callbacks; this adapter calls onUpdateClicked from the edit control.
     */
    public interface ActionsEvent {
        void onUpdateClicked(FamilyMermber member);
        void onActivationClicked(FamilyMermber member, boolean activated);
        void onDeleteClicked(FamilyMermber member);
    }

    public final class FamilyMemberViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView typeText;
        /**
         * The edit and delete controls are whole layout groups, so a tap anywhere inside either
         * one triggers it.
         */
        public ViewGroup editButton;
        public ViewGroup deleteButton;
        public ImageView toggleButton;

        public FamilyMemberViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.txt_name);
            this.typeText = itemView.findViewById(R.id.txt_type_compte);
            this.editButton = itemView.findViewById(R.id.btn_modifier);
            this.deleteButton = itemView.findViewById(R.id.btn_supprimer);
            this.toggleButton = itemView.findViewById(R.id.btn_bloquer);
        }
    }
}
