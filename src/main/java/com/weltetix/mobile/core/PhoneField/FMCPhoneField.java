/*
 * A phone number input made of a label, a flag image, a prefix field and a numeric number field,
 * all forced to left-to-right layout. Tapping the prefix opens a dialog listing the countries
 * through PhoneFieldAdapter. Picking one updates the flag, the prefix and the number's maximum
 * length, and clears the number. prefixPhone is the state shared by the picker, SetValue,
 * GetSelectedValue and Validate. Validate applies the rules of the current prefix and shows
 * failures in erreurLabel, and any edit to the number hides that label again.
 */
package com.weltetix.mobile.core.PhoneField;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Image.FMCImage;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.divider.FMCDivider;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.core.textfield.FMCNumericField;
import com.weltetix.mobile.core.textfield.FMCTextField;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

import java.util.ArrayList;

public class FMCPhoneField extends FMCComponent {


    private final Context mContext;
    private final FMCTextField indicateur;
    private final FMCLabel erreurLabel;
   public FMCLabel telLabel;
   /**
    * The default dial prefix. The picker and SetValue replace it, and every formatting and
    * validation path reads it.
    */
   private  String prefixPhone="+212";
    public TextView textView;
    public FMCTextField fmcTextField;
    public Spinner spinner;
   private final FMCImage flag;
    public RelativeLayout relativeLayout;
    public FMCDivider fmcdivider , fmcdivider2;
    public FMCImage  imageView;


    @Override
    public void setDisabled() {
    }


    /**
     * Takes an Activity, because the picker dialog inflates its view with getLayoutInflater.
     */
    public FMCPhoneField(Activity context, String placeHolder, String key) {
        super(context);

        mContext = context;
        indicateur = new FMCTextField(context, "", "countrypicker");
            FMCLabel pays = new FMCLabel(context, "Pays:", "info2");
            // For right-to-left languages, the label text, its direction and its end padding are
            // switched.
            if(ProcessRenderer.isRTLLanguage()){
                pays.setText("الدولة");
                ViewCompat.setLayoutDirection(pays, ViewCompat.LAYOUT_DIRECTION_RTL);
                pays.setPadding(0,0,getResources().getDimensionPixelSize(R.dimen._10sdp),0);
            }

            LinearLayout.LayoutParams paysParm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paysParm.setMargins(getResources().getDimensionPixelOffset(R.dimen._6sdp), getResources().getDimensionPixelOffset(R.dimen._10sdp), 0, 0);
            pays.setLayoutParams(paysParm);

                indicateur.setText(prefixPhone);
                indicateur.setBackgroundColor(Color.TRANSPARENT);
                indicateur.textField.setBackgroundResource(android.R.color.transparent);
                indicateur.textField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow, 0);
                // The number field the user types into. Its text is what GetSelectedValue formats
                // and Validate checks.
                fmcTextField = new FMCNumericField(context, placeHolder, "countryPicker");

