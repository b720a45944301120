/*
 * Makes the fragment's texture view visible, reading the field when the task runs rather than when
 * it was built.
 */
package callbacks;

import android.view.View;

import com.ralnevio.common.Camera2Fragment;

/**
 * Posted when the first frame of an opened Camera2 session arrives: the preview, hidden while the
 * camera was closed, is shown again.
 */
public final class FirstFrameTask implements Runnable {
    public final Camera2Fragment fragment;

    public FirstFrameTask(Camera2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The texture view may be null when the task runs; nothing changes then, rather than
        // throwing.
        if (fragment.textureView != null) {
            fragment.textureView.setVisibility(View.VISIBLE);
        }
    }
}
