/*
 * Shows the connected user's accounts in a swipeable pager and writes the formatted RIB of the
 * account on screen below it. From there the user can ask the server for the RIB as a PDF or have
 * it sent by SMS. The shared `accounts` list, indexed by the pager's current item, picks the
 * account for every action. The progress layout is shown before each network request and is hidden
 * by `setupAccountPages`, `onPause` or a failed file open. `PdfDownloadTask` copies a response
 * body into the public Downloads folder and opens it through a `FileProvider` URI.
 */
package com.b3g.banking.umnia.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.b3g.banking.umnia.Adapters.AccountPagerAdapter;
import com.b3g.banking.umnia.Constants.AppCaches;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.AccountVm;
import com.b3g.banking.umnia.Models.Info;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.AccountServices;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.GEDServices;
import com.b3g.banking.umnia.Services.PushServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.DataSettings;
import com.b3g.banking.umnia.Tools.Dialogs;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;
import com.rd.PageIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import app.listeners.EditerRibAccountsCallback;
import app.listeners.EditerRibCallback;
import app.listeners.EditerRibEDocumentCallback;
import app.listeners.EditerRibSmsCallback;

public class EditerRibActivity extends BaseActivities {

    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public ViewGroup progressLayout;

    public TextView ribText;

    /**
     * Filled from the cache in `onCreate`; the pager adapter is built over this same list, and
     * every action reads it at `viewPager.getCurrentItem()`.
     */
    public ArrayList<AccountVm> accounts = new ArrayList<>();

