/*
 * Prepares the db.dat file under the reader's internal path, then posts an InitCompletionTask to
 * the main thread. Without supplied bytes, it copies the bundled Regula/db.dat asset when the app
 * version code has grown or the file is missing. With supplied bytes, it writes them over db.dat.
 * I/O failures are logged rather than thrown, so they still reach the completion post.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.utils.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class DatabaseInitTask implements Runnable {

    public final BaseDocumentReader reader;
    public final Context context;
    public final byte[] data;
    public final Context appContext;
    public final BaseDocumentReader.NativeWrapperCompletion completion;

    public DatabaseInitTask(BaseDocumentReader reader, Context context, byte[] data, Context appContext, BaseDocumentReader.NativeWrapperCompletion completion) {
        this.reader = reader;
        this.context = context;
        this.data = data;
        this.appContext = appContext;
        this.completion = completion;
    }

    @Override
    public final void run() {
        String path = reader.internalRegulaPath;
        DatabaseManager manager = new DatabaseManager(context, path, data);
        File file = new File(Common.concat(path, "/", "db.dat"));
        if (data == null) {
            // Without supplied data the bundled database is copied on first run or after an app update
            int versionCode;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = 0;
            }
            // The previous launch's version is read before being overwritten, so the check below
            // compares against it. For example, saved 0 on first install and current 5 takes the
            // copy path. If the package lookup failed, versionCode is 0 and only a missing file
            // triggers preparation.
            int savedVersionCode = PreferenceManager.getDefaultSharedPreferences(context).getInt("version_code", 0);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("version_code", versionCode).apply();
            if (versionCode > savedVersionCode || !file.exists()) {
                manager.prepareDatabase(manager.context, manager.path);
                // The copy runs only if db.dat is still absent after prepareDatabase.
                if (!file.exists()) {
                    RegulaLog.d("Copying db.dat file");
                    Context assetsContext = manager.context;
                    File target = new File(Common.appendAll(new StringBuilder(), manager.path, "/", "db.dat"));
                    try {
                        // When the assets have no Regula/db.dat, nothing is copied and no error is
                        // raised.
                        if (assetsContext.getAssets().list("Regula") != null
                                && Arrays.asList(assetsContext.getAssets().list("Regula")).contains("db.dat")) {
                            InputStream input = assetsContext.getAssets().open("Regula/db.dat");
                            OutputStream output = new FileOutputStream(target);
                            byte[] buffer = new byte[1024];
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            for (int read = input.read(buffer); read != -1; read = input.read(buffer)) {
                                output.write(buffer, 0, read);
                            }
                            // Streams are closed only on success; an IOException while copying
                            // leaves them open, and the partial file is removed below.
                            output.close();
                            input.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removing the target keeps a partly written db.dat from passing the
                        // exists check on the next run.
                        target.delete();
                    }
                }
            }
        } else {
            try {
                // Supplied bytes replace db.dat on every run, since FileOutputStream truncates the
                // existing file; any exception is only logged.
                manager.prepareDatabase(context, path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream output = new FileOutputStream(file);
                output.write(data);
                output.close();
            } catch (Exception e) {
                RegulaLog.d(e);
            }
        }
        // Reports success as whether CoreWrapper.instance is set, not whether the file step
        // worked, and posts it to the main looper so the completion runs on that thread.
        boolean initialized = CoreWrapper.instance != null;
        new Handler(appContext.getMainLooper()).post(new InitCompletionTask(completion, initialized));
    }
}
