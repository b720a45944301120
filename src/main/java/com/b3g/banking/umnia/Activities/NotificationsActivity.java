/*
 * loadNews asks NewsServices for the news and refills one list that an inline RecyclerView adapter
 * reads, showing an empty-state text when nothing remains. A swipe calls loadNews again. Back
 * always opens MainActivity and finishes this screen, and pause and resume pass through
 * AppInactiveSession and AppTools.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Models.B3GResponseListNewsViewModel;
import com.b3g.banking.umnia.Models.NewsViewModel;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Services.ApiService;
import com.b3g.banking.umnia.Services.NewsServices;
import com.b3g.banking.umnia.Tools.AppInactiveSession;
import com.b3g.banking.umnia.Tools.AppTools;
import com.b3g.banking.umnia.Tools.Enums;
import com.b3g.banking.umnia.Tools.Session;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bank's notifications (its news): title, date and text of each.
 */
public class NotificationsActivity extends BaseActivities {

    /**
     * Shared by the adapter and loadNews; it is only cleared and refilled in place.
     */
    public final ArrayList<NewsViewModel> news = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyText;
    public RecyclerView.Adapter<NewsViewHolder> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        init();
        emptyText = findViewById(R.id.txt_no_data);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // An anonymous adapter bound to the news field, so a notifyDataSetChanged after each
        // refill is all it needs.
        adapter = new RecyclerView.Adapter<NewsViewHolder>() {
            @NonNull
            @Override
            public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new NewsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
                NewsViewModel item = news.get(position);
                holder.titleText.setText(item.getTitle());
                holder.dateText.setText(AppTools.writeDateFormatDateString(item.getDateCreate()));
                // The full text is preferred; the short one appears only when full is null, not
                // when it is empty.
                holder.descriptionText.setText(item.getFull() != null ? item.getFull() : item.getShort());
            }

            @Override
            public int getItemCount() {
                return news.size();
            }
        };
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this::loadNews);
        // The first load starts with the screen; later ones come from the swipe.
        loadNews();
    }

    public final void loadNews() {
        swipeRefresh.setRefreshing(true);
        ApiService.initRetrofit().create(NewsServices.class).getNews(AppConstants.X_TOKEN)
                .enqueue(new Callback<B3GResponseListNewsViewModel>() {
                    @Override
                    public void onResponse(Call<B3GResponseListNewsViewModel> call, Response<B3GResponseListNewsViewModel> response) {
                        swipeRefresh.setRefreshing(false);
                        // Any response clears the list first, so a failed status or a null result
                        // leaves it empty and shows the empty text.
                        news.clear();
                        if (response.body() != null && Enums.RESPONSE_STATE.SUCCESS.toString().equals(response.body().getStatusCode())
                                && response.body().getResult() != null) {
                            news.addAll(response.body().getResult());
                        }
                        adapter.notifyDataSetChanged();
                        emptyText.setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<B3GResponseListNewsViewModel> call, Throwable t) {
                        // A network failure keeps what was shown before, and shows the empty text
                        // only if the list was already empty.
                        swipeRefresh.setRefreshing(false);
                        emptyText.setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /** One notification's row. */
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so binding does not search the view again.
         */
        public final TextView titleText, dateText, descriptionText;

        /**
         * The ids must exist in item_notification, or these fields stay null and binding fails.
         */
        public NewsViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txt_title);
            dateText = view.findViewById(R.id.txt_date);
            descriptionText = view.findViewById(R.id.txt_description);
        }
    }

    public void onBackClicked(View view) {
        // Back opens MainActivity rather than the screen below, then finishes this one.
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same route.
        onBackClicked(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A Session built on this activity is handed to AppInactiveSession each time the screen
        // pauses.
        AppInactiveSession.activityPaused(new Session(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hands this activity to AppTools.activityPaused.
        AppTools.activityPaused(this);
    }
}