    /**
     * Used by both download paths when they ask for the storage permissions.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    public AccountPagerAdapter accountPagerAdapter;
    /**
     * Stays null until the cache or the tier-info callback supplies it; `PdfDownloadTask` then
     * falls back to a timestamp-only file name.
     */
    public Info connectedUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editer_rib);
        context = this;

        viewPager = findViewById(R.id.compte_viewpager);
        pageIndicator = findViewById(R.id.compteIndicatorView);
        progressLayout = findViewById(R.id.layout_progress);
        ribText = findViewById(R.id.txt_rib);

        // With cached accounts the pages are built at once; otherwise the list stays empty and the
        // spinner stays up while the server is asked.
        if (AppCaches.getAccountsConnectedUser() != null) {
            accounts.clear();
            accounts.addAll(AppCaches.getAccountsConnectedUser());
            setupAccountPages();
        } else {
            if(accounts.isEmpty()) {
                progressLayout.setVisibility(View.VISIBLE);
            }

            AccountServices accountServices = ApiService.initRetrofit().create(AccountServices.class);
            // The callback receives this activity, so it can reach the list and the views when the
            // accounts arrive.
            accountServices.getAllAccounts(AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new EditerRibAccountsCallback(this));
        }

        //get connected user info
        if(AppCaches.getConnectedUser() !=null){
            connectedUserInfo = AppCaches.getConnectedUser();
        }else{
            AccountServices accountServices = ApiService.initRetrofit().create(AccountServices.class);
            // Only fetched when the cache has no user, since the user info is used only to name
            // the downloaded PDF.
            accountServices.getAccountTierInfo(AppConstants.CUSTOMER_ID, AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new EditerRibCallback(this));
        }



    }

    @Override
    public void onPause() {
        super.onPause();
        AppInactiveSession.activityPaused(new Session(this));
        // Hides the spinner when the screen is left, so a request still in flight does not leave
        // it visible on return.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTools.activityPaused(this);
    }

    /**
     * Can run again for a new list: it builds a fresh adapter over `accounts`, sizes the indicator
     * to the list (three accounts give three dots), and shows the RIB of the page that is current.
     */
    public final void setupAccountPages(){
        accountPagerAdapter = new AccountPagerAdapter(context, accounts);
        viewPager.setAdapter(accountPagerAdapter);
        // Taps on an account page do nothing on this screen.
        accountPagerAdapter.setOnItemEventListener(new EmptyItemEventListener());
        progressLayout.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setCount(accounts.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setSelection(position);
                //update info
                if(!accounts.isEmpty()){
                    AccountVm accountVm = accounts.get(position);
                    String rib = AppTools.writeFormatRib(accountVm.getAccountNumberLong());
                    ribText.setText(rib);
                }else{
                    ribText.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // `onPageSelected` is not fired for the page shown first, so the RIB of the initial item
        // is written here.
        if(!accounts.isEmpty()){
            AccountVm accountVm = accounts.get(viewPager.getCurrentItem());
            String rib = AppTools.writeFormatRib(accountVm.getAccountNumberLong());
            ribText.setText(rib);
        }else{
            ribText.setText("");
        }
    }

    /**
     * Goes back by starting `MainActivity` and finishing this one, rather than popping the back
     * stack.
     */
    public void onBackClicked(View v) {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Passing null is fine because `onBackClicked` never reads its view.
        onBackClicked(null);
    }

    public void onTelechargerClicked(View v)
    {
        // On a denial the permissions are asked for and the tap is dropped, so the user has to
        // tap again after granting.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            return;
        }

        //download Rib
        if (accounts.size() > 0) {
            progressLayout.setVisibility(View.VISIBLE);
            AccountVm acvm = accounts.get(viewPager.getCurrentItem());
            GEDServices ged = ApiService.initRetrofit().create(GEDServices.class);
            // Sends the short account number, while the screen and the SMS path use the long form.
            ged.edocument(Enums.EDOCUMENT.IDENTITY_RIB.toString(), acvm.getAccountNumber(), AppConstants.X_TOKEN, AppConstants.getLanguage(context)).enqueue(new EditerRibEDocumentCallback(this));
        }
    }

    public void onSMSClicked(View v)
    {
        if(!accounts.isEmpty()){

            AccountVm accountVm = accounts.get(viewPager.getCurrentItem());

            // Guards a null element in the list; the empty list is already excluded above.
            if(accountVm == null)
                return;

            // The long account number is sent as is; `writeFormatRib` formats it only for display.
            String rib= accountVm.getAccountNumberLong();
            progressLayout.setVisibility(View.VISIBLE);
            PushServices pushServices = ApiService.initRetrofit().create(PushServices.class);
            pushServices.sendRIB(rib, AppConstants.X_TOKEN).enqueue(new EditerRibSmsCallback(this));
        }
    }


    /**
     * Runs the file copy off the main thread, while the pre and post steps touch the progress
     * layout on it. `file` is set in `doInBackground` and read in `onPostExecute`, so an instance
     * must run once.
     */
    public final class PdfDownloadTask extends AsyncTask<ResponseBody, Integer, Boolean> {

        public File file;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(ResponseBody... resources) {
            // Becomes true only after the whole stream has been written, flushed and both streams
            // closed.
            Boolean result = false;

            ResponseBody responseBody = resources[0];
            byte[] fileReader = new byte[4096];
            InputStream inputStream = null;
            OutputStream outputStream = null;
            // The default name is "RIB_" plus the epoch milliseconds. With user info, spaces in
            // the names become underscores, so first name "A B" and last name "C" give
            // "RIB_A_B_C_<millis>.pdf". A null part leaves an empty segment between the
            // underscores.
            String fileName = "RIB_" + new Date().getTime() + ".pdf";
            if(connectedUserInfo !=null){
                fileName = "RIB_" +
                        (connectedUserInfo.getFirstName() == null ? "" : connectedUserInfo.getFirstName().replaceAll(" ", "_"))+
                        "_" +
                        (connectedUserInfo.getLastName() == null ? "" : connectedUserInfo.getLastName().replaceAll(" ", "_")) +
                        "_" +
                        new Date().getTime() + ".pdf";
            }
            // Writes to the shared Downloads directory, which is why both tap handlers check the
            // storage permission first.
            String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileName;
            file = new File(downloadPath);
            file.getAbsolutePath();
            try {
                responseBody.contentLength();
                int read;
                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(file);
                // Copies in 4096-byte chunks until `read` returns -1 at end of stream.
                while (true) {
                    read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                inputStream.close();
                outputStream.close();
                result = true;
            } catch (final IOException e) {
                // the download failed, result stays false
            }
            return result;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Any failure here, such as no app able to view a PDF, is logged and the spinner is
            // hidden.
            try {
                Intent target = new Intent("com.adobe.reader");
                target.setType("application/pdf");
                target.setAction(Intent.ACTION_VIEW);
                // The authority is the package name plus ".provider", which must match a
                // `FileProvider` declared for the app or `getUriForFile` throws.
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                target.setDataAndType(uri, "application/pdf");
                // Grants the viewer read access to the content URI, since it cannot read the app's
                // file path directly.
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(target);

                progressLayout.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
                AppTools.showAppLogError("EditerRibActivity", ex.getMessage());
                progressLayout.setVisibility(View.GONE);
            }

        }

    }

    public void onLogoutClicked(View v)
    {
        // Logging out is left entirely to `DataSettings`.
        DataSettings reg = new DataSettings(context);
        reg.logOut();
    }

    /**
     * No-op listener given to the pager adapter.
     */
    public static final class EmptyItemEventListener implements AccountPagerAdapter.OnItemEventListener{
        @Override
        public void onClickListener() {
        }
    }

    /**
     * Static entry point that works on a given activity. It checks the storage permission, then
     * connectivity, and only then shows the spinner and requests the document of the given type.
     */
    public static void downloadEdocument(EditerRibActivity activity, String typeTelechargement) {

        // As in `onTelechargerClicked`, a denial asks for the permissions and drops the request.
        if (ContextCompat.checkSelfPermission(activity.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            return;
        }

        // Checked before the spinner appears, so an offline user gets only the dialog and no stuck
        // progress layout.
        if (!AppTools.isOnline(activity.context)) {
            Dialogs.alertDialog(activity.context, activity.context.getString(R.string.connexion), activity.context.getString(R.string.non_connexion));
            return;
        }


        activity.progressLayout.setVisibility(View.VISIBLE);

        GEDServices gedServices = ApiService.initRetrofit().create(GEDServices.class);

        // `typeTelechargement` is passed to the server unchanged; the callback receives the
        // activity to handle the response.
        gedServices.edoc(typeTelechargement, AppConstants.X_TOKEN).enqueue(new EditerRibEdocCallback(activity));

    }

}
