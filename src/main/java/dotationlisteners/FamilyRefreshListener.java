/*
 * Swipe handler that only forwards the refresh to the member repository on the fragment's host
 * activity.
 */
package dotationlisteners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Fragments.Dotation.CercleFamilialFragment;

/**
 * Pull-to-refresh on the family circle: asks the host for the members again; the host's member
 * callback redraws the list.
 */
public final class FamilyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CercleFamilialFragment fragment;

    public FamilyRefreshListener(CercleFamilialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Nothing is drawn here; the list changes only when the repository's result reaches the
        // host.
        fragment.activity.memberRepository.getAllMembers();
    }
}
