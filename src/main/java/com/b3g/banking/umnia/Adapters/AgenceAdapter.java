/*
 * Lists bank agencies in a RecyclerView, binding each row from either an Agence or a BankAgencyVM
 * entry, and turns the phone number and map button into actions. A phone tap first asks the host,
 * through OnDataChangeListener.hasPermission, whether calling is allowed. If it is, a dialog
 * confirms the call before AppTools places it. A map tap opens a Google Maps view intent for the
 * agency location. The host must register its listener with setOnDataChangeListener before any
 * phone number is tapped.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.Agence;
import com.b3g.banking.umnia.Models.BankAgencyVM;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.AppTools;

import java.util.ArrayList;

public class AgenceAdapter extends RecyclerView.Adapter<AgenceAdapter.AgenceViewHolder> {

    public Context context;
    /**
     * Raw list that may mix Agence and BankAgencyVM entries; entries of any other type are not
     * bound.
     */
    public ArrayList agencies;
    public OnDataChangeListener dataChangeListener;

    public AgenceAdapter(Context context, ArrayList agencies) {
        this.context = context;
        this.agencies= agencies;
    }

    @NonNull
    @Override
    public AgenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView= LayoutInflater.from(context).inflate(R.layout.item_agence, parent, false);
        return new AgenceViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull AgenceViewHolder holder, int position) {
        final Object object= agencies.get(position);
        if (object instanceof Agence){
            final Agence myobj= (Agence) agencies.get(position);
            holder.nameView.setText (myobj.getName());
            holder.addressView.setText (myobj.getAddress());
            holder.phoneView.setText (myobj.getPhone());
            // The phone view becomes tappable only when a number is present; an empty or null
            // number stays plain text.
            if (!TextUtils.isEmpty(myobj.getPhone())){
                holder.phoneView.setClickable(true);
                holder.phoneView.setOnClickListener(v -> callPhone(myobj.getPhone()));
            }
            holder.mapButton.setClickable(true);
            holder.mapButton.setOnClickListener(v -> openMap(myobj.getLocation()));
        }
        else if (object instanceof BankAgencyVM){
            final BankAgencyVM myobj= (BankAgencyVM) agencies.get(position);
            // Language decides which texts show. "ar" picks the Arabic name and address; any other
            // language picks the French ones, with the French address trimmed of surrounding
            // spaces.
            boolean isArLang= AppConstants.getLanguage(context).equals("ar");
            holder.nameView.setText (isArLang ? myobj.getARLabel() : myobj.getFRLabel());
            holder.addressView.setText (isArLang ? myobj.getARAddress() : myobj.getFRAddress().trim());
            holder.phoneView.setText (myobj.getPhoneNumber());
            if (!TextUtils.isEmpty(myobj.getPhoneNumber())){
                holder.phoneView.setClickable(true);
                holder.phoneView.setOnClickListener(v -> callPhone(myobj.getPhoneNumber()));
            }
            holder.mapButton.setClickable(true);
            // Coordinates are joined as latitude, comma, longitude: 33.5 and -7.6 give "33.5,-7.6"
            // for the maps query.
            holder.mapButton.setOnClickListener(v -> openMap(myobj.getLatitude() + "," + myobj.getLongtitude()));
        }

    }

    @Override
    public int getItemCount() {
        return agencies.size();
    }

    private void callPhone(String numTel) {
        // When the host reports no permission, the tap does nothing here.
        if (dataChangeListener.hasPermission()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            // The confirmation message is formatted with the number, so the user sees which number
            // will be dialled.
            alertDialog.setMessage(context.getString(R.string.call_phone_number_alert_message, numTel));
            alertDialog.setPositiveButton(context.getString(R.string.oui), new CallPhoneListener(numTel));
            alertDialog.setNegativeButton(context.getString(R.string.non), new CancelDialogListener());
            alertDialog.create().show();
        }
    }

    /**
     * Builds a maps URI with a loc: query from the given text and limits the intent to the Google
     * Maps package.
     */
    private void openMap(String itinerary) {
        try {
            String uri = "http://maps.google.com/maps?q=loc:" + itinerary;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage("com.google.android.apps.maps");
            // If starting the activity throws, for example when that package is not installed, the
            // exception is caught and ignored, so the tap has no visible effect.
            context.startActivity(intent);
        } catch (Exception ex) {
        }
    }


    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.dataChangeListener = onDataChangeListener;
    }

    public interface OnDataChangeListener {
        boolean hasPermission();
        void onDataChanged();
        void showDetail(Object object);
    }


    // LISTENERS & VIEWHOLDER
    private class CallPhoneListener implements DialogInterface.OnClickListener{
        private String numtel;
        CallPhoneListener(String numTel){
            this.numtel= numTel;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Runs only for the positive button of the dialog built in callPhone; it closes the
            // dialog before starting the call.
            dialogInterface.dismiss();
            AppTools.makePhoneCall(context, numtel);
        }
    }

    private class CancelDialogListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }


    // VIEW HOLDER
    public final class AgenceViewHolder extends RecyclerView.ViewHolder{

        // View
        public TextView nameView;
        public TextView addressView;
        public TextView phoneView;
        /**
         * Declared as a ViewGroup, so the layout's btn_map must be a container; the whole
         * container takes the click.
         */
        public ViewGroup mapButton;

        public AgenceViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txt_name);
            addressView = itemView.findViewById(R.id.txt_address);
            phoneView = itemView.findViewById(R.id.txt_phone);
            mapButton = itemView.findViewById(R.id.btn_map);
        }
    }

}
