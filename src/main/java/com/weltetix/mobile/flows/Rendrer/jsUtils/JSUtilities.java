/*
 * Runs small script snippets in a fresh JavaScript-enabled WebView and returns their results
 * through this package's callback interfaces. Each public method wraps the snippet in an
 * immediately invoked function that declares a result variable and returns it. Most of them also
 * declare a data object built from current form field values, which getJSFieldsData gathers from
 * ProcessRenderer.views. The result arrives asynchronously as JSON text, which each method
 * converts into a Boolean, string, file model or list of maps before calling back. WebView objects
 * must be created and used on the UI thread, so callers must invoke these methods there.
 */
package com.weltetix.mobile.flows.Rendrer.jsUtils;

import app.db.StringUtils;

import android.content.Context;
import android.util.JsonReader;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.FlowFieldsDatum;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.weltetix.mobile.flows.Rendrer.jsUtils.models.FileModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class JSUtilities {
    /**
     * Used only to construct the WebView that each call creates; the object keeps no other state.
     */
    public Context context;


    public JSUtilities(Context context) {
        this.context = context;
    }

    /**
     * Collects key and current value pairs for every rendered view whose component key appears
     * anywhere in the script text. Matching is by plain substring, so key age also matches a
     * script that mentions page. Views without a component, without a type, or with a blank value
     * are left out, so data never receives empty or whitespace-only values.
     */
    private ArrayList<FlowFieldsDatum> getJSFieldsData(String jsFunction) {
        ArrayList<FlowFieldsDatum> flowFieldsData = new ArrayList<>();
        for (Map.Entry<String, ViewData> entry : ProcessRenderer.views.entrySet()) {
            ViewData viewData = entry.getValue();
            if (viewData == null) continue;
            FlowComponent component = viewData.component;
            if (component == null) continue;
            String key = component.key;
            if (jsFunction.contains(key)) {
                if (viewData.component.type == null) continue;
                String data = ProcessRenderer.getViewDataValue(viewData);
                if (data == null || data.trim().isEmpty())
                    continue;
                flowFieldsData.add(new FlowFieldsDatum(key, data));
            }
        }
        return flowFieldsData;
    }


    /**
     * Runs the validation snippet with input bound to value and data bound to the referenced field
     * values; the snippet must set valid. The callback gets true with a null message, false with
     * the raw result text as the message, or null when the result is neither.
     */
    public void customValidation(String value, String validation, ICustomValidationCallback callback) {
        String props = "";
        String comma = "";

        // Field values are gathered only when the snippet uses data[ indexing; otherwise data is
        // an empty object. Example: fields name=Ann and age=30 give props "name":"Ann","age":"30",
        // so every entry in data is a string.
        if (validation.contains("data[")) {
            ArrayList<FlowFieldsDatum> flowFieldsData = getJSFieldsData(validation);
            for (FlowFieldsDatum datum : flowFieldsData) {
                String prop = datum.fieldId;
                String val = datum.data;
                if (prop != null && val != null) {
                    // The value is written as an escaped JSON string so it stays a string literal in the script
                    props = props + comma + "\"" + prop + "\":" + new Gson().toJson(val);
                    comma = ",";
                }
            }
        }

        // The newline before return stops a trailing line comment in the snippet from hiding the
        // return statement. input holds the value as a JSON string literal.
        String jsFunc = "(function() {"
                + "var valid = false ; var input = " + new Gson().toJson(value) + ";"
                + "var data = {" + props + "};"
                + validation
                + "\n return valid; })();";

        WebView myWebView = new WebView(context);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.evaluateJavascript(jsFunc, null);

        myWebView.evaluateJavascript(jsFunc, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                JsonReader reader = new JsonReader(new StringReader(value));
                reader.setLenient(true);
                Boolean valid = null;
                // The test is a substring check on the JSON text, and true is tested before false.
                // A result of true, or any string result containing true, counts as valid.
                if (value.contains("true")) {
                    valid = true;
                    // A passed validation carries no message
                    value = null;
                }
                else if (value.contains("false"))
                    valid = false;
                else
                    valid = null;
                callback.callback(valid, value);
            }
        });
    }
    /**
     * Runs a snippet expected to assign file an object with name, extention and base64 fields,
     * then parses the returned JSON into a FileModel with Gson. No data object is offered to this
     * snippet.
     */
    public void downloadFileLogic(String jsFunction, IDownloadCallback callback) {
        jsFunction = "(function() {"
                + StringUtils.concat("var file;\n", jsFunction)
                + "\n return file; })();";

        WebView myWebView = new WebView(context);
        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.evaluateJavascript(jsFunction, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                JsonReader reader = new JsonReader(new StringReader(value));
                reader.setLenient(true);
                FileModel file = new Gson().fromJson(value, FileModel.class);
                callback.callback(file);
            }
        });
    }



    /**
     * Works like customValidation, but the snippet sets show and there is no input variable. The
     * callback gets true, false or null under the same substring test.
     */
    public void getJsBoolValue(String jsFunction, IBoolCallback callback) {
        String props = "";
        String comma = "";
        if (jsFunction.contains("data[")) {

            ArrayList<FlowFieldsDatum> flowFieldsData = getJSFieldsData(jsFunction);
            for (FlowFieldsDatum datum : flowFieldsData) {
                String prop = datum.fieldId;
                String val = datum.data;
                if (prop != null && val != null) {
                    // The value is written as an escaped JSON string so it stays a string literal in the script
                    props = props + comma + "\"" + prop + "\":" + new Gson().toJson(val);
                    comma = ",";
                }
            }
        }
        jsFunction = "(function() {"
                + "var show = false ;"
                + "var data = {" + props + "};"
                + jsFunction
                + "\n return show; })();";

        WebView myWebView = new WebView(context);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.evaluateJavascript(jsFunction, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                JsonReader reader = new JsonReader(new StringReader(value));
                reader.setLenient(true);
                Boolean show = null;
                if (value.contains("true"))
                    show = true;
                else if (value.contains("false"))
                    show = false;
                else
                    show = null;
                callback.callback(show);
            }
        });
    }


    /**
     * The snippet must set values to a JSON string, because the wrapper returns
     * JSON.parse(values). For example, '[{"id":"1","text":"A"}]' reaches the callback as one map
     * with keys id and text, and LinkedHashMap keeps that source order.
     */
    public void getJsSelectValues(String jsFunction, ISelectValuesCallback callback) {
        String props = "";
        String comma = "";
        if (jsFunction.contains("data[")) {
            ArrayList<FlowFieldsDatum> flowFieldsData = getJSFieldsData(jsFunction);
            for (FlowFieldsDatum datum : flowFieldsData) {
                String prop = datum.fieldId;
                String val = datum.data;
                if (prop != null && val != null) {
                    // The value is written as an escaped JSON string so it stays a string literal in the script
                    props = props + comma + "\"" + prop + "\":" + new Gson().toJson(val);
                    comma = ",";
                }
            }
        }

        jsFunction = "(function() {"
                + StringUtils.concat("var values;\n"
                + "var data = {" + props + "};\n", jsFunction)
                + "\n return JSON.parse(values); })();";
        WebView myWebView = new WebView(context);
        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.evaluateJavascript(jsFunction, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                JsonReader reader = new JsonReader(new StringReader(value));
                reader.setLenient(true);
                ArrayList<LinkedHashMap<String, String>> selectValues = new Gson().fromJson(value, new TypeToken<ArrayList<LinkedHashMap<String, String>>>() {
                }.getType());
                callback.callback(selectValues);
            }
        });
    }


    /**
     * The snippet sets value; the returned JSON text is reduced to plain text before the callback
     * runs.
     */
    public void getJsStringValue(String jsFunction, IDefaultValueCallback callback) {
        String props = "";
        String comma = "";
        if (jsFunction.contains("data[")) {
            ArrayList<FlowFieldsDatum> flowFieldsData = getJSFieldsData(jsFunction);
            for (FlowFieldsDatum datum : flowFieldsData) {
                String prop = datum.fieldId;
                String val = datum.data;
                if (prop != null && val != null) {
                    // The value is written as an escaped JSON string so it stays a string literal in the script
                    props = props + comma + "\"" + prop + "\":" + new Gson().toJson(val);
                    comma = ",";
                }
            }
        }

        jsFunction = "(function() {"
                + StringUtils.concat("var value;\n"
                + "var data = {" + props + "};\n", jsFunction)
                + "\n return value; })();";
        WebView myWebView = new WebView(context);
        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.evaluateJavascript(jsFunction, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                JsonReader reader = new JsonReader(new StringReader(value));
                reader.setLenient(true);
                // Every double quote is removed, including quotes inside the text, so "abc"
                // becomes abc. A null result, or the string null, becomes an empty string.
                value = value.replaceAll("\"", "");
                if (value.equals("null"))
                    value = "";
                callback.callback(value);
            }
        });

    }
}
