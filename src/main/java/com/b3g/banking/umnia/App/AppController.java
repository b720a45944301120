/*
 * Keeps process-wide state for the app. At start it stores the package name and the application
 * context in static fields, then registers with the process lifecycle so that appInBackground
 * follows whether the app is in the foreground.
 */
package com.b3g.banking.umnia.App;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppController extends Application implements LifecycleObserver {

    public static String PACKAGE_NAME = "com.b3g.banking.umnia";
    public static boolean appInBackground = true;
    public static Context context;


    @Override
    public void onCreate() {
        super.onCreate();
        // replace removes every ".App" in the name, so "a.b.App" becomes "a.b".
        PACKAGE_NAME = getPackageName().replace(".App","");
        //detect when app open from background or is in background
        context = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        appInBackground = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        appInBackground = false;
    }

}
