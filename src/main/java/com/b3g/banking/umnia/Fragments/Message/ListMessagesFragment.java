/*
 * Shows a list of messages in a swipe-to-refresh RecyclerView. onCreateView binds a MessageAdapter
 * to the shared messages list and starts loadMessages, and a swipe calls it again. loadMessages
 * empties the list at once, then after 500 ms refills it from Message.defaultData using the
 * envoyes flag. The flag is read only when that delayed fill runs, so it should be set before the
 * view is created for the first load to use it.
 */
package com.b3g.banking.umnia.Fragments.Message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Adapters.MessageAdapter;
import com.b3g.banking.umnia.Entities.Message;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Widgets.CustomSectionItemDecoration;

import java.util.ArrayList;

public class ListMessagesFragment extends Fragment {
    public Context context;

    public MessageAdapter messageAdapter;
    /**
     * The adapter holds this same list object, so loads clear and refill it in place and then
     * notify; assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<Message> messages = new ArrayList<>();

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public static final int INITIAL_STATE = 0;
    public boolean envoyes;

    public boolean isEnvoyes() {
        return envoyes;
    }

    public void setEnvoyes(boolean envoyes) {
        this.envoyes = envoyes;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_list_messages, container, false);

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        // Built before loadMessages runs, because loadMessages notifies the adapter as its second
        // step.
        messageAdapter = new MessageAdapter(context, messages);
        recyclerView.setAdapter(messageAdapter);
        CustomSectionItemDecoration dividerItemDecoration = new CustomSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen._30sdp), true, () -> {
        });
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Runs after swipeRefresh and the adapter are assigned, since loadMessages uses both.
        loadMessages();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });

        return view;
    }

    // LOAD MESSAGES
    public final void loadMessages() {
        messages.clear();
        // Clearing and notifying first shows an empty list while the spinner runs.
        messageAdapter.notifyDataSetChanged();
        try {
            swipeRefresh.setRefreshing(true);

            // Posting on the recycler view runs the fill on the main thread after 500 ms.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the fragment is no longer visible when the delay ends, nothing is
                        // filled and the spinner is not stopped here.
                        if (isVisible()) {
                            Message.defaultData(messages, envoyes);
                            messageAdapter.notifyDataSetChanged();
                            swipeRefresh.setRefreshing(false);
                        }
                    } catch (Exception error) {
                        // do nothing
                    }
                }
            }, 500);

        } catch (Exception error) {
            // do nothing
        }
    }

}
