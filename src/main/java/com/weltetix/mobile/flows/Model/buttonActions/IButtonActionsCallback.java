/*
 * Callback for a button press, receiving the button key and the form inputs as a list of string
 * maps.
 */
package com.weltetix.mobile.flows.Model.buttonActions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

public interface IButtonActionsCallback {
    void callback(Context context, String buttonKey, ArrayList<Map<String,String>> inputs);

}
