/*
 * Builds a form radio input with two HTML-labelled options, plus a one-option variant, and styles
 * the buttons from the "radio" section of the JSON raw resource named styling. The style entry is
 * chosen by name and may set colours, size, font, button shape, gravity and a default checked
 * option. mapLabelToValue turns a button's shown text into the value the component reports. On
 * each selection the group listener stores that value, hides the error label, marks the input
 * answered and refreshes this component's entry in ProcessRenderer.views before notifying
 * ProcessRenderer. Validate fails only when the input is required and no selection or matching
 * SetValue has happened.
 */
package com.weltetix.mobile.core.checkBox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;
import com.weltetix.mobile.flows.Rendrer.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedHashMap;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class FMCRadio extends FMCComponent {

    public FMCLabel label;
    /**
     * Keys are the rendered label text, with HTML tags already applied, and values are what
     * GetSelectedValue returns; setMapLabelToValue sets it after construction.
     */
    public LinkedHashMap<String, String> mapLabelToValue;
    public FMCLabel erreurLabel;

    /**
     * The raw label strings as passed in; SetValue renders them again with Html.fromHtml to build
     * its map keys.
     */
    public String text1 = "";
    public String text2 = "";

    public String checkedValue = "";
    /**
     * Set only by the change listener or a SetValue match, and read by Validate.
     */
    public Boolean radioChecked=false;

    public RadioGroup radioGroup;
    public RadioButton radioButton1;
    public RadioButton radioButton2;

    private final Context mContext;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FMCRadio(Context context, String _text1, String _text2, String orientation,String config) {
        super(context);
        this.mContext = context;
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        // The error text is taken from validationErrorText once; setErreur later replaces it.
        erreurLabel = new FMCLabel(context, "*" + this.validationErrorText, "erreur");
        erreurLabel.setVisibility(View.GONE);
        text1 = _text1;
        text2 = _text2;

        radioGroup = new RadioGroup(context);
        // Any other orientation string leaves the RadioGroup at its default vertical layout.
        if ("horizontal".equals(orientation)) {
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        }
        if ("vertical".equals(orientation)) {
            radioGroup.setOrientation(LinearLayout.VERTICAL);
        }
        radioButton1 = new RadioButton(context);
        radioButton1.setText(Html.fromHtml(_text1));
        radioButton2 = new RadioButton(context);
        radioButton2.setText(Html.fromHtml(_text2));
        radioGroup.addView(radioButton1);
        radioGroup.addView(radioButton2);

        // One link handler serves both labels; returning true marks a tapped link as handled after
        // WebViewActivity opens it.
        BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.newInstance().setOnLinkClickListener((textView, url) -> {
            WebViewActivity.openLink(context, url);
            return true;
        });
        radioButton1.setMovementMethod(movementMethod);
        radioButton2.setMovementMethod(movementMethod);
        applyConfig(config);

        // Applies the show/hide rules once, using the value known at construction. This is "":
        // the value of a button applyConfig checks by default is read in setMapLabelToValue,
        // once the labels are mapped to values. For example, with
        // showConditionel=true and eqConditionel="yes", a component stays hidden until something
        // selects "yes".
        if(listOfcomponentConditionel.size()>0){
            for (FMCComponent fmcComponent :listOfcomponentConditionel) {
                if (fmcComponent.showConditionel!=null&&fmcComponent.whenConditionel!=null&&fmcComponent.eqConditionel!=null){
                    if (fmcComponent.showConditionel){
                        if(GetSelectedValue().equals(fmcComponent.eqConditionel)){
                            fmcComponent.setVisibility(View.VISIBLE);
                            fmcComponent.isHidden=false;
                        }
                        else{
                            fmcComponent.setVisibility(View.GONE);
                            fmcComponent.isHidden=true;
                        }

                    }else {
                        if (GetSelectedValue().equals(fmcComponent.eqConditionel)){
                            fmcComponent.setVisibility(View.GONE);
                            fmcComponent.isHidden=true;
                        }
                        else{
                            fmcComponent.setVisibility(View.VISIBLE);
                            fmcComponent.isHidden=false;
                        }
                    }
                }

            }
        }

        // This listener is attached after applyConfig, so the default check made there fires no
        // callback. That is why setMapLabelToValue sets checkedValue itself and radioChecked stays
        // false.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Utils.hideKeyboard(FMCRadio.this);
                // The button's text is the Spanned built by Html.fromHtml, so its string form has
                // the tags stripped; for example "<b>Yes</b>" is looked up as "Yes".
                String selectedLabel = String.valueOf(((RadioButton) findViewById(checkedId)).getText());
                // Needs mapLabelToValue to be set before the user can pick an option; a shown
                // label missing from the map stores null.
                checkedValue =mapLabelToValue.get(selectedLabel);
                selectedValue = checkedValue;
                erreurLabel.setVisibility(View.GONE);
                radioChecked=true;
                // The entry in ProcessRenderer.views is refreshed first, so it is current when
                // onComponentDataChanged runs.
                ProcessRenderer.views.put(key, new ViewData(flowComponent, FMCRadio.this, key));
                ProcessRenderer.onComponentDataChanged(FMCRadio.this);
            }
        });
        // Vertical stacking puts the radio group above the error label added last.
        this.setOrientation(LinearLayout.VERTICAL);

        // gravity is assigned inside applyConfig, so applyConfig must run before this point for
        // the config's gravity to take effect. Only "center" is matched here; any other value lays
        // the group out as no gravity does.
        if(this.gravity!=null) {
            switch (gravity) {
                case "center":
                    Utils.addElementToContainer(this, radioGroup, Utils.Direction.CENTER_HORIZONTAL);
                    break;
                default:
                    this.addView(radioGroup, new LinearLayout.LayoutParams(
                            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
            }
        }else {
            this.addView(radioGroup, new LinearLayout.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        }
        this.addView(erreurLabel);
    }
    /**
     * One-button variant: it builds no RadioGroup, no second button and no error label, and takes
     * its style straight from the config name.
     */
    public FMCRadio(Context context,String _text1,String config){
        super(context);
        this.mContext=context;
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        text1 = _text1;
        radioButton1 = new RadioButton(context);
        // The label is set as plain text here, so HTML tags in it are shown as typed.
        radioButton1.setText(_text1);
        try {
            // Each line is trimmed and joined with no separator before Gson parses the whole text.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.styling)));
            StringBuilder builder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line.trim());
            }
            Gson gson = new Gson();
            TypeToken<HashMap<String, HashMap<String, FMCRadioConfig>>> token = new TypeToken<HashMap<String, HashMap<String, FMCRadioConfig>>>() {
            };
            HashMap<String, HashMap<String, FMCRadioConfig>> radioConfigs = gson.fromJson(builder.toString(), token.getType());
            FMCRadioConfig fmcRadioConfig = radioConfigs.get("radio").get(config);
            // An unknown name leaves the button with platform styling, as applyConfig does.
            if (fmcRadioConfig == null) {
                fmcRadioConfig = new FMCRadioConfig();
            }
            if (fmcRadioConfig.getTextColor() != null) {
                radioButton1.setTextColor(Color.parseColor(fmcRadioConfig.getTextColor()));
            }
            if (fmcRadioConfig.getCheckedColor() != null) {
                String checkedColor  = fmcRadioConfig.getCheckedColor();
                // ColorStateList picks the first matching state, so a disabled button is tinted
                // black and an enabled one takes checkedColor, for example "#FF0000" gives red.
                int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_enabled}, // disabled
                        new int[]{android.R.attr.state_enabled} // enabled
                };
                int[] colors = new int[]{
                        Color.BLACK, // disabled
                        Color.parseColor(checkedColor) // enabled
                };
                ColorStateList buttonColors = new ColorStateList(states, colors);
                radioButton1.setButtonTintList(buttonColors);

            }
            if (fmcRadioConfig.getText_size() != null) {
                // The size is read as scaled pixels, so text_size 16 gives 16sp, which follows the
                // user's font scale.
                radioButton1.setTextSize(TypedValue.COMPLEX_UNIT_SP,fmcRadioConfig.getText_size());
            }
            if (fmcRadioConfig.getText_font_name()!=null) {
                int fontResId = mContext.getResources().getIdentifier(fmcRadioConfig.getText_font_name(), "font", mContext.getPackageName());
                if (fontResId != 0) setCustomTextFontUniRadio(fontResId);
            }
        }catch (IOException e){}
        setOrientation(LinearLayout.VERTICAL);
        this.addView(radioButton1, new LinearLayout.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
    }
    public void applyConfig(String config) {

        // A null or blank name skips all styling and leaves gravity unchanged.
        if (config == null || config.trim().isEmpty()) {
            return;
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.styling)));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line.trim());
            }
            Gson gson = new Gson();
            TypeToken<HashMap<String, HashMap<String, FMCRadioConfig>>> token = new TypeToken<HashMap<String, HashMap<String, FMCRadioConfig>>>() {
            };
            HashMap<String, HashMap<String, FMCRadioConfig>> radioConfigs = gson.fromJson(builder.toString(), token.getType());
            // The outer key "radio" selects the radio styles and the inner key is the config name.
            FMCRadioConfig fmcRadioConfig = radioConfigs.get("radio").get(config);
            if (fmcRadioConfig == null) {
                return;
            }
            // Only "rectangle" swaps the round indicator for the my_checkbox drawable; any other
            // buttonType keeps the default.
            if (fmcRadioConfig.getButtonType() != null && fmcRadioConfig.getButtonType().equals("rectangle")) {
                radioButton1.setButtonDrawable(R.drawable.my_checkbox);
                radioButton2.setButtonDrawable(R.drawable.my_checkbox);
            }
            if (fmcRadioConfig.getTextColor() != null) {
                radioButton1.setTextColor(Color.parseColor(fmcRadioConfig.getTextColor()));
                radioButton2.setTextColor(Color.parseColor(fmcRadioConfig.getTextColor()));
            }
            if (fmcRadioConfig.getCheckedColor() != null) {
                String checkedColor  = fmcRadioConfig.getCheckedColor();
                int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_enabled}, // disabled
                        new int[]{android.R.attr.state_enabled} // enabled
                };
                int[] colors = new int[]{
                        Color.BLACK, // disabled
                        Color.parseColor(checkedColor) // enabled
                };
                ColorStateList buttonColors = new ColorStateList(states, colors);
                radioButton1.setButtonTintList(buttonColors);
                radioButton2.setButtonTintList(buttonColors);
            }
            if (fmcRadioConfig.getText_size() != null) {
                radioButton1.setTextSize(TypedValue.COMPLEX_UNIT_SP,fmcRadioConfig.getText_size());
                radioButton2.setTextSize(TypedValue.COMPLEX_UNIT_SP,fmcRadioConfig.getText_size());
            }
            if (fmcRadioConfig.getText_font_name() != null) {
                // getIdentifier returns 0 when no font resource has that name; the buttons then keep their font.
                int fontResId = mContext.getResources().getIdentifier(fmcRadioConfig.getText_font_name(), "font", mContext.getPackageName());
                if (fontResId != 0) setCustomTextFontRadio(fontResId);
            }

            // Copied even when null, which clears any gravity set before and sends the constructor
            // to its default layout.
            this.gravity = fmcRadioConfig.getGravity();

            // Only 1 (first button) and 2 (second button) have an effect; any other number leaves
            // nothing checked. The lookup reads mapLabelToValue, which the constructor's call runs
            // before it is set: setMapLabelToValue then reads the checked button's value.
            if (fmcRadioConfig.getRadioCheckedByDefault() != null) {
                if (fmcRadioConfig.getRadioCheckedByDefault().equals(1)) {
                    radioGroup.check(radioButton1.getId());
                    if (mapLabelToValue != null) {
                        checkedValue = mapLabelToValue.get(radioButton1.getText().toString());
                    }
                } else if (fmcRadioConfig.getRadioCheckedByDefault().equals(2)) {
                    radioGroup.check(radioButton2.getId());
                    if (mapLabelToValue != null) {
                        checkedValue = mapLabelToValue.get(radioButton2.getText().toString());
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    public void setCustomTextFontUniRadio(int fontId) {
        Typeface customFont = ResourcesCompat.getFont(getContext(), fontId);
        radioButton1.setTypeface(customFont, Typeface.NORMAL);
    }

    public void setCustomTextFontRadio(int fontId) {
        Typeface customFont = ResourcesCompat.getFont(getContext(), fontId);
        radioButton1.setTypeface(customFont, Typeface.NORMAL);
        radioButton2.setTypeface(customFont, Typeface.NORMAL);
    }

    @Override
    public String GetSelectedValue(){
        // "" until a button is chosen, and null when the chosen label is not in the map.
        return checkedValue;
    }

    @Override
    public String GetSelectedText(){
        // This component exposes no selected text; callers get null.
        return null;
    }

    @Override
    public void SetValue(String value) {
        // Labels are looked up through their rendered form, matching how the listener builds keys.
        // A value equal to neither option leaves the selection and radioChecked unchanged.
        // The one-button radio has no map (ProcessRenderer sets it only for two values or more),
        // so it has no value to match.
        if (mapLabelToValue == null) {
            return;
        }
        // Rendering text1 again gives the same string the listener uses, for example "<i>Oui</i>"
        // becomes the key "Oui".
        String labstringOne = mapLabelToValue.get(String.valueOf(Html.fromHtml(text1)));
        if (labstringOne.equals(value)) {
            // Checking a button that sits in the RadioGroup also fires the group's change
            // listener, so checkedValue and ProcessRenderer are updated as for a tap.
            radioButton1.setChecked(true);
            try {
                radioButton2.setChecked(false);
            }catch (Exception e){

            }
            radioChecked = true;
        } else if (mapLabelToValue.get(String.valueOf(Html.fromHtml(text2))).equals(value)) {
            radioButton1.setChecked(false);
            try {
                radioButton2.setChecked(true);
            }catch (Exception e){

            }
            radioChecked = true;
        }
    }

    @Override
    public Boolean Validate() {

        // A component that is not required always passes; a required one fails until radioChecked
        // is set, and shows requiredErrorMessage in the error label.
        if (isRequired) {
            if (radioChecked) {
                return true;
            } else {
                setErreur(requiredErrorMessage);
                return false;
            }
        }
        return true;
    }
    @Override
    public void setDisabled() {
        // The null checks let the one-button variant, which never creates radioButton2, be
        // disabled too.
        if(radioButton1!=null){
            // Taps are blocked, but SetValue can still change the selection in code.
            radioButton1.setFocusable(false);
            radioButton1.setClickable(false);
        }
        if(radioButton2!=null){
            radioButton2.setFocusable(false);
            radioButton2.setClickable(false);
        }

    }

    @Override
    public View GetBaseComponent() {
        // No single base view is exposed; callers get null.
        return null;
    }
    /**
     * Call after construction and before the user can select; LinkedHashMap keeps the options in
     * insertion order.
     */
    public void setMapLabelToValue(LinkedHashMap<String, String> mapLabelToValue) {
        this.mapLabelToValue = mapLabelToValue;
        // A button the style checks by default was checked before the map was known.
        if (radioGroup.getCheckedRadioButtonId() != View.NO_ID) {
            checkedValue = mapLabelToValue.get(String.valueOf(((RadioButton) findViewById(radioGroup.getCheckedRadioButtonId())).getText()));
        }
    }

    public void setErreur(String erreur_txt) {
        // The text is replaced on each call with a "*" prefix; the next selection hides the label
        // again.
        erreurLabel.label.setText("*" + erreur_txt);
        erreurLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        this.flowComponent = flowComponent;
        // Registers this component under key as soon as its flow component is known, before any
        // selection.
        ProcessRenderer.views.put(key, new ViewData(flowComponent, FMCRadio.this, key));

    }
}
