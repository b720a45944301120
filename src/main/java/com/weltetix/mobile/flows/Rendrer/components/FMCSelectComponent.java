/*
 * Builds an FMCSelect dropdown from a FlowComponent description and hands it to the renderer.
 * setup() picks a builder from the dataSrc string ("resource", "custom", "json", or the values
 * builder for anything else). Each builder creates fresh label→value and value→label maps and a
 * new FMCSelect over them. setup() then applies the placeholder and disabled state. In the
 * resource path without refreshOn, options arrive asynchronously through Retrofit and the callback
 * fills the same map instances. setup() must run before getComponent(), which returns null until
 * then.
 */
package com.weltetix.mobile.flows.Rendrer.components;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Select.FMCSelect;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.SelectRessourcesResponse;
import com.weltetix.mobile.flows.Model.Value;
import com.weltetix.mobile.flows.Rendrer.ApiInterface;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.weltetix.mobile.flows.Rendrer.Session;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FMCSelectComponent extends FMCBaseComponents {

    private static final String TAG = "FMCSelectComponent";
    private FMCSelect fmcSelect;

    /**
     * Maps option labels to values in insertion order, so options keep their source order. A
     * repeated label overwrites the earlier value here, while valuetoLibele keeps both entries.
     */
    private LinkedHashMap<String, String> mapLibeletoValue = new LinkedHashMap<>();
    private LinkedHashMap<String, String> valuetoLibele = new LinkedHashMap<>();

    public FMCSelectComponent(Context context, FlowComponent flowComponent) {
        super(context, flowComponent);
    }

    @Override
    public FMCComponent getComponent() {
        // Stamps the flow key on every call; this also covers the json builder, which does not set
        // flowFieldId itself.
        if (fmcSelect != null && flowComponent != null)
            ((FMCComponent) fmcSelect).flowFieldId = flowComponent.getKey();

        return fmcSelect;
    }

    @Override
    public void setup() {
        // The comparison is exact and case-sensitive, so "Resource", an empty string or null all
        // fall through to createTypeValues().
        if (flowComponent.getDataSrc() != null && !flowComponent.getDataSrc().isEmpty()) {
            if (flowComponent.getDataSrc().equals("resource")) {
                createTypeResouce();
            } else if (flowComponent.getDataSrc().equals("custom")) {
                createTypeCustom();
            } else if (flowComponent.getDataSrc().equals("json")) {
                createTypeJson();
            } else {
                createTypeValues();
            }
        } else {
            createTypeValues();
        }

        // A placeholder under attributes wins and is used untranslated; only the top-level
        // placeholder goes through translateProcess.
        if (flowComponent.getAttributes() != null && flowComponent.getAttributes().getPlaceholder() != null) {
            fmcSelect.placeHolder = flowComponent.getAttributes().getPlaceholder().trim();
            fmcSelect.setHint(fmcSelect.placeHolder);
        } else if (flowComponent != null && flowComponent.getPlaceholder() != null) {
            String txImageType = ProcessRenderer.translateProcess(flowComponent.getPlaceholder().trim());
            if (txImageType != null && !txImageType.isEmpty()) {
                // In Arabic mode, a translation equal to its input counts as no match. It is
                // retried with the first letter upper-cased and the rest lower-cased, e.g. "CITY"
                // → "City".
                if (ProcessRenderer.defaultLanguage == ProcessRenderer.DefaultLanguage.ARABIC) {
                    String tmm = flowComponent.getPlaceholder().trim();
                    if (txImageType.equals(tmm))
                        txImageType = ProcessRenderer.translateProcess(tmm.substring(0, 1).toUpperCase() + tmm.substring(1).toLowerCase());
                }
            }
            // Assigned even when the translation came back null or empty.
            fmcSelect.placeHolder = txImageType;
            fmcSelect.setHint(txImageType);
        }
        ((FMCComponent) fmcSelect).disabled = flowComponent != null ? flowComponent.getDisabled() : null;
        Boolean disabled = ((FMCComponent) fmcSelect).disabled;
        if (disabled != null && disabled) {
            // Clearing all four relative compound drawables strips any icons from the inner text
            // field of a disabled select.
            fmcSelect.fmcTextField.textField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Creates an empty select and records refreshOn and the resource name on it; no options are
     * loaded here. getData() must not be null.
     */
    private void createTypeCustom() {
        mapLibeletoValue = new LinkedHashMap<String, String>();
        valuetoLibele = new LinkedHashMap<String, String>();

        fmcSelect = new FMCSelect(context, false, mapLibeletoValue, valuetoLibele, label, style);
        fmcSelect.refreshOn = flowComponent.getRefreshOn();
        fmcSelect.ressource = flowComponent.getData().getResource();
        fmcSelect.isInput = flowComponent.isInput();
        ((FMCComponent) fmcSelect).type = flowComponent.getType();
        fmcSelect.flowFieldId = flowComponent.getKey();
    }

    /**
     * Copies json entries into both maps with labels as given, not passed through
     * translateProcess. An absent or empty list yields a select with no options.
     */
    private void createTypeJson() {
        mapLibeletoValue = new LinkedHashMap<String, String>();
        valuetoLibele = new LinkedHashMap<String, String>();

        if (flowComponent.getData().getJson() != null && !flowComponent.getData().getJson().isEmpty()) {
            List<Value> list = flowComponent.getData().getJson();
            for (int i = 0; i < list.size(); i++) {
                mapLibeletoValue.put(list.get(i).label, list.get(i).value);
                valuetoLibele.put(list.get(i).value, list.get(i).label);
            }
        }
        fmcSelect = new FMCSelect(context, false, mapLibeletoValue, valuetoLibele, label, style);
    }

    // when type is resource
    private void createTypeResouce() {
        // Fresh maps are created here and captured by both the select and the response callback
        // below, so the callback fills the same instances the select was built with.
        mapLibeletoValue = new LinkedHashMap<String, String>();
        valuetoLibele = new LinkedHashMap<String, String>();

        // Passes true as the second constructor argument, where the other builders pass false.
        fmcSelect = new FMCSelect(context, true, mapLibeletoValue, valuetoLibele, label, style);


        if (flowComponent.getData().getResource() != null) {

            // Without refreshOn the options are fetched now; with refreshOn (next branch) only the
            // settings needed later are recorded and nothing is fetched.
            if (flowComponent.getRefreshOn() == null || flowComponent.getRefreshOn().equals("")) {

                fmcSelect.dataSource = com.weltetix.mobile.core.Select.FMCSelect.DataSourceEnum.RESOURCE;
                try {
                    // Keeps the text before the first "=", e.g. "city=paris" → "city". A filter
                    // with no "=" makes substring(0, -1) throw, as does a null filter; the catch
                    // then leaves filter unset.
                    fmcSelect.filter = flowComponent.getFilter().substring(0, flowComponent.getFilter().indexOf("=", 0));
                } catch (Exception ex) {
                }
                fmcSelect.requiredErrorMessage = Session.requiredErrorMessage;
                // A new Retrofit instance is built per select, rooted at Session.resourcesBaseURL
                // plus "/form/", with Gson decoding the response.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Session.resourcesBaseURL + "/form/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();


                HashMap<String, String> queryParams = new HashMap<>();
                // Asks for up to 999999999 records in a single request.
                queryParams.put("limit", "999999999");
                ApiInterface apiService = retrofit.create(ApiInterface.class);
                Call<ArrayList<SelectRessourcesResponse>> call = apiService.getVille(Session.headersMap, flowComponent.getData().getResource(), queryParams);
                // The text field stays hidden and the progress bar shown until a response arrives;
                // onFailure restores them.
                fmcSelect.fmcTextField.setVisibility(View.GONE);
                fmcSelect.progressBar.setVisibility(View.VISIBLE);
                // Runs asynchronously, so the search, default, validation and conditional settings
                // below are applied before any response arrives.
                call.enqueue(new Callback<ArrayList<SelectRessourcesResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<SelectRessourcesResponse>> call, Response<ArrayList<SelectRessourcesResponse>> response) {
                        // Retrofit gives a null body for non-2xx responses. In that case, as with
                        // an empty list, the maps are left empty but setSpinnerValues still runs.
                        ArrayList<SelectRessourcesResponse> list = response.body();
                        if (list != null && !list.isEmpty()) {
                            if (flowComponent.getAttributes() != null &&
                                    flowComponent.getAttributes().sortBy != null &&
                                    flowComponent.getAttributes().sortBy.equals("value")) {
                                // List.sort with a Comparator needs API 24. Older devices fall
                                // back to the elements' own natural ordering.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                    list.sort(Comparator.comparing((SelectRessourcesResponse r) -> r.getData().getValue()));
                                } else {
                                    Collections.sort((ArrayList) list);
                                }
                            }
                            // Labels are translated before insertion, and the same translated text
                            // is used as the key of one map and the value of the other.
                            for (SelectRessourcesResponse item : list) {
                                mapLibeletoValue.put(ProcessRenderer.translateProcess(item.getData().getLabel()), item.getData().getValue());
                                valuetoLibele.put(item.getData().getValue(), ProcessRenderer.translateProcess(item.getData().getLabel()));
                            }
                            Gson gsonObj = new Gson();
                            String jsonMap = gsonObj.toJson(mapLibeletoValue);
                        }

                        // Pushes the filled maps into the select even when nothing was added.
                        fmcSelect.setSpinnerValues(mapLibeletoValue, valuetoLibele);
                        String selectedValue = ((FMCComponent) fmcSelect).selectedValue;
                        // Re-applies the default set below, because SetValue ran before any
                        // options existed.
                        if (selectedValue != null && !selectedValue.equals("")) {
                            fmcSelect.SetValue(selectedValue);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SelectRessourcesResponse>> call, Throwable t) {
                        String errorMessage = t.getMessage();
                        // Restores the text field and hides the progress bar, leaving a select
                        // with no options.
                        fmcSelect.progressBar.setVisibility(View.GONE);
                        fmcSelect.fmcTextField.setVisibility(View.VISIBLE);
                    }
                });
                // Search shows when searchEnabled is absent; otherwise the flag is taken as given,
                // as in the values path.
                fmcSelect.searchingVisibility = flowComponent.getSearchEnabled() == null || flowComponent.getSearchEnabled();

                // The default is recorded three ways: spinnerId, selectedValue (read back in
                // onResponse) and an immediate SetValue.
                if (flowComponent.getDefaultValue() != null) {
                    fmcSelect.spinnerId = flowComponent.getDefaultValue();
                    ((FMCComponent) fmcSelect).selectedValue = flowComponent.getDefaultValue();
                    fmcSelect.SetValue(flowComponent.getDefaultValue());
                }

                // Required only when validate.required is exactly true; errorLabel, if present,
                // replaces the validation text.
                if (flowComponent.getValidate() != null && flowComponent.getValidate().getRequired() != null && flowComponent.getValidate().getRequired()) {
                    fmcSelect.isRequired = true;
                    if (flowComponent.getErrorLabel() != null) {
                        fmcSelect.validationErrorText = flowComponent.getErrorLabel();
                    }
                }

                // Each of show, when and eq is copied only if present; a null leaves the select's
                // own field untouched.
                if (flowComponent.getConditional() != null) {
                    if (flowComponent.getConditional().show != null) {
                        fmcSelect.showConditionel = flowComponent.getConditional().show;
                    }
                    if (flowComponent.getConditional().when != null) {
                        fmcSelect.whenConditionel = flowComponent.getConditional().when;
                    }
                    if (flowComponent.getConditional().eq != null) {
                        fmcSelect.eqConditionel = flowComponent.getConditional().eq;
                    }
                }
            }
            // A separate check rather than an else. A null or empty refreshOn skips it, so exactly
            // one of the two branches runs when a resource is set.
            if (flowComponent.getRefreshOn() != null && !flowComponent.getRefreshOn().equals("")) {
                fmcSelect.requiredErrorMessage = Session.requiredErrorMessage;
                fmcSelect.dataSource = com.weltetix.mobile.core.Select.FMCSelect.DataSourceEnum.RESOURCE;
                try {
                    fmcSelect.filter = flowComponent.getFilter().substring(0, flowComponent.getFilter().indexOf("=", 0));
                } catch (Exception ex) {
                }
                fmcSelect.refreshOn = flowComponent.getRefreshOn();
                fmcSelect.ressource = flowComponent.getData().getResource();

            }
        }

        // Runs even when no resource is configured, so the select always gets its input flag, type
        // and flow key.
        fmcSelect.isInput = flowComponent.isInput();
        ((FMCComponent) fmcSelect).type = flowComponent.getType();
        fmcSelect.flowFieldId = flowComponent.getKey();

    }

    /**
     * type when data is values
     * make sure than flow component data is values
     */
    private void createTypeValues() {
        // getData().getValues() must not be null, or the loop below throws. Labels are translated
        // before insertion.
        mapLibeletoValue = new LinkedHashMap<String, String>();
        valuetoLibele = new LinkedHashMap<String, String>();

        for (Value value : flowComponent.getData().getValues()) {
            mapLibeletoValue.put(ProcessRenderer.translateProcess(value.getLabel()), value.getValue());
            valuetoLibele.put(value.getValue(), ProcessRenderer.translateProcess(value.getLabel()));
        }

        fmcSelect = new FMCSelect(context, false, mapLibeletoValue, valuetoLibele, label, style);
        try {
            fmcSelect.filter = flowComponent.getFilter().substring(0, flowComponent.getFilter().indexOf("=", 0));
        } catch (Exception ex) {
        }

        fmcSelect.dataSource = com.weltetix.mobile.core.Select.FMCSelect.DataSourceEnum.VALUES;

        fmcSelect.requiredErrorMessage = Session.requiredErrorMessage;

        // An absent searchEnabled turns search on; otherwise the flag is used as given.
        if (flowComponent.getSearchEnabled() == null)
            fmcSelect.searchingVisibility = true;
        else
            fmcSelect.searchingVisibility = flowComponent.getSearchEnabled();

        // Unlike the resource path, the options already exist here, so SetValue can select the
        // default immediately.
        if (flowComponent.getDefaultValue() != null) {
            fmcSelect.spinnerId = flowComponent.getDefaultValue();
            ((FMCComponent) fmcSelect).selectedValue = flowComponent.getDefaultValue();
            fmcSelect.SetValue(flowComponent.getDefaultValue());
        }

        if (flowComponent.getValidate() != null && flowComponent.getValidate().getRequired() != null && flowComponent.getValidate().getRequired()) {
            fmcSelect.isRequired = true;
            if (flowComponent.getErrorLabel() != null) {
                fmcSelect.validationErrorText = flowComponent.getErrorLabel();
            }
        }

        if (flowComponent.getConditional() != null) {
            if (flowComponent.getConditional().show != null) {
                fmcSelect.showConditionel = flowComponent.getConditional().show;
            }
            if (flowComponent.getConditional().when != null) {
                fmcSelect.whenConditionel = flowComponent.getConditional().when;
            }
            if (flowComponent.getConditional().eq != null) {
                fmcSelect.eqConditionel = flowComponent.getConditional().eq;
            }
        }
        fmcSelect.isInput = flowComponent.isInput();
        ((FMCComponent) fmcSelect).type = flowComponent.getType();
        fmcSelect.flowFieldId = flowComponent.getKey();
    }
}
