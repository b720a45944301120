/*
 * A drop-down form component: a read-only text field with an arrow opens a dialog that lists
 * display texts, with an optional search box. Picking an entry looks up its value, stores it,
 * registers the component in ProcessRenderer.views and notifies ProcessRenderer. If a linked
 * select (componentRefresh) is an FMCSelect, a pick triggers getRefreshValuesApi, which fetches
 * that select's options from the resource API filtered by the picked value. While the request
 * runs, a progress bar replaces the target's text field until setSpinnerValues installs the new
 * maps and adapter. The isRefresh flag decides whether the dialog rebuilds its adapter from the
 * maps or reuses the one from setSpinnerValues.
 */
package com.weltetix.mobile.core.Select;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.core.textfield.FMCTextField;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.SelectRessourcesResponse;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ApiInterface;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.weltetix.mobile.flows.Rendrer.Session;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FMCSelect extends FMCComponent {

    /**
     * Display text to value; its key order is the order of the dialog list, and a repeated text
     * keeps only the last value put.
     */
    public LinkedHashMap<String, String> libeletoValue = new LinkedHashMap<>();
    /**
     * Reverse of libeletoValue, used by SetValue to show the text for a stored value; the two maps
     * are always replaced together.
     */
    public LinkedHashMap<String, String> valuetoLibele = new LinkedHashMap<>();
    public Context mContext;
    public ArrayAdapter<String> adapter;
    public ListView listView;
    public DataSourceEnum dataSource;
    public String spinnerId;
    public EditText searching;
    /**
     * Read each time the dialog opens, so it must be set to true before a click for the search box
     * to show.
     */
    public Boolean searchingVisibility = false;
    public Dialog dialog;
    public RelativeLayout relativeLayout;
    /**
     * When true, opening the dialog reuses the adapter built by setSpinnerValues instead of
     * building one from libeletoValue.
     */
    public Boolean isRefresh = false;
    public ProgressBar progressBar;
    public String jsIdRefreshedFMCTexfield;
    public ArrayList<String> listRefreshed ;
    public  FMCTextField fmcTextField;
    public FMCLabel erreurLabel;
    public String jsScript;
    /**
     * Shared by every request this instance sends; entries stay between calls and a repeated key
     * is overwritten.
     */
    public HashMap<String,String> queryMap;
    public FMCSelect(Context mContext,Boolean isRefresh, LinkedHashMap<String, String> libeletoValue, LinkedHashMap<String,String> valuetoLibele , String hint, String defaultValue) {
        super(mContext);
        this.mContext = mContext;
        queryMap = new HashMap<>();
        this.libeletoValue = libeletoValue;
        this.valuetoLibele = valuetoLibele;
        this.isRefresh = isRefresh;
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        relativeLayout.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        // ProgressBar pour indiquer le chargement du contenu
        progressBar = new ProgressBar(mContext);
        RelativeLayout.LayoutParams progressBarLayoutParams =new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen._20sdp), getResources().getDimensionPixelOffset(R.dimen._20sdp));
        progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(progressBarLayoutParams);
        progressBar.setVisibility(View.GONE);

        // validationErrorText comes from the base class as it stands at construction; setErreur
        // later replaces the label text.
        erreurLabel = new FMCLabel(mContext, "*" + validationErrorText, "erreur");
        erreurLabel.setVisibility(View.GONE);
        fmcTextField = new FMCTextField(mContext, hint, defaultValue, true);
        // Copies the key as it is now; setKey keeps the two keys in step afterwards.
        fmcTextField.key = key;
        fmcTextField.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        fmcTextField.setGravity(Gravity.CENTER_VERTICAL);
        // The field cannot take focus or typing, so a click is the only way to change the value.
        fmcTextField.textField.setFocusable(false);
        fmcTextField.textField.setClickable(true);
        adapter = null;
        fmcTextField.textField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
        fmcTextField.textField.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every click, and searching and listView then point at
                // that dialog's views.
                dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.dialog_searchable_spinner);
                int height  = mContext.getResources().getDisplayMetrics().heightPixels;
                // The dialog is 85% of the screen width, e.g. 1080 px gives (int) 918.0 = 918 px,
                // and its height wraps the content.
                int width   = (int)(mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides any open keyboard before the dialog covers the field.
                imm.hideSoftInputFromWindow(fmcTextField.textField.getWindowToken(), 0);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                searching = dialog.findViewById(R.id.edittext);
                if (searchingVisibility == false) {
                    searching.setVisibility(View.GONE);
                }
                listView = dialog.findViewById(R.id.listView);
                TextView textView = dialog.findViewById(R.id.textView);
                textView.setText(hint);

                ArrayList<String> al = new ArrayList<String>();
                al.addAll(FMCSelect.this.libeletoValue.keySet());
                // With isRefresh true the adapter from setSpinnerValues is used; if that has not
                // run yet the adapter is null and the list is empty.
                if (isRefresh == false){
                    adapter = new ArrayAdapter<String>(mContext,android.R.layout.simple_list_item_1, al);
                }
                listView.setAdapter(adapter);

                searching.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Uses ArrayAdapter's own filter on its items; the null check covers the
                        // empty list before any refresh.
                        if (adapter != null)
                            adapter.getFilter().filter(s);

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                        // getItem reads the adapter's current, possibly filtered, items, so the
                        // position matches what was tapped; the text is then mapped back to its
                        // value.
                        selectedValue =FMCSelect.this.libeletoValue.get(adapter.getItem(position));
                        // Keeps the base class's dataField and the text field's selectedValue
                        // equal to the picked value; Validate reads the latter.
                        dataField = fmcTextField.selectedValue =  selectedValue;
                        // Re-registers under the current key before the change notice so the
                        // renderer sees this component and flowComponent.
                        ProcessRenderer.views.put(key, new ViewData(flowComponent, FMCSelect.this, key));
                        fmcTextField.setText(adapter.getItem(position));
                        ProcessRenderer.onComponentDataChanged(FMCSelect.this);
                        String selectedItem = selectedValue;
                        dialog.dismiss();
                        erreurLabel.setVisibility(View.GONE);
                        // Only a linked FMCSelect is reloaded, because getRefreshValuesApi casts
                        // componentRefresh to FMCSelect.
                        if (componentRefresh != null){
                            if (componentRefresh instanceof FMCSelect)
                            getRefreshValuesApi();
                        }

                    }

                });
            }



        });


        relativeLayout.addView(fmcTextField);
        relativeLayout.addView(progressBar);
        this.setOrientation(LinearLayout.VERTICAL);
        this.addView(relativeLayout);
        this.addView(erreurLabel);

    }

    /**
     * Shows the text mapped to the value. A value missing from valuetoLibele leaves the field
     * blank but still becomes selectedValue. Unlike a list pick, dataField and the text field's
     * selectedValue are not changed.
     */
    @Override
    public void SetValue(String value) {
        fmcTextField.setText(valuetoLibele.get(value));
        selectedValue = value;
        ProcessRenderer.views.put(key, new ViewData(flowComponent, FMCSelect.this, key));
        ProcessRenderer.onComponentDataChanged(FMCSelect.this);
    }

    /**
     * Reloads fmcSelect's options using this instance's filter name and the given value, then
     * re-applies fmcSelect's existing value so its text shows under the new maps.
     */
    public void SetValueRessRefresh(String value, FMCSelect fmcSelect ){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Session.resourcesBaseURL + "/form/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        LinkedHashMap<String, String> libeletoValuerefreshed;
        libeletoValuerefreshed = new LinkedHashMap<>();
        LinkedHashMap<String,String> valuetoLibelerefreshed = new LinkedHashMap<>();

        ApiInterface api = retrofit.create(ApiInterface.class);
        queryMap.put(filter, value);
        queryMap.put("limit", "999999999");

        // Builds the request from fmcSelect's resource, this instance's queryMap and the session
        // headers.
        Call<ArrayList<SelectRessourcesResponse>> call = api.getAgenceByVille(Session.headersMap, fmcSelect.ressource, queryMap);
        // Hides and clears the target field during the request; setSpinnerValues or onFailure
        // makes it visible again.
        fmcSelect.fmcTextField.setVisibility(View.GONE);
        fmcSelect.progressBar.setVisibility(View.VISIBLE);

        fmcSelect.fmcTextField.textField.getText().clear(); // VIDER LE FMC TEXT FIELD
        // Retrofit on Android runs these callbacks on the main thread, so they can update views
        // directly.
        call.enqueue(new Callback<ArrayList<SelectRessourcesResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<SelectRessourcesResponse>> call, Response<ArrayList<SelectRessourcesResponse>> response) {
                // response.body() is null for an unsuccessful HTTP response, and the list is then
                // left empty.
                if (response.body() != null)
                for (SelectRessourcesResponse selectRessourcesResponse : response.body()) {
                    // Labels go through ProcessRenderer.translateProcess before being stored, so
                    // both maps hold translated text.
                    libeletoValuerefreshed.put(ProcessRenderer. translateProcess(selectRessourcesResponse.getData().getLabel()), selectRessourcesResponse.getData().getValue());
                    valuetoLibelerefreshed.put(selectRessourcesResponse.getData().getValue(),  ProcessRenderer.translateProcess(selectRessourcesResponse.getData().getLabel()));
                }
                // Installs the new maps even when the response was empty, which leaves the target
                // with no options.
                fmcSelect.setSpinnerValues(libeletoValuerefreshed, valuetoLibelerefreshed);
                if (!fmcSelect.selectedValue.equals("")){
                        fmcSelect.SetValue(fmcSelect.selectedValue);
                }
            }



            @Override
            public void onFailure(Call<ArrayList<SelectRessourcesResponse>> call, Throwable t) {

                String errorMessage = t.getMessage();
                // On failure the progress bar is swapped back, but the target keeps its old
                // options and its cleared text.
                fmcSelect.progressBar.setVisibility(View.GONE);
                fmcSelect.fmcTextField.setVisibility(View.VISIBLE);

            }

        });
    }

    @Override
    public Boolean Validate() {
        // Checks the text field's selected value, which only a list pick sets; a non-required
        // select always passes.
        if (isRequired) {
            if (fmcTextField.GetSelectedValue().length() > 0) {
                return true;
            } else {
                setErreur(requiredErrorMessage);
                return false;
            }
        }
        return true;
    }
    // Reloads the values of the linked select, filtered by this select's value
    public void getRefreshValuesApi() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Session.resourcesBaseURL + "/form/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        LinkedHashMap<String, String> libeletoValuerefreshed;
        libeletoValuerefreshed = new LinkedHashMap<>();
        LinkedHashMap<String,String> valuetoLibelerefreshed = new LinkedHashMap<>();

        ApiInterface api = retrofit.create(ApiInterface.class);
        // Uses the linked select's filter name with this select's value, e.g. the linked filter
        // name mapped to the value just picked here.
        queryMap.put(componentRefresh.filter, selectedValue);
        queryMap.put("limit", "999999999");

        // The request is sent for the linked select's resource, and its field is hidden and
        // cleared while it runs.
        Call<ArrayList<SelectRessourcesResponse>> call = api.getAgenceByVille(Session.headersMap, (componentRefresh).ressource, queryMap);
        ((FMCSelect)componentRefresh).fmcTextField.setVisibility(View.GONE);
        ((FMCSelect)componentRefresh).progressBar.setVisibility(View.VISIBLE);


        ((FMCSelect)componentRefresh).fmcTextField.textField.getText().clear(); // VIDER LE FMC TEXT FIELD

        call.enqueue(new Callback<ArrayList<SelectRessourcesResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<SelectRessourcesResponse>> call, Response<ArrayList<SelectRessourcesResponse>> response) {
                if (response.body() != null)
                for (SelectRessourcesResponse selectRessourcesResponse : response.body()) {
                    libeletoValuerefreshed.put(ProcessRenderer. translateProcess(selectRessourcesResponse.getData().getLabel()), selectRessourcesResponse.getData().getValue());
                    valuetoLibelerefreshed.put(selectRessourcesResponse.getData().getValue(),  ProcessRenderer.translateProcess(selectRessourcesResponse.getData().getLabel()));
                }
                ((FMCSelect)componentRefresh).setSpinnerValues(libeletoValuerefreshed, valuetoLibelerefreshed);
                // Keeps the linked select's value only if it is among the new options. Otherwise
                // its value fields are set to "". Either way SetValue runs to refresh its text and
                // notify the renderer.
                if (!((FMCSelect)componentRefresh).selectedValue.equals("")){
                    if (!((FMCSelect)componentRefresh).valuetoLibele.containsKey(((FMCSelect)componentRefresh).selectedValue)) {
                        ((FMCSelect)componentRefresh).dataField = ((FMCSelect)componentRefresh).fmcTextField.selectedValue = "";
                        ((FMCSelect)componentRefresh).selectedValue = "";
                    }
                    componentRefresh.SetValue( ((FMCSelect)componentRefresh).selectedValue);
                }
            }



            @Override
            public void onFailure(Call<ArrayList<SelectRessourcesResponse>> call, Throwable t) {

                String errorMessage = t.getMessage();
                ((FMCSelect)componentRefresh).progressBar.setVisibility(View.GONE);
                ((FMCSelect)componentRefresh).fmcTextField.setVisibility(View.VISIBLE);

            }

        });

    }





    public void setErreur(String error) {
        // Adds the same "*" prefix the constructor uses and shows the label; a list pick hides it
        // again.
        erreurLabel.label.setText("*" + error);
        erreurLabel.setVisibility(VISIBLE);
    }
    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        // Passes the flow component to the inner text field and re-registers under the current
        // key, so setKey should run first for the entry to land under the right key.
        this.flowComponent = flowComponent;
        if (fmcTextField != null)
            fmcTextField.flowComponent = flowComponent;
        ProcessRenderer.views.put(key, new ViewData(flowComponent, FMCSelect.this, key));
    }
    public void setHint(String hint) {
        // A null or blank hint re-applies the text field's current hint instead of clearing it.
        if (hint == null || hint.trim().isEmpty())
            fmcTextField.SetHint(fmcTextField.hint);
        else
            fmcTextField.SetHint(hint);
    }
    public void setKey(String key) {
        if(fmcTextField != null)
            fmcTextField.key = key;
        this.key = key;
    }
    @Override
    public String GetSelectedValue() {
        return selectedValue;
    }

    @Override
    public String GetSelectedText() {
        return selectedValue;
    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public void Refresh(String args) {}

    @Override
    public void setDisabled() {
        // A disabled text field gets no clicks, so the dialog can no longer be opened.
        fmcTextField.textField.setEnabled(false);
    }

    /**
     * Replaces both maps and builds a new adapter in the maps' key order. It sets isRefresh so
     * later dialog openings reuse this adapter, then swaps the progress bar back to the field. A
     * dialog already open keeps its old list.
     */
    public void setSpinnerValues(LinkedHashMap<String, String> libeletoValue,LinkedHashMap<String,String> valuetoLibele  ){
        this.libeletoValue = libeletoValue;
        this.valuetoLibele = valuetoLibele;
        ArrayList<String> al = new ArrayList<String>();
        al.addAll(libeletoValue.keySet());
        isRefresh = true;
        listRefreshed = al;
        Gson gson = new Gson();
        String json = gson.toJson(al);
        adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, al);
        progressBar.setVisibility(View.GONE);
        fmcTextField.setVisibility(View.VISIBLE);
    }
    /**
     * Possible origins of the options, held in the dataSource field.
     */
    public enum DataSourceEnum
    {
        VALUES,
        RESOURCE,
        CUSTOM
    }
}
