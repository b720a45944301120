/*
 * Gets a flow button's key and the inputs it collected. Only the login key starts LoginActivity,
 * and every key-value pair of every input map is copied onto the intent.
 */
package com.b3g.banking.umnia.ButtonActionsLogic;

import android.content.Context;
import android.content.Intent;

import com.b3g.banking.umnia.Activities.login.LoginActivity;
import com.weltetix.mobile.flows.Model.buttonActions.IButtonActionsCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * The app's side of the flow's custom-event buttons (the flow screen closes after them): "login"
 * opens the login screen, with each entry of the button's data as an extra (RADICAL prefills the
 * identifier of the account just opened).
 */
public class ButtonActions implements IButtonActionsCallback {
    @Override
    public void callback(Context context, String buttonKey, ArrayList<Map<String, String>> inputs) {
        // The key is compared ignoring case, so "LOGIN" also matches. Any other key does nothing
        // here.
        if ("login".equalsIgnoreCase(buttonKey)) {
            Intent intent = new Intent(context, LoginActivity.class);
            for (Map<String, String> input : inputs) {
                for (Map.Entry<String, String> entry : input.entrySet()) {
                    // If a key appears in more than one map, the value from the last map wins,
                    // because putExtra overwrites the earlier one.
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            context.startActivity(intent);
        }
    }
}
