/*
 * Lists messages in item_message rows, each showing only the message subject taken from getObjet.
 * The ViewHolder finds the subject TextView once, and onBindViewHolder fills it for each position.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Entities.Message;
import com.b3g.banking.umnia.R;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    public Context context;
    public ArrayList<Message> messages;
    public OnDataChangeListener dataChangeListener;

    /**
     * The raw list is stored unchecked and read as Message in onBindViewHolder, so it must hold
     * only Message objects.
     */
    @SuppressWarnings("unchecked")
    public MessageAdapter(Context context, ArrayList data) {
        this.context = context;
        this.messages = data;
    }

    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        Message message = this.messages.get(position);

        holder.subjectText.setText(message.getObjet());
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the stored list, so that list must not be null.
        return this.messages.size();
    }

    public interface OnDataChangeListener {

        void onDataChanged();
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView subjectText;

        public MessageViewHolder(View itemView) {
            super(itemView);

            this.subjectText = itemView.findViewById(R.id.txt_objet);
        }
    }
}
