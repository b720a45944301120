/*
 * Help and assistance screen whose back action depends on the "FROM" extra: login or main screen
 * when that extra names them, otherwise it just closes.
 */
package com.b3g.banking.umnia.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.b3g.banking.umnia.R;
import com.b3g.banking.umnia.Tools.Enums;

public class AideAssistanceActivity extends BaseActivities {

    /**
     * Null when no "FROM" extra was given, as when the activation screen opens this one.
     */
    public String fromActivity=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aide_assistance);
        context = this;
        if(getIntent().getExtras() != null){
            fromActivity = getIntent().getStringExtra("FROM");
        }
    }

    public void onBackClicked(View v) {
        // With "FROM" set, the matching screen opens for login or main, and the slide animation
        // plays even for other values; in every case this screen finishes.
        if(fromActivity!=null){
            if(fromActivity.equals(Enums.FROM_ACTIVITY.LOGIN.toString())){
                startActivity(new Intent(context, LoginActivity.class));
            }
            else if(fromActivity.equals(Enums.FROM_ACTIVITY.MAIN.toString())){
                startActivity(new Intent(context, MainActivity.class));
            }
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClicked(null);
    }

}
