/*
 * Runs the launcher screen. onCreate fills a language list through Language.defaultData and shows
 * it in a RecyclerView whose adapter reports picks to SplashLanguageListener. It then starts an
 * asynchronous push-token request handled by SplashFcmTokenListener and schedules SplashRunnable
 * on the main-thread handler. Those listeners and the runnable get this activity, so they can
 * reach its public fields and openNextScreen. onDestroy clears the handler so the delayed runnable
 * cannot fire once the activity is gone.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.flows_activities_eer.LoginOrEERActivity;
import com.b3g.banking.umnia.Adapters.LanguageAppAdapter;
import com.b3g.banking.umnia.Constants.AppConfig;
import com.b3g.banking.umnia.Entities.Language;
import com.b3g.banking.umnia.R;
import com.google.firebase.messaging.FirebaseMessaging;

import app.listeners.SplashFcmTokenListener;
import app.listeners.SplashLanguageListener;
import app.listeners.SplashRunnable;

import java.util.ArrayList;

/**
 * The launcher: shows the logo while the push token is fetched, then after
 * {@link AppConfig#SPLASH_DELAY_MILLIS} asks for a language if none is chosen yet, and opens the
 * welcome screen.
 */
public class SplashActivity extends BaseActivities {

    public ViewGroup languageLayout;
    public ArrayList<Language> languages = new ArrayList<>();
    /**
     * Bound to the main looper so the delayed runnable runs on the UI thread, where it may touch
     * views and start activities.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init(this);

        languageLayout = findViewById(R.id.lay_select_lang);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The shared list is passed to Language.defaultData before the adapter is built over that
        // same list object.
        Language.defaultData(this, languages);
        LanguageAppAdapter adapter = new LanguageAppAdapter(this, languages);
        adapter.setOnDataChangeListener(new SplashLanguageListener(this));
        recyclerView.setAdapter(adapter);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new SplashFcmTokenListener(this));
        handler.postDelayed(new SplashRunnable(this), AppConfig.SPLASH_DELAY_MILLIS);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message of this handler, including the
        // delayed SplashRunnable, so it cannot open the next screen after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Opens the welcome screen, where the user logs in or opens an account, in place of this one. */
    public void openNextScreen() {
        startActivity(new Intent(this, LoginOrEERActivity.class));
        // Finishing takes the splash off the back stack, so Back on the welcome screen does not
        // come back here.
        finish();
    }
}
