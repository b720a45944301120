/*
 * Receives a list of ordered string-to-string maps, one per entry.
 */
package com.weltetix.mobile.flows.Rendrer.jsUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface ISelectValuesCallback {
    void callback(ArrayList<LinkedHashMap<String, String>> values);
}
