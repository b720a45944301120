/*
 * Base activity that listens for broadcasts only while it is resumed and hides the status and
 * navigation bars on every resume. onResume registers the shared receiver for each action that
 * getBroadcastActions returns, and onPause unregisters it. The receiver passes any intent that has
 * an action to performBroadcast, which subclasses override and chain. By default the set holds
 * only FINISH, which unregisters the receiver and finishes the activity.
 */
package com.ralnevio.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Set;

/**
 * Base activity class for common activities
 */
@SuppressWarnings("unused")
public abstract class CommonBaseActivity extends AppCompatActivity {

    /**
     * The same instance is registered in onResume and unregistered in onPause or on FINISH, so
     * replacing this field between those calls would leave the old receiver registered.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are dropped here, so performBroadcast always sees a non-null
            // action when called from this receiver.
            if (intent.getAction() == null)
                return;
            performBroadcast(intent);
        }
    };
    /**Action to finish activity*/
    public static final String FINISH = "finishActivity";

    /**
     * Called from onResume because the system can clear these flags while the activity is in the
     * background. IMMERSIVE_STICKY lets a swipe show the bars for a moment without dropping the
     * hidden state.
     */
    public void hideNavBarAndStatusBar() {
        View decorView = getWindow().getDecorView();
        if (decorView == null)
            return;

        int uiSetting = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        decorView.setSystemUiVisibility(uiSetting);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example after a FINISH broadcast has already unregistered it, so the exception is
        // ignored here.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavBarAndStatusBar();
        IntentFilter intentFilter = new IntentFilter();
        // Each action from the subclass's set is added, so overriding getBroadcastActions is the
        // way to receive more broadcasts.
        for (String action : getBroadcastActions())
            intentFilter.addAction(action);
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Action after receiving broadcast
     * @param intent received broadcast
     */
    public void performBroadcast(Intent intent){
        String action = intent.getAction();
        if(action != null && !action.isEmpty()){
            if(action.equals(FINISH)){
                // Unregistering before finish() stops further broadcasts from reaching a finishing
                // activity; the later unregister in onPause then goes through the
                // ignored-exception path.
                unregisterReceiver(receiver);
                finish();
            }
        }
    }

    /**
     * Returns a new set on each call that starts with FINISH; subclasses can add their own actions
     * to it.
     */
    public Set<String> getBroadcastActions() {
        return new BroadcastActionSet();
    }
}
