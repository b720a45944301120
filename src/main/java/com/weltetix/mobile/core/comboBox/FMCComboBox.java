/*
 * Wraps a Spinner in a vertical layout, reports each selection to ProcessRenderer, and offers
 * helpers to fill it with strings in a chosen font and to size, place and colour it. The
 * styleClass constructor builds the Spinner first and then styles it from the raw styling
 * resource, so setTextColor and setCentreHorizontal find an existing Spinner whose layout params
 * were set by addView. GetSelectedText and GetSelectedValue return null rather than the Spinner's
 * choice, and Validate returns true.
 */
package com.weltetix.mobile.core.comboBox;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.divider.FMCDivider;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class FMCComboBox extends FMCComponent{
    public Spinner comboBox;
    public Context mContext;

    public FMCComboBox(Context context) {
        super(context);
        this.mContext = context;
        initFMCComboBox();
    }

    public FMCComboBox(Context context,String styleClass){
        super(context);
        this.mContext = context;
        initFMCComboBox();
        applyConfig(styleClass);
    }

    /**
     * Each call appends another divider below the Spinner, since the layout is vertical.
     */
    public void setUnderLine(String colorUnderLine){
        FMCDivider underLine = new FMCDivider(mContext,R.dimen._200sdp,R.dimen._2sdp,colorUnderLine,null);
        addView(underLine);
    }

    private void initFMCComboBox() {
        comboBox = new Spinner(mContext);
        comboBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every reported selection hands this whole component, not the position, to
                // ProcessRenderer.
                ProcessRenderer.onComponentDataChanged(FMCComboBox.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        setOrientation(LinearLayout.VERTICAL);
        // Clears any children first, so the Spinner is this layout's first child and setUnderLine
        // dividers follow it.
        removeAllViews();
        addView(comboBox);
    }

    /**
     * Expects the raw styling JSON shaped as {"comboBox": {styleKey: config}}. An unknown key or a
     * missing "comboBox" section leaves the Spinner unstyled.
     */
    private void applyConfig(String key){
        BufferedReader reader = null;
        // If opening or reading the resource throws an IOException, the catch below ignores it and
        // the Spinner stays as initFMCComboBox built it.
        try
        {
            reader = new BufferedReader(
                    new InputStreamReader(getResources().openRawResource(R.raw.styling)));
            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and joined with no separator, so the resource is parsed as one
                // line of JSON.
                jsonBuilder.append(line.trim());
            }

            String strconfig =  jsonBuilder.toString();
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<HashMap<String, HashMap<String,FMCComboBoxConfig>>>(){}.getType();
            // Gson fills each FMCComboBoxConfig by field name; the outer map is keyed by component
            // type, and only "comboBox" is read here.
            HashMap<String, HashMap<String, FMCComboBoxConfig>> configs = gson.fromJson(strconfig,type);
            FMCComboBoxConfig selectedConfig = configs.get("comboBox") == null ? null : configs.get("comboBox").get(key);
            if (selectedConfig == null) {
                return;
            }
            // Only textColor and centreHorizontal are applied here; textColor must be a string
            // Color.parseColor accepts, such as "#FF0000".
            setTextColor(Color.parseColor(selectedConfig.getTextColor()));
            if(selectedConfig.getCentreHorizontal()){
                setCentreHorizontal();
            }
        } catch(IOException e) {}
    }

    /**
     * The colour is applied on every global layout pass, because the Spinner re-creates its
     * selected view. The listener is never removed, so each call adds one more. getSelectedView()
     * is null while the adapter is empty or not set; the colour then waits for a selected view.
     */
    public void setTextColor(int color){
        ViewTreeObserver viewTreeObserver=comboBox.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast holds for the adapter set by addElements, whose item layout is a
                // TextView.
                if (comboBox.getSelectedView() != null) {
                    ((TextView)comboBox.getSelectedView()).setTextColor(color);
                }
            }
        });

    }

    public void addElements(ArrayList<String> elements,int font){
        // Each call replaces the Spinner's adapter; font is a font resource id, loaded through
        // ResourcesCompat for the closed view and for each drop-down row.
        ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, elements){
            @NonNull
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

                View view = super.getDropDownView(position,convertView,parent);
                // The font is looked up again for every row bound, and the TextView cast holds
                // because the root of simple_spinner_dropdown_item is a TextView.
                Typeface myCustomFont = ResourcesCompat.getFont(getContext(), font);
                ((TextView) view).setTypeface(myCustomFont, Typeface.NORMAL);
                return view;
            }

            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view =  super.getView(position,convertView,parent);
                Typeface myCustomFont = ResourcesCompat.getFont(getContext(), font);
                ((TextView) view).setTypeface(myCustomFont, Typeface.NORMAL);

                return view;
            }
        };
        // Rows in the open list use this layout, while the closed Spinner keeps simple_list_item_1
        // from the constructor call above.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        comboBox.setAdapter(arrayAdapter);

    }
    /**
     * Needs mContext to be an Activity, and the Spinner's layout params to be
     * LinearLayout.LayoutParams. Example: screen 1080, width 600 gives margins of 240 on each
     * side. A MATCH_PARENT (-1) width, which addView gives unless setComboParams or setComboWidth
     * set one, or a WRAP_CONTENT (-2) width is no pixel count and gets no side margins.
     */
    public void setCentreHorizontal(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Integer width = comboBox.getLayoutParams().width;
        width = width < 0 ? 0 : (displayMetrics.widthPixels-width)/2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)comboBox.getLayoutParams();
        // Top and bottom margins are kept; only left and right are replaced.
        int top=params.topMargin;
        int buttom=params.bottomMargin;
        params.setMargins(width,top,width,buttom);
        comboBox.setLayoutParams(params);
    }
    /**
     * Both arguments are dimension resource ids, converted to pixels by the resources; weight is
     * used as the width.
     */
    public void setComboParams(int weight,int height){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)comboBox.getLayoutParams();
        params.width= getResources().getDimensionPixelSize(weight);
        params.height=getResources().getDimensionPixelSize(height);
        comboBox.setLayoutParams(params);
    }
    /**
     * Unlike setComboParams, this takes raw numbers and passes them through Utils.dpToPx instead
     * of resolving resource ids.
     */
    public void setComboParams2(int weight,int height){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)comboBox.getLayoutParams();
        params.width=Utils.dpToPx(weight,mContext);
        params.height=Utils.dpToPx(height,mContext);
        comboBox.setLayoutParams(params);
    }

    /**
     * Sets only the width from a dimension resource id; call it before setCentreHorizontal so that
     * the centring uses this width.
     */
    public void setComboWidth(int weight){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)comboBox.getLayoutParams();
        params.width= getResources().getDimensionPixelSize(weight);
        comboBox.setLayoutParams(params);
    }
    /**
     * All four values go through Utils.dpToPx; a later setCentreHorizontal overwrites the left and
     * right margins set here.
     */
    public void setComboMargins(int left,int top,int right,int butoom){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)comboBox.getLayoutParams();
        params.setMargins(Utils.dpToPx(left,mContext),Utils.dpToPx(top,mContext),Utils.dpToPx(right,mContext),Utils.dpToPx(butoom,mContext));
        comboBox.setLayoutParams(params);
    }

    @Override
    public void setDisabled() {

    }

    @Override
    public Boolean Validate() {
        return true;
    }

    @Override
    public void setFlowComponent(FlowComponent component) {
        this.flowComponent = component;
        // Stores a ViewData pairing the flow component, this view and the inherited key in
        // ProcessRenderer.views under that key.
        ProcessRenderer.views.put(key, new ViewData(component, this, key));

    }

    @Override
    public void SetValue(String value) {

    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    /**
     * The Spinner's choice is reachable only through the public comboBox field.
     */
    @Override
    public String GetSelectedText() {
        return null;
    }

    @Override
    public String GetSelectedValue() {
        return null;
    }
}
