/*
 * Lists bill payment confirmations in a RecyclerView and lets the user fetch each one's receipt as
 * a PDF. Each row shows the biller, the service, the settlement reference and a formatted total,
 * and tapping the row hands the confirmation to the listener. Tapping the receipt button needs
 * storage permission and a connection; it then shows progress and requests the receipt by
 * confirmation id, and ConfirmationsCallback, built with this adapter, handles the response.
 * PdfDownloadTask writes a response body to the Downloads folder and opens it in a PDF viewer,
 * hiding progress on every outcome. The listener must be set before rows are tapped or a task
 * runs.
 */
package com.b3g.banking.umnia.Adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.PayementFactures.ConfirmationsFactures;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.BillingServices;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

/**
 * Keeps the list it was given rather than a copy, so changes the caller makes to that list show
 * after the caller notifies the adapter.
 */
public class ConfirmationsFacturesAdapter extends RecyclerView.Adapter<ConfirmationsFacturesAdapter.BillViewHolder>{

    /**
     * Receives row taps, progress show and hide calls, and the permission check; it is set through
     * setOnDataChangeListener.
     */
    public OnDataChangeListener listener;
    public ArrayList<ConfirmationsFactures> items;
    public Activity activity;

    public ConfirmationsFacturesAdapter(Activity activity, ArrayList<ConfirmationsFactures> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ConfirmationsFacturesAdapter.BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_history_billing, parent, false);
        return new ConfirmationsFacturesAdapter.BillViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmationsFacturesAdapter.BillViewHolder holder, int position) {
        // With no items there is nothing to read at this position, so binding stops here.
        if (items.isEmpty()){
            return;
        }

        final ConfirmationsFactures confirmation = items.get(position);

        holder.billerText.setText(confirmation.getBilerLabel());
        holder.serviceText.setText(confirmation.getBillerServiceLabel());
        holder.referenceText.setText(confirmation.getReference_Reglement());

        try {
            // A non-empty total is parsed after a decimal comma is turned into a dot, so "1250,75"
            // becomes 1250.75 and is shown through AppTools.formatNumber; a null or empty total is
            // shown as given.
            if (confirmation.getTotalAmountTTC()!=null && !confirmation.getTotalAmountTTC().isEmpty()){
                double amount = Double.valueOf(confirmation.getTotalAmountTTC().replaceAll(",","."));
                holder.amountText.setText(AppTools.formatNumber(amount));
            }else {
                holder.amountText.setText(confirmation.getTotalAmountTTC());
            }
        }catch (Exception e){
            // Text that still is not a number, such as "12a", makes Double.valueOf throw, and the
            // raw string is shown instead.
            holder.amountText.setText(confirmation.getTotalAmountTTC());
        }

        // The listener is read at tap time, so it may be set after binding but must exist before a
        // row is tapped.
        holder.itemView.setOnClickListener(v -> listener.showItemDetail(confirmation));

        // A non-blank payment system reference selects the definitive receipt label, and a null or
        // blank one selects the provisional label; both cases fetch the receipt the same way.
        if (confirmation.getReference_TxSysPmt()!=null && !confirmation.getReference_TxSysPmt().trim().isEmpty()){
            holder.receiptButton.setText(activity.getString(R.string.recus_billing));
        }else{
            holder.receiptButton.setText(activity.getString(R.string.recus_billing_provisoire));
        }

        holder.receiptButton.setOnClickListener(v -> {

            // The first tap only asks for storage access; the user must tap again after granting
            // it.
            if (ContextCompat.checkSelfPermission(activity,android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // Both write and read storage access are requested with request code 0, and the
                // answer is delivered to the activity, not to this adapter.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else if (listener.hasPermission()) {
                // Reached only when the listener's hasPermission also returns true, otherwise the
                // tap does nothing; when offline, an alert is shown and no request is made.
                if (!AppTools.isOnline(activity)) {
                    Dialogs.alertDialog(activity, activity.getString(R.string.connexion), activity.getString(R.string.non_connexion));
                } else {
                    // Progress is shown before the request is queued, and hiding it is left to the
                    // code that handles the response.
                    listener.showProg();
                    // The id becomes a string by concatenation with an empty string, and the token
                    // and the activity's language go with it; enqueue runs the call
                    // asynchronously.
                    ApiService.initRetrofit()
                            .create(BillingServices.class)
                            .getBillingRecipient(confirmation.getId() + "", AppConstants.X_TOKEN, AppConstants.getLanguage(activity))
                            .enqueue(new ConfirmationsCallback(this));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    public interface OnDataChangeListener{
        void showItemDetail(ConfirmationsFactures confirmation);
        void showProg();
        void hidProg();
        boolean hasPermission();
        void onDataChanged();
    }

    public final class BillViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView referenceText;
        public TextView billerText;
        public TextView serviceText;
        public TextView amountText;
        public Button receiptButton;

        public BillViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            referenceText = itemView.findViewById(R.id.txt_reference);
            billerText = itemView.findViewById(R.id.txt_biller);
            serviceText = itemView.findViewById(R.id.txt_service);
            amountText = itemView.findViewById(R.id.txt_amount);
            receiptButton = itemView.findViewById(R.id.btn_recus);

        }
    }

    /**
     * onPreExecute shows progress, doInBackground writes the body to a file, and onPostExecute
     * hides progress and either opens the file or shows a failure alert.
     */
    public final class PdfDownloadTask extends AsyncTask<ResponseBody, Void, Boolean> {

        /**
         * Set in doInBackground and read in onPostExecute, so it is only valid after a run that
         * got past its creation.
         */
        public File pdfFile;

        @Override
        public final Boolean doInBackground(ResponseBody... responses) {
            try {
                // Only the first body passed to execute is used.
                ResponseBody response = responses[0];

                // The name carries the current time in milliseconds, so successive downloads
                // normally get distinct file names.
                String fileName = "Facture_" + (new Date()).getTime()+ ".pdf";
                pdfFile = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)+File.separator+fileName);
                pdfFile.getAbsolutePath();
                // The body is copied in 5120-byte chunks; read returns -1 at the end of the
                // stream, and only the bytes actually read are written.
                byte[] data = new byte[1024*5];
                response.contentLength();

                InputStream inputStream = response.byteStream();
                OutputStream outputStream = new FileOutputStream(pdfFile);

                int count = 0;
                while ((count = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                }


                // True is returned only after every byte has been written, flushed and both
                // streams closed.
                outputStream.flush();
                inputStream.close();
                outputStream.close();
                return true;
            } catch (IOException ex) {
                // On I/O failure the result is false and onPostExecute does not open the file.
                return false;
            }
        }

        @Override
        public final void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Boolean.TRUE.equals treats a null result the same as false.
            if (!Boolean.TRUE.equals(result)) {
                listener.hidProg();
                Dialogs.alertDialog(activity, activity.getString(R.string.echoue), activity.getString(R.string.action_echoue));
                return;
            }

            try {
                // setAction below replaces the action given here, so the intent is a plain
                // ACTION_VIEW for application/pdf.
                Intent intent = new Intent("com.adobe.reader");
                intent.setType("application/pdf");
                intent.setAction(Intent.ACTION_VIEW);
                AppTools.showAppLog("ConfirmationsFacturesAdapter", "PATH = "+pdfFile.getAbsolutePath());
                // The file is shared through a FileProvider whose authority is the package name
                // plus ".provider"; if that authority does not cover the Downloads path,
                // getUriForFile throws and the catch runs.
                intent.setDataAndType(FileProvider.getUriForFile(activity,
                        activity.getApplicationContext().getPackageName()+".provider",pdfFile), "application/pdf");
                // Grants read access on the content URI to the app that opens it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                listener.hidProg();
            } catch (Exception e) {
                e.printStackTrace();
                AppTools.showAppLogError("ConfirmationsFacturesAdapter", e.getMessage());
                // Progress is also hidden here when opening fails.
                listener.hidProg();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so progress is visible before any
            // bytes are read.
            listener.showProg();
        }
    }
}
