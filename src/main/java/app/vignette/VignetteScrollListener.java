/*
 * Scroll listener for the vehicle list that ties the add button to the scroll direction. A
 * positive dy, where the user scrolls down, hides the button; a negative dy shows it.
 */
package app.vignette;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Fragments.Vignette.ListVignetteFragment;

/**
 * Hides the add button while the vehicles scroll down and shows it again when they scroll up.
 */
public final class VignetteScrollListener extends RecyclerView.OnScrollListener {
    public final ListVignetteFragment fragment;

    public VignetteScrollListener(ListVignetteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A dy of 0 changes nothing.
        if (dy > 0) {
            fragment.addButton.hide();
        } else if (dy < 0) {
            fragment.addButton.show();
        }
    }
}
