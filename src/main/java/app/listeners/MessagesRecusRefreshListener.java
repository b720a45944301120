/*
 * Pull-to-refresh listener for the received messages screen. Each swipe gesture makes one
 * loadMessages call on the activity, and nothing else happens here.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Activities.MessagesRecusActivity;

/**
 * Pull-to-refresh on the received messages screen reloads the message list.
 */
public final class MessagesRecusRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * The activity whose list is reloaded; the listener holds it for its whole life.
     */
    public final MessagesRecusActivity messagesRecusActivity;

    public MessagesRecusRefreshListener(MessagesRecusActivity activity)
    {
        messagesRecusActivity = activity;
    }

    @Override
    public final void onRefresh()
    {
        // The refresh indicator is not stopped here, so loadMessages has to stop it.
        messagesRecusActivity.loadMessages();
    }
}
