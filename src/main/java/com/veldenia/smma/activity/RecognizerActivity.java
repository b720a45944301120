/*
 * Hosts a recognizer fragment in a full-screen activity whose layout is supplied by a subclass.
 * onCreate inflates that layout and places the session parameters from the launching intent into
 * the fragment's arguments. When a hosted fragment reports that it has finished, the activity
 * finishes and returns the recognizer fragment's result code and intent as its own result. The
 * session listener callbacks do nothing here, so a subclass overrides only the ones it needs.
 */
package com.veldenia.smma.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.veldenia.fragment.FinishableFragment;
import com.veldenia.smma.MultiRecognizer;
import com.veldenia.smma.fragment.RecognizerFragment;
import com.veldenia.smma.param.SmmaParams;
import com.veldenia.smma.session.ExitReason;
import com.veldenia.smma.session.RecognizerSession;
import com.veldenia.vvutils.R;

abstract public class RecognizerActivity<T extends MultiRecognizer, P extends SmmaParams<T>>
        extends AppCompatActivity
        implements RecognizerSession.RecognitionSessionListener<T, P>, FinishableFragment.FragmentEventListener {
    /**
     * onCreate inflates this layout, and it must contain a fragment with id recognizer_fragment,
     * because onCreate dereferences that fragment without a null check.
     */
    abstract public int getLayoutId();

    @Override
    public void finish() {
        // The result is read when the activity finishes, so the fragment's latest code and intent
        // are returned; if there is no recognizer fragment, no result is set here.
        final RecognizerFragment<T, P> f = getRecognizerFragment();
        if (f != null)
            setResult(f.getResultCode(), f.getResultIntent());
        super.finish();
    }

    public RecognizerFragment<T, P> getRecognizerFragment() {
        // Returns null when no fragment has this id or it is of another type; the raw cast does
        // not check the generic parameters.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.recognizer_fragment);
        if (fragment instanceof RecognizerFragment)
            return (RecognizerFragment)fragment;
        else
            return null;
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // Passing zero for both animations suppresses the enter transition, matching the same call
        // in onPause.
        overridePendingTransition(0, 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // lock the screen orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        // Must run before the next line, because the fragment exists in the fragment manager only
        // after the layout is inflated.
        setContentView(getLayoutId());
        // The fragment reads its parameters under SmmaParams.FIELD_NAME; the value is null when
        // the intent carries no such extra.
        getRecognizerFragment().getArguments().putParcelable(SmmaParams.FIELD_NAME, getSmmaParams());
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0); // prevent transition animation
    }

    /**
     * Null when the launching intent carries no SmmaParams extra. (Named apart from
     * Context.getParams, which the platform reserves.)
     */
    public P getSmmaParams() {
        final Intent intent = getIntent();
        return intent.getParcelableExtra(SmmaParams.FIELD_NAME);
    }

    @Override
    public void onFragmentFinished(FinishableFragment sender) {
        // Goes through the finish override above, so the recognizer fragment's result is set
        // whichever fragment reported.
        finish();
    }

    // <editor-fold desc="RecognitionSessionListener defaults">

    @Override
    public void onRecognitionSessionInit(P params) {
    }

    /**
     * Like the init callback above, this and the remaining callbacks are empty defaults.
     */
    @Override
    public void onRecognitionSessionPaused() {
    }

    @Override
    public void onRecognitionSessionStarted(P params, T recognizer) {
    }

    @Override
    public void onRegeneration() {
    }

    @Override
    public void onRecognitionSessionLoaded(P params, T recognizer) {
    }

    @Override
    public void onRecognitionSessionFinished(ExitReason reason, T recognizer) {
    }

    // </editor-fold> RecognitionSessionListener defaults
}
