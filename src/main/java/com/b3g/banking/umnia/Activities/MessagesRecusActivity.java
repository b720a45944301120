/*
 * Shows a list of messages that is filled after a short wait, with pull-to-refresh. onCreate binds
 * the adapter to the messages list and calls loadMessages. loadMessages clears the list, shows the
 * refresh spinner and, after 500 ms, fills it with Message.defaultData(messages, false). The
 * refresh listener is built with this activity.
 */
package com.b3g.banking.umnia.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.MessagesRecusRefreshListener;

import com.b3g.banking.umnia.Adapters.MessageAdapter;
import com.b3g.banking.umnia.Entities.Message;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.DataSettings;

import java.util.ArrayList;

public class MessagesRecusActivity extends BaseActivities {
    public final static int RECEIVED_TYPE = 0;
    public RecyclerView recyclerView;
    public ArrayList<Message> messages = new ArrayList<>();
    public MessageAdapter messageAdapter;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_recus);

        context = MessagesRecusActivity.this;

        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        messageAdapter = new MessageAdapter(context, messages);
        recyclerView.setAdapter(messageAdapter);

        // Runs once at creation; later reloads come from MessagesRecusRefreshListener, which is
        // built with this activity.
        loadMessages();
        swipeRefresh.setOnRefreshListener(new MessagesRecusRefreshListener(this));
    }

    public final void loadMessages() {
        messages.clear();
        // The adapter is told about the cleared list at once, so the old rows disappear during the
        // wait.
        messageAdapter.notifyDataSetChanged();
        try {
            swipeRefresh.setRefreshing(true);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Filling and stopping the spinner are skipped when the activity is
                        // finishing before the 500 ms delay ends.
                        if (!MessagesRecusActivity.this.isFinishing()) {
                            // Passes false to Message.defaultData, while MessagesEnvoyesActivity
                            // passes true for the same call.
                            Message.defaultData(messages, false);
                            messageAdapter.notifyDataSetChanged();
                            swipeRefresh.setRefreshing(false);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 500);
        } catch (Exception e) {
        }
    }

    /**
     * Back only finishes this activity and starts no other screen.
     */
    public void onBackClicked(View v) {
        finish();
    }

    public void onLogoutClicked(View v) {
        new DataSettings(context).logOut();
    }

}
