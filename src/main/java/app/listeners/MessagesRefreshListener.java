/*
 * Swipe-to-refresh listener that reloads the sent-messages activity's messages on each pull; it
 * does not stop the refresh indicator itself.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.MessagesEnvoyesActivity;

public final class MessagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessagesEnvoyesActivity envoyesActivity;

    @Override
    public void onRefresh() {
        envoyesActivity.loadMessages();

    }

    public MessagesRefreshListener(MessagesEnvoyesActivity envoyesActivity) {
        this.envoyesActivity = envoyesActivity;
    }
}
