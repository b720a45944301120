/*
 * At creation the base init runs, CGU.defaultAboutData fills the abouts list, and a CguAdapter
 * shows that list with this activity as its listener. Among the listener methods only scrollTo
 * acts; data changes and detail requests are ignored. Back, from the toolbar or the system, starts
 * a new instance of the screen to return to, plays a slide transition and finishes this one.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Adapters.CguAdapter;
import com.b3g.banking.umnia.Entities.CGU;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

/**
 * About the bank, read from the about_&lt;language&gt; asset; back returns to the login or home
 * screen it was opened from (extra FROM).
 */
public class AboutActivity extends BaseActivities implements CguAdapter.OnDataChangeListener {

    public final ArrayList<CGU> abouts = new ArrayList<>();
    public String fromActivity;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        init();
        // FROM may be absent; a null value then fails the MAIN test in onBackClicked, and back
        // leads to login.
        fromActivity = getIntent().getStringExtra("FROM");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list is filled before the adapter is built around the same list instance.
        CGU.defaultAboutData(context, abouts);
        CguAdapter adapter = new CguAdapter(context, abouts);
        adapter.setOnDataChangeListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataChanged() {
    }

    /** Brings the opened entry to the top. */
    @Override
    public void scrollTo(int position) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 20);
    }

    @Override
    public void showDetail(Object object) {
    }

    public void onBackClicked(View view) {
        startActivity(new Intent(context, Enums.FROM_ACTIVITY.MAIN.toString().equals(fromActivity)
                ? MainActivity.class : LoginActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back never just pops this activity; it always goes
        // through onBackClicked.
        onBackClicked(null);
    }
}
