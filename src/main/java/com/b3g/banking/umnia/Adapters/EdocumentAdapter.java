/*
 * Shows a list of electronic documents and downloads one as a PDF when its row is tapped. Binding
 * labels each row with a localized name and a reformatted date. A tap checks the host's permission
 * and connectivity, downloadDocument fetches the body through the GEDServices edoc call, and
 * PdfDownloadTask writes it to the public Downloads folder and opens it in a viewer. The host
 * listener must be set before any tap.
 */
package com.b3g.banking.umnia.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.EDocumentModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.GEDServices;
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
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EdocumentAdapter extends RecyclerView.Adapter<EdocumentAdapter.EdocumentViewHolder> {

    /**
     * Set only through setOnDataChangeListener, and read without a null check at every tap and
     * download step.
     */
    public OnDataChangeListener listener;
    public Context context;
    public ArrayList<EDocumentModel> documents;
    /**
     * The list is stored as given, not copied, and getItemCount calls size on it, so it must be
     * non-null.
     */
    public EdocumentAdapter(Context context, ArrayList documents) {
        this.context = context;
        this.documents = documents;
    }

    @NonNull
    @Override
    public EdocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_edocument, parent, false);
        return new EdocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EdocumentViewHolder holder, int pos) {
        EDocumentModel doc = this.documents.get(pos);
        if (doc != null) {
            // Converts the document date using the patterns dd-MMM-yyyy and MM-yyyy before it is
            // appended to the label.
            String date = AppTools.changeStaringDateFormat(doc.getDocumentDate(), "dd-MMM-yyyy", "MM-yyyy");
            holder.nameText.setSelected(true);
            String docname = doc.getDocumentName();

            // The Fr check runs first, so a name containing both Fr and Ar gets the French label.
            // Because contains is case sensitive, a name such as statement_fr keeps its raw text.
            if(docname.contains("Fr"))
                docname = context.getString(R.string.releve_fr);
            else if(docname.contains("Ar"))
                docname = context.getString(R.string.releve_ar);

            holder.nameText.setText(docname + " : " + date);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The host decides first whether the tap may proceed; when hasPermission
                    // returns false, nothing else runs.
                    if (listener.hasPermission()){
                        if (!AppTools.isOnline(context)) {
                            Dialogs.alertDialog(context, context.getString(R.string.connexion),
                                    context.getString(R.string.non_connexion));
                            return;
                        }

                        // Any exception thrown while starting the download is swallowed, so the
                        // user sees no message for it.
                        try {
                            downloadDocument(doc.getDocumentId());
                        } catch (Exception ignored) {}
                    }
                }
            });
        }
    }

    private void downloadDocument(String docID) {
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, context.getString(R.string.connexion),
                    context.getString(R.string.non_connexion));
            return;
        }

        listener.showProg();

        GEDServices gedServices = ApiService.initRetrofit().create(GEDServices.class);
        Call<ResponseBody> eDocumentCall = gedServices.edoc(docID, AppConstants.X_TOKEN);

        eDocumentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit delivers these callbacks on the main thread. A successful body goes to
                // PdfDownloadTask so the file write happens off that thread, and the task hides
                // progress when it finishes.
                if (response.isSuccessful()){
                    ResponseBody body = response.body();
                    new PdfDownloadTask().execute(body);
                }
                else {
                    // For a non-2xx response, progress is hidden here because no task will run to
                    // hide it.
                    listener.hidProg();
                    Dialogs.alertDialog(context, context.getString(R.string.warning),
                            context.getString(R.string.downlaod_failed));
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Dialogs.alertDialog(context, context.getString(R.string.warning), t.getMessage());
                listener.hidProg();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.documents.size();
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

    /** ViewHolder **/
    public final class EdocumentViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView nameText;
        public EdocumentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameText = itemView.findViewById(R.id.txt_name);
            ImageView btnTelecharger = itemView.findViewById(R.id.btn_telecharger);
        }
    }

    /**
     * The file is written in doInBackground, which reports success as a Boolean. onPostExecute
     * then runs back on the main thread and either alerts or opens the saved file.
     */
    public final class PdfDownloadTask extends AsyncTask<ResponseBody,Void, Boolean> {

        public File file;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            listener.showProg();
        }

        @Override
        protected Boolean doInBackground(ResponseBody... responseBodie) {
            int count;
            try {

                ResponseBody body = responseBodie[0];

                byte data[] = new byte[4096];

                body.contentLength();

                InputStream input = body.byteStream();

                // The current time in milliseconds keeps successive names apart, e.g.
                // RELEVE_123456789.pdf, so earlier downloads are not overwritten.
                String filename = "RELEVE_" + (new Date()).getTime() + ".pdf";
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + filename);
                file.getAbsolutePath();
                OutputStream output = new FileOutputStream(file);

                // Copies in chunks of up to 4096 bytes until read returns -1; for example, a
                // 10000-byte body takes reads of 4096, 4096 and 1808 bytes.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                output.flush();

                input.close();
                output.close();

                return true;

            } catch (IOException e) {
                // Any IOException while opening or copying makes the task report false, which
                // onPostExecute turns into the download-failed alert.
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {
                listener.hidProg();
                Dialogs.alertDialog(context, context.getString(R.string.warning),
                        context.getString(R.string.downlaod_failed));
                return;
            }
            try {
                Intent intent = new Intent("com.adobe.reader");
                intent.setType("application/pdf");
                // setAction replaces the action given to the constructor, so this is a plain
                // ACTION_VIEW intent.
                intent.setAction(Intent.ACTION_VIEW);

                // The authority is the package name plus .provider and must match a FileProvider
                // declared for the app; otherwise getUriForFile throws and the catch below logs
                // it.
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                intent.setDataAndType(uri, "application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                listener.hidProg();
            }catch (Exception e){
                e.printStackTrace();
                AppTools.showAppLogError("EdocumentAdapter", e.getMessage());
                listener.hidProg();
            }
        }
    }

    /** Listeners **/

    public interface OnDataChangeListener
    {
        public void onDataChanged();
        public void showProg();
        public void hidProg();
        public boolean hasPermission();
        public void finishActivity();
    }
}
