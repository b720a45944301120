/*
 * Reads a Cheque from the "cheque" extra, requests its image from the sent or received endpoint
 * according to its status, decodes it and shows it. The bitmap field links the reply and the share
 * button: sharing does nothing until a decode has succeeded. To share, the image is written as PNG
 * to the cache directory, exposed through FileProvider under the package name plus ".provider",
 * and offered in a chooser with read permission granted.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.Cheque;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.CheckLcnServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the image of one cheque (extra "cheque", issued or received) and shares it.
 */
public class ShareCheckActivity extends BaseActivities {

    public Cheque cheque;
    public ImageView chequeImage;
    /**
     * Null until the image decodes; onPartagerClicked checks it.
     */
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_check);
        init();
        // The cheque is read at once for its number, so this screen needs the extra.
        cheque = (Cheque) getIntent().getSerializableExtra("cheque");
        chequeImage = findViewById(R.id.img_cheque);
        ((TextView) findViewById(R.id.txt_numero_cheque)).setText(getString(R.string.numero_cheque, cheque.getNumero()));

        showLoader();
        CheckLcnServices services = ApiService.initRetrofit().create(CheckLcnServices.class);
        // EMIS takes the sent-cheque endpoint; every other status takes the received-cheque one.
        Call<ResponseBody> call = cheque.getCheckStatus() == Enums.CHECK_STATUS.EMIS
                ? services.checkLcnGetSENTCHQ(AppConstants.CUSTOMER_ID, cheque.getNumero(), AppConstants.X_TOKEN)
                : services.checkLcnGetRECIEVECHQ(AppConstants.CUSTOMER_ID, cheque.getNumero(), AppConstants.X_TOKEN);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loader is hidden first, whatever the outcome.
                hideLoader();
                try {
                    // A null body gives a null bitmap, decodeStream gives null for data it cannot
                    // decode, and a read exception also leaves null, so every failure ends in the
                    // one check below.
                    bitmap = response.body() == null ? null : BitmapFactory.decodeStream(response.body().byteStream());
                } catch (Exception e) {
                    bitmap = null;
                }
                if (bitmap == null) {
                    Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.echoue));
                } else {
                    chequeImage.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideLoader();
                Dialogs.alertDialog(context, getString(R.string.erreur), getString(R.string.echoue));
            }
        });
    }

    /** Shares the cheque's image through the app's file provider. */
    public void onPartagerClicked(View view) {
        // No image yet, or the load failed: nothing to share.
        if (bitmap == null) {
            return;
        }
        try {
            // The name comes from the cheque number, e.g. 1234567 gives cheque_1234567.png;
            // sharing the same cheque again overwrites that file.
            File file = new File(getCacheDir(), "cheque_" + cheque.getNumero() + ".png");
            // try-with-resources closes the stream before the URI is made, so the file is complete
            // when another app reads it.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and the catch below logs it.
            Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".provider", file);
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.partager)));
        } catch (Exception e) {
            // Any failure while writing or sharing is only logged; the user gets no dialog.
            AppTools.showAppLogError("ShareCheckActivity", "share : " + e);
        }
    }

    public void onBackClicked(View view) {
        finish();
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
