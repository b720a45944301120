/*
 * Supplies the country picker rows. The list is loaded once from PhoneFieldModel.getJsonData in
 * the constructor, and each row binds a name and a flag drawable looked up by country code. Taps
 * go to the RecyclerInterface the host registers; FMCPhoneField registers one each time its dialog
 * opens.
 */
package com.weltetix.mobile.core.PhoneField;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetix.mobile.R;

import java.util.ArrayList;

public class PhoneFieldAdapter extends RecyclerView.Adapter<PhoneFieldAdapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<PhoneFieldModel> listOfModel;
    /**
     * Must be set before a row is tapped. The click handler reads it at tap time, outside the try
     * in onBindViewHolder.
     */
    private RecyclerInterface recyclerInterface;

    public PhoneFieldAdapter(Context context) {
        this.context = context;
        listOfModel = PhoneFieldModel.getJsonData(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is swallowed, which can leave a row partly filled.
        try {
            final PhoneFieldModel phoneFieldModel = listOfModel.get(position);
            holder.textView.setText(phoneFieldModel.getName());
            // The drawable is found by name, "flag_" plus the lower-case code, matching how
            // FMCPhoneField sets its flag.
            holder.imageView.setImageResource(context.getResources()
                    .getIdentifier("flag_"+phoneFieldModel.getCode().toLowerCase(),
                            "drawable", context.getPackageName()));
            // Each bind sets a new listener bound to that position's model, so a recycled row
            // reports its current country.
            holder.myView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerInterface.onItemClick(phoneFieldModel);
                }
            });
        }catch (Exception ignored){
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.phonefield_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listOfModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;
        public View myView;
        /**
         * The holder looks up its views once, so binding does no findViewById calls.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            myView = itemView;
            imageView = itemView.findViewById(R.id.imageView_item);
            textView = itemView.findViewById(R.id.textView_item);
        }
    }

    public interface RecyclerInterface{
        void onItemClick(PhoneFieldModel phoneFieldModel);
    }
    public void setRecyclerInterface(RecyclerInterface recyclerInterface) {
        this.recyclerInterface = recyclerInterface;
    }
}
