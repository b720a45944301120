/*
 * Reads the fragment's root layout when run rather than when built, and makes it visible.
 */
package blurlisteners;

import android.view.View;

import com.b3g.banking.umnia.Fragments.Blur.AlimentationDialogueFragement;

/**
 * Run 500 ms after the top-up offer is built: shows its content over the blurred screen (the
 * layout holds it hidden until then).
 */
public final class AlimentationDelayedRunnable implements Runnable {
    public final AlimentationDialogueFragement fragment;

    public AlimentationDelayedRunnable(AlimentationDialogueFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The layout may still be null when the delay ends; the call is then skipped instead of
        // throwing.
        if (fragment.rootLayout != null) {
            fragment.rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
