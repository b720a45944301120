/*
 * Shows the terms list in a vertical RecyclerView and, on back, sends the user to a screen chosen
 * from the "FROM" extra and the stored customer id. onCreate reads the origin and fills CGUs
 * through CGU.defaultData. It hands that list to a CguAdapter whose data-change listener is a
 * CguListener bound to this activity. Both the on-screen back button and the system back key go
 * through onBackClicked, which starts the next screen and finishes this one.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.Adapters.CguAdapter;
import com.b3g.banking.umnia.Constants.AppConstants;
import com.b3g.banking.umnia.Entities.CGU;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;

import java.util.ArrayList;

import app.listeners.CguListener;

public class CGUActivity extends BaseActivities {

    public RecyclerView recyclerView;
    public CguAdapter adapter;
    /**
     * Origin tag taken from the "FROM" extra; it stays null when the intent carries no extras.
     */
    public String fromActivity = null;
    public ArrayList<CGU> CGUs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgu);
        //  set context
        context = this;

        Intent intent = getIntent();
        if (intent.getExtras() != null)
            fromActivity = intent.getStringExtra("FROM");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The list is filled before the adapter is built, so the adapter's first bind already sees
        // the default entries.
        CGU.defaultData(context, CGUs);
        adapter = new CguAdapter(context, CGUs);
        recyclerView.setAdapter(adapter);

        adapter.setOnDataChangeListener(new CguListener(CGUActivity.this));
    }

    public void onBackClicked(View view) {
        // Replacing null with a text value lets the equals calls below run without a null
        // receiver.
        if (fromActivity == null) {
            fromActivity = "null";
        }
        if (fromActivity != null) {
            // The activation origin is checked first; for any other origin a missing customer id
            // sends the user to login.
            if (fromActivity.equals(Enums.FROM_ACTIVITY.ACTIVATION.toString())) {
                startActivity(new Intent(context, ActivationCompteActivity.class));
            } else if (fromActivity.equals(Enums.FROM_ACTIVITY.LOGIN.toString()) || AppConstants.CUSTOMER_ID == null) {
                startActivity(new Intent(context, LoginActivity.class));
            } else if (fromActivity.equals(Enums.FROM_ACTIVITY.MAIN.toString()) || AppConstants.CUSTOMER_ID != null) {
                startActivity(new Intent(context, MainActivity.class));
            }
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Passing a null view is fine because onBackClicked never reads its argument.
        onBackClicked(null);
    }
}
