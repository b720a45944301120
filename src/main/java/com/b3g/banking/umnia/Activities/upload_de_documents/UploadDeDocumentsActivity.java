/*
 * Builds a list of attachments and sends it with a subject in a single request.
 * onAddDocumentClicked opens the system picker, limited to images and PDF. onActivityResult reads
 * the chosen file fully into memory, base64-encodes it without line breaks and appends it, with
 * its MIME type, to files, then refreshes the count label. onSendButtonClicked requires a subject,
 * at least one file and a connection before posting to ClientRequestServices.ERPTransferDocuments.
 * files only grows while the screen lives; nothing here removes entries.
 */
package com.b3g.banking.umnia.Activities.upload_de_documents;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.b3g.banking.umnia.Activities.BaseActivities;
import com.b3g.banking.umnia.Activities.MainActivity;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseBoolean;
import com.b3g.banking.umnia.Models.client_request.AttachementFile;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.ClientRequestServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends documents to the bank for the digital account: the customer gives a subject, picks one
 * or more files (images or PDF), which travel base64-encoded with their MIME type.
 */
public class UploadDeDocumentsActivity extends BaseActivities {

    /**
     * Request code checked in onActivityResult, so results for other requests are ignored.
     */
    public static final int PICK_DOCUMENT = 1;

    public EditText subjectInput;
    public TextView documentsText;
    public ViewGroup progressLayout;
    /**
     * Each entry holds the whole file as base64 text, about a third larger than the file itself.
     */
    public ArrayList<AttachementFile> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_de_documents);
        context = this;
        subjectInput = findViewById(R.id.edt_subject);
        documentsText = findViewById(R.id.txt_documents);
        progressLayout = findViewById(R.id.layout_progress);
        showDocumentsCount();
    }

    public final void showDocumentsCount() {
        documentsText.setText(getString(R.string.documents_joints, files.size()));
    }

    public void onAddDocumentClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
        startActivityForResult(intent, PICK_DOCUMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a Uri; one pick adds
        // at most one file.
        if (requestCode != PICK_DOCUMENT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // try-with-resources closes the stream; any exception while opening, reading or encoding
        // shows the failure alert and adds nothing to files.
        try (InputStream input = getContentResolver().openInputStream(uri)) {
            String mimeType = getContentResolver().getType(uri);
            files.add(new AttachementFile(Base64.encodeToString(IOUtils.toByteArray(input), Base64.NO_WRAP),
                    mimeType == null ? "application/octet-stream" : mimeType));
            showDocumentsCount();
        } catch (Exception e) {
            Dialogs.alertDialog(context, getString(R.string.echoue));
        }
    }

    public void onSendButtonClicked(View view) {
        AppTools.hideSoftKeyboard(this);
        String subject = subjectInput.getText().toString().trim();
        // The subject is trimmed first, so one of only spaces is rejected here.
        if (subject.isEmpty()) {
            Dialogs.alertDialog(context, getString(R.string.requared));
            return;
        }
        if (files.isEmpty()) {
            Dialogs.alertDialog(context, getString(R.string.veuillez_joindre_document));
            return;
        }
        // The checks run in this order, so the first missing item is the one reported and the
        // request is never made.
        if (!AppTools.isOnline(context)) {
            Dialogs.alertDialog(context, getString(R.string.connexion), getString(R.string.non_connexion));
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        ApiService.initRetrofit().create(ClientRequestServices.class)
                .ERPTransferDocuments(files, subject, AppConstants.X_TOKEN, AppConstants.getLanguage(context))
                .enqueue(new Callback<B3GResponseBoolean>() {
                    @Override
                    public void onResponse(Call<B3GResponseBoolean> call, Response<B3GResponseBoolean> response) {
                        progressLayout.setVisibility(View.GONE);
                        B3GResponseBoolean body = response.body();
                        // Success needs a body, a status code equal to the SUCCESS name and a true
                        // result; anything else shows the server label, or the generic failure
                        // text when there is none.
                        if (body != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(body.getStatusCode()) && body.isResult()) {
                            new AlertDialog.Builder(context).setTitle(R.string.success).setMessage(R.string.success_operation)
                                    .setPositiveButton(R.string.oui, (dialog, which) -> onBackPressed())
                                    .setCancelable(false).show();
                        } else {
                            Dialogs.alertDialog(context, body != null && body.getLabel() != null ? body.getLabel() : getString(R.string.echoue));
                        }
                    }

                    @Override
                    public void onFailure(Call<B3GResponseBoolean> call, Throwable t) {
                        progressLayout.setVisibility(View.GONE);
                        Dialogs.alertDialog(context, getString(R.string.echoue));
                    }
                });
    }

    public void onBackClicked(View view) {
        // Starts MainActivity explicitly, with a slide-back animation, instead of relying on the
        // back stack.
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Passes null because onBackClicked never reads its view.
        onBackClicked(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }
}