                flag = new FMCImage(context, R.drawable.flag_ma);
                // With a 40:20 ratio at 13% of the screen width, a 1080 px screen gives a 140 by
                // 70 px flag.
                flag.setFMCImageParamsFromWidth((float) 40, (float) 20, (float) 13); // 40*20
                flag.setGravity(Gravity.BOTTOM);
                flag.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen._10sdp));
                // Set so that Validate always applies the empty and format checks.
                isRequired = true;
                flag.setBackgroundColor(Color.TRANSPARENT);
                // Hidden until setErreur shows a message.
                erreurLabel = new FMCLabel(context, "*", "erreur");
                erreurLabel.setVisibility(View.GONE);
                LinearLayout.LayoutParams erreurParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                erreurParam.gravity= Gravity.RIGHT;

                // The prefix field cannot take focus but still takes clicks, so tapping it opens
                // the country picker and never the keyboard.
                indicateur.textField.setFocusable(false);
                indicateur.textField.setClickable(true);


    // init dims :
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new LinearLayout(context).setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout layout1 = new LinearLayout(context);
        layout1.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout layout2 = new LinearLayout(context);
        // layout2 Styling
        layout2.setBackgroundColor(Color.TRANSPARENT);
        layout2.setGravity(Gravity.TOP);
        // This call replaces the TOP gravity set just before it, so layout2 ends up centred.
        layout2.setGravity(Gravity.CENTER);
        layout2.setOrientation(LinearLayout.VERTICAL);

        int marginEnd = getResources().getDimensionPixelSize(R.dimen._3sdp);
        LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0,0,marginEnd,0);
        layout2.setLayoutParams(params2);
        Utils.setBorderToLayout2(layout2,20,20,"#F5F5F5",3,"#F5F5F5");


        // layout2 stacks the label above layout1, which holds the flag and the prefix in a row.
        layout2.addView(pays);
        // LAYOUT IDENTIFIANT
        layout1.setBackgroundColor(Color.TRANSPARENT);
        layout1.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(0,0,getResources().getDimensionPixelOffset(R.dimen._2sdp),0);
        layout1.setLayoutParams(params3);
        layout1.addView(flag);
        indicateur.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout1.addView(indicateur);
        layout2.addView(layout1);

        LinearLayout layout4 = new LinearLayout(context);
        layout4.setOrientation(LinearLayout.HORIZONTAL);
        layout4.addView(layout2);
        // layout2 has not been measured yet, so both sizes are 0. The params passed to addView on
        // the next line are the ones that take effect.
        LinearLayoutCompat.LayoutParams params4 = new LinearLayoutCompat.LayoutParams(layout2.getWidth(), layout2.getHeight());
        fmcTextField.setLayoutParams(params4);
        layout4.addView(fmcTextField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        telLabel = new FMCLabel(context,placeHolder,key);
        telLabel.setVisibility(View.GONE);

        LinearLayout layout3 = new LinearLayout(context);
        layout3.setOrientation(LinearLayout.VERTICAL);
        layout3.addView(layout4);
        addView(layout3);
        addView(erreurLabel);

        // Forcing left-to-right keeps the prefix and digits in their usual order even when the app
        // uses a right-to-left language.
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR);
        indicateur.textField.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog and adapter are built on each tap, so the country list is reloaded
                // every time.
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.countries));

                // Get the custom view from the layout file
                final View customView = context.getLayoutInflater().inflate(R.layout.phonefield_dialog, null);
                builder.setView(customView);

                PhoneFieldAdapter adapter = new PhoneFieldAdapter(context);
                RecyclerView recyclerView = customView.findViewById(R.id.recyclerView_id);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter);
                final AlertDialog dialog = builder.create();
                // Calculate the dialog width
                int dialogWidth = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85); // 85% of the screen width

                dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.show();

                // Setting the listener after show works because each row's click handler reads
                // recyclerInterface only when it is tapped.
                adapter.setRecyclerInterface(new PhoneFieldAdapter.RecyclerInterface() {
                    @Override
                    public void onItemClick(PhoneFieldModel phoneFieldModel) {
                        // The flag is looked up by name as "flag_" plus the lower-case country
                        // code.
                        flag.imageView.setImageResource(context.getResources()
                                .getIdentifier("flag_" + phoneFieldModel.getCode().toLowerCase(),
                                        "drawable", context.getPackageName()));
                        prefixPhone = phoneFieldModel.getDial_code();
                        indicateur.setText( prefixPhone);
                        // The default prefix allows 9 digits and any other prefix allows 15. The
                        // number is cleared because digits typed under the old rule may not fit
                        // the new one.
                        if (prefixPhone.equals("+212")) {
                            fmcTextField.setTextMaxLength(9);
                        } else {
                            fmcTextField.setTextMaxLength(15);
                        }
                        fmcTextField.clearText();
                        dialog.dismiss();
                    }
                });



            }
        });
        //Listeners :
        fmcTextField.textField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears an earlier validation error.
                erreurLabel.label.setText("");
                erreurLabel.setVisibility(View.GONE);
            }

        });

        indicateur.textField.setTextDirection(TEXT_DIRECTION_LTR);
        fmcTextField.textField.setTextDirection(TEXT_DIRECTION_LTR);
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

    }

    /**
     * Picks the message text by language and shows it through setErreur.
     */
    private void displayInvalidateErrorMessage(){
        if(ProcessRenderer.isRTLLanguage()){
            setErreur("المرجو ادخال رقم هاتف صحيح");
        }else {
            setErreur("Le numéro de téléphone est invalide");

        }


    }


    /**
     * Only a 9-character number is grouped, as "+(212) 6 12 34 56 78"; any other non-empty number
     * follows the prefix ungrouped, and an empty field returns a fixed placeholder pattern.
     */
    public String GetSelectedValue() {
        String phoneNumber = fmcTextField.textField.getText().toString();
        if (phoneNumber.length() == 9) {
            // The "+" is stripped with a regex, so with prefix "+212" and digits "612345678" the
            // result is grouped as 1, 2, 2, 2, 2 digits.
            return "+(" + prefixPhone.replaceAll("\\+", "") + ") "
                    + phoneNumber.charAt(0) + " " +
                    phoneNumber.substring(1, 3) + " " +
                    phoneNumber.substring(3, 5) + " " +
                    phoneNumber.substring(5, 7) + " " +
                    phoneNumber.substring(7, 9);
        } else if (!phoneNumber.isEmpty()) {
            return "+(" + prefixPhone.replaceAll("\\+", "") + ") " + phoneNumber;
        } else {
            return "+(" + prefixPhone.replaceAll("\\+", "") + ") 9 99 99 99 99";
        }
    }


    /**
     * Example: "+(33) 6 12 34 56 78" sets the prefix from substring(2, indexOf(")")), giving
     * "+33". It then puts "612345678" into the number field. The value must begin with "+(" for
     * that slice to be the dial code. Without ")" the whole value, with its whitespace removed,
     * goes into the number field and the prefix stays as it was.
     */
    public void SetValue(String valeur) {

        if (valeur != null && !valeur.trim().isEmpty()) {

            if (valeur.contains("+") && valeur.contains("(") && valeur.contains(")") ) {
                prefixPhone = "+" + valeur.substring(2, valeur.indexOf(")"));
                indicateur.setText(prefixPhone);
                // Loads the country list so the flag matching the restored prefix can be found.
                // The loop stops at the first matching dial code.
                ArrayList<PhoneFieldModel> models = PhoneFieldModel.getJsonData(mContext);
                for (PhoneFieldModel model : models) {
                    if (model.getDial_code().equals(prefixPhone)) {
                        flag.imageView.setImageResource(mContext.getResources()
                                .getIdentifier("flag_" + model.getCode().toLowerCase(),
                                        "drawable", mContext.getPackageName()));
                        break;
                    }
                }
            }
           if(valeur.contains(")")){
               fmcTextField.textField.setText(valeur.substring(valeur.indexOf(")") + 1).replaceAll("\\s", ""));
           }
        else
            fmcTextField.textField.setText(valeur.replaceAll("\\s", ""));

        }
    }

    /**
     * The earlier error is cleared first. With the default prefix the number must be 9 characters
     * starting with 6 or 7, so "612345678" passes and "512345678" fails. Any other prefix needs at
     * least 6 characters.
     */
    @Override
    public Boolean Validate() {
        erreurLabel.label.setText("");
        erreurLabel.setVisibility(View.GONE);
        if (isRequired) {
            String value = fmcTextField.textField.getText().toString();
            if (value.isEmpty()) {
                displayInvalidateErrorMessage();
                return false;
            } else {
                if (prefixPhone.equals("+212")) {
                    if (!(value.length() == 9 && (String.valueOf(value.charAt(0)).equals("6") || String.valueOf(value.charAt(0)).equals("7")))) {
                   displayInvalidateErrorMessage();
                        return false;
                    }
                } else {
                    if (value.length() < 6) {
                        displayInvalidateErrorMessage();
                        return  false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The message is prefixed with "*" and the label is made visible. Right-to-left languages also
     * switch the label's direction.
     */
    public void setErreur(String texterreur) {
        if (ProcessRenderer.isRTLLanguage()){

            ViewCompat.setLayoutDirection(erreurLabel, ViewCompat.LAYOUT_DIRECTION_RTL);
        }
        erreurLabel.label.setText("*"+texterreur);

        this.erreurLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFlowComponent(FlowComponent component) {
        this.flowComponent = component;
        // The flow component is also passed to the number field, which may register itself as
        // well.
        if (fmcTextField!=null) fmcTextField.setFlowComponent(component);
        ProcessRenderer.views.put(key, new ViewData(flowComponent, this, key));
        ProcessRenderer.views.put(key, new ViewData(flowComponent, this, key));
    }

    /**
     * Drops the first six characters. A 10-character placeholder leaves a 4-character hint, and
     * one of 6 characters or fewer leaves the hint unchanged.
     */
    public void setPlaceHolder(String placeHolder){
        if (placeHolder!=null && placeHolder.length()>6) {
            fmcTextField.textField.setHint(placeHolder.substring(6));
        }
    }

    @Override
    public String GetSelectedText() {
        return null;
    }

    @Override
    public View GetBaseComponent() {
        return null;
    }
}
