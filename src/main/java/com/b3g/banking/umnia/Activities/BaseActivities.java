/*
 * Gives every screen its language, its context and session fields, loader helpers and a root
 * check. attachBaseContext runs before onCreate and swaps in a context configured for the saved
 * language, so all resources load in that language. Subclasses call init after setContentView. The
 * loader helpers look up layout_progress on every call.
 */
package com.b3g.banking.umnia.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Session;

import java.io.File;
import java.util.Locale;

/**
 * Base of the app's screens: opens them in the session's language, keeps the context and the
 * session, drives the screen's loader (the view with id layout_progress) and blocks rooted devices.
 */
public class BaseActivities extends AppCompatActivity {

    /** Places where a su binary is found on a rooted device. */
    public static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    /**
     * Null until init runs; subclasses use it for dialogs and intents.
     */
    public Context context;
    public Session session;

    /** Opens every screen in the language chosen in the session (French, the default, otherwise). */
    @Override
    protected void attachBaseContext(Context base) {
        String language = new Session(base).getLanguage();
        if (language != null) {
            // The layout direction follows the locale, so a right-to-left language mirrors the
            // screens.
            Locale locale = new Locale(language);
            // A copy of the configuration is changed, which leaves the base context's own
            // configuration as it was.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            // The parent receives the reconfigured context, so every screen's getResources returns
            // strings in the chosen language.
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    /** Binds the screen's context and session; called after setContentView. */
    public void init(Activity activity) {
        context = activity;
        session = new Session(activity);
    }

    public void init() {
        init(this);
    }

    public void showLoader() {
        View loader = findViewById(R.id.layout_progress);
        // A screen without a layout_progress view shows no loader and does not fail.
        if (loader != null) loader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        View loader = findViewById(R.id.layout_progress);
        if (loader != null) loader.setVisibility(View.GONE);
    }

    public boolean isLoaderDisplayed() {
        View loader = findViewById(R.id.layout_progress);
        return loader != null && loader.getVisibility() == View.VISIBLE;
    }

    /** True on a build signed with test keys or where a su binary exists. */
    public static boolean isRootedDevice() {
        // Either test succeeds on its own; the paths are probed in order, and the first one found
        // returns true.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** On a rooted device, tells the user and closes the app when the message is dismissed. */
    public void checkForRootedDevice() {
        if (!isRootedDevice()) return;
        // The dialog can only be left through OK, and finishAffinity closes this screen along with
        // those below it in the task.
        new AlertDialog.Builder(this)
                .setTitle(R.string.erreur)
                .setMessage(R.string.rooted_device)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> finishAffinity())
                .show();
    }
}
