/*
 * Builds a six-digit one-time-code input from six single-character numeric boxes in one horizontal
 * row, with a hidden error label beneath it. The constructor creates every box, wraps each in its
 * own vertical container, and arranges them as pairs or as two groups of three with short dash
 * separators between groups. Text watchers move focus forward as a digit is typed and backward
 * when a box is emptied, while focus listeners restyle the box that gains or loses focus. The code
 * is read as the six box values joined in order, and Validate shows the error label unless exactly
 * six characters are present.
 */
package com.weltetix.mobile.core.textfield;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.Spacer.FMCSpacer;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.divider.FMCDivider;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Rendrer.ProcessRenderer;

public class FMCOTP extends FMCComponent {
    /**
     * The six boxes in left-to-right order; the watchers, focus listeners, SetValue, clearOtp and
     * the getters all address them by these fields, so their order defines the digit order of the
     * code.
     */
    public FMCTextField fmcTextField,fmcTextField2,fmcTextField3,fmcTextField4,fmcTextField5,fmcTextField6;

    /**
     * Hidden at construction; shown by setErreur (also called from a failed Validate) and hidden
     * again by the last box's watcher once six characters are present.
     */
    private final FMCLabel erreurLabel ;
    /**
     * Chooses the look of the boxes: FOCUSED draws each box as a filled rounded rectangle whose
     * stroke changes on focus, UNDERLINE adds a divider under each box whose color changes on
     * focus.
     */
    public enum StyleOTP {
        FOCUSED,
        UNDERLINE
    }

    /**
     * Builds a new GradientDrawable on every call and installs it as the field background, so a
     * later call fully replaces the earlier look; radius and stroke are in pixels, and both color
     * strings go through Color.parseColor, which throws IllegalArgumentException on a string it
     * cannot parse.
     */
    public static void setTextfieldStyle(EditText editText, String color, String colorStroke, int radius ,int stroke) {
        GradientDrawable drawableJ1 = new GradientDrawable();
        drawableJ1.setShape(GradientDrawable.RECTANGLE);
        drawableJ1.setColor(Color.parseColor(color));
        drawableJ1.setStroke(stroke, Color.parseColor(colorStroke));
        drawableJ1.setCornerRadius(radius);
        editText.setBackground(drawableJ1);
    }



    /**
     * Inflation entry point: six digits, grouped in pairs (fct 2), the "otpTextFieldCDG" style,
     * box size from the _30sdp and _35sdp dimension resources, and the UNDERLINE look.
     */
    public FMCOTP(Context context, @Nullable AttributeSet attrs) {
        this(context, 6,2, "otpTextFieldCDG", R.dimen._30sdp, R.dimen._35sdp,StyleOTP.UNDERLINE, attrs);
    }

    /**
     * textFieldWidth and textFieldHeight are dimension resource ids, as the default constructor
     * shows, and textFieldWidth also sizes each underline divider so it matches its box; fct picks
     * the grouping, with 2 and 3 being the only values that add anything to the row.
     */
    public FMCOTP(Context context ,Integer nbChiffre,Integer fct, String style, int textFieldWidth, int textFieldHeight,StyleOTP orangeStyle, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layoutY = new LinearLayout(context);
        layoutY.setOrientation(LinearLayout.HORIZONTAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutY.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Makes Validate demand a full six-character code rather than returning true
        // unconditionally.
        isRequired = true;
        // Label erreur
        erreurLabel = new FMCLabel(context, "*Veuillez introduire le code reçu par SMS", "erreur");
        // Right-to-left languages replace the French default message with the Arabic one.
        if (ProcessRenderer.isRTLLanguage()) {
            erreurLabel.setText("المرجو إدخال الرمز");
        }
        erreurLabel.setVisibility(GONE);
        // Champ TextFied 1
        fmcTextField = new FMCNumericField(context,"",style);
        // Every box gets the same width and height, so the row width grows with the box count plus
        // spacers and separators.
        fmcTextField.setTextFieldParams(textFieldWidth, textFieldHeight);

        // Créer un fond avec des coins arrondis pour le EditText
        if (orangeStyle.equals(StyleOTP.FOCUSED)){
            // Only the first box starts with the focused stroke, matching the requestFocus call
            // just below; the other boxes start with a stroke equal to their fill, so no border
            // shows.
            setTextfieldStyle(fmcTextField.textField,"#F5F5F5",  "#902D68", 20,5);
        }
        // Gives the first box focus so typing starts at the leftmost digit.
        fmcTextField.textField.requestFocus();
        // Champ TextFied 2
        fmcTextField2 = new FMCNumericField(context,"",style);
        fmcTextField2.setTextFieldParams(textFieldWidth, textFieldHeight);
        if (orangeStyle.equals(StyleOTP.FOCUSED)){
            setTextfieldStyle(fmcTextField2.textField,"#F5F5F5",  "#F5F5F5", 20,5);
        }
        // TextField 1 UNDERLINE
        FMCDivider underlineJ1 = new FMCDivider(context, textFieldWidth, R.dimen._2sdp,"#EAEBF3",null);
        // Each box sits in its own vertical container so its underline can be stacked directly
        // beneath it.
        ViewGroup layoutField1 = Utils.newLinearLayout(context,LinearLayout.VERTICAL);
        layoutField1.addView(fmcTextField);
        if (orangeStyle.equals(StyleOTP.UNDERLINE)){
            layoutField1.addView(underlineJ1);
        }

        // TextField 2 UNDERLINE
        FMCDivider underlineJ2 = new FMCDivider(context, textFieldWidth, R.dimen._2sdp,"#EAEBF3",null);
        LinearLayout layoutField2 = new LinearLayout(context);
        layoutField2.setOrientation(LinearLayout.VERTICAL);
        layoutField2.addView(fmcTextField2);
        if (orangeStyle.equals(StyleOTP.UNDERLINE)){
            layoutField2.addView(underlineJ2);
        }
        // Champ TextFied 3

        fmcTextField3 = new FMCNumericField(context,"",style);
        fmcTextField3.setTextFieldParams(textFieldWidth, textFieldHeight);
        if (orangeStyle.equals(StyleOTP.FOCUSED)){
            setTextfieldStyle(fmcTextField3.textField,"#F5F5F5",  "#F5F5F5", 20,5);
        }
        // Champ TextFied 4

        fmcTextField4 = new FMCNumericField(context,"",style);
        fmcTextField4.setTextFieldParams(textFieldWidth, textFieldHeight);
        if (orangeStyle.equals(StyleOTP.FOCUSED)){
            setTextfieldStyle(fmcTextField4.textField,"#F5F5F5",  "#F5F5F5", 20,5);
        }

        // A "_" TextView and two horizontal spacers are created here alongside the other views.
        FMCSpacer fmcSpacerHorizontal1 = new FMCSpacer(context, R.dimen._5sdp, "horizontal");
        // Séparateur "_"
        TextView verstiraux = new TextView(context);
        verstiraux.setText("_");
        FMCSpacer fmcSpacerHorizontal2 = new FMCSpacer(context, R.dimen._3sdp, "horizontal");

        // TextField 3 UNDERLINE
        FMCDivider underlineJ3 = new FMCDivider(context, textFieldWidth, R.dimen._2sdp,"#EAEBF3",null);
        LinearLayout layoutField3 = new LinearLayout(context);
        layoutField3.setOrientation(LinearLayout.VERTICAL);
        layoutField3.addView(fmcTextField3);
        if (orangeStyle.equals(StyleOTP.UNDERLINE)){
            layoutField3.addView(underlineJ3);
        }
        // TextField 4 UNDERLINE
        FMCDivider underlineJ4 = new FMCDivider(context, textFieldWidth, R.dimen._2sdp,"#EAEBF3",null);
        LinearLayout layoutField4 = new LinearLayout(context);
        layoutField4.setOrientation(LinearLayout.VERTICAL);
        layoutField4.addView(fmcTextField4);
        if (orangeStyle.equals(StyleOTP.UNDERLINE)){
            layoutField4.addView(underlineJ4);
        }
        FMCSpacer fmcSpacerHorizontal3 = new FMCSpacer(context, R.dimen._3sdp, "horizontal");
        // Premier séparateur entre les groupes de chiffres
        LinearLayout layoutFStyleSeond1 = new LinearLayout(context);
        layoutFStyleSeond1.setOrientation(LinearLayout.VERTICAL);
        // Both enum constants are handled by the switch, so the dash divider is never left null
        // before it is added below; only its color differs between styles.
        FMCDivider underlineOTP1OTP = null;
        switch (orangeStyle) {
            case FOCUSED:
                underlineOTP1OTP = new FMCDivider(context, R.dimen._8sdp, R.dimen._2sdp,"#902D68",null);
                break;
            case UNDERLINE:
                underlineOTP1OTP = new FMCDivider(context, R.dimen._8sdp, R.dimen._2sdp,"#030108",null);
                break;
        }
        // The tall vertical spacer above the short dash pushes it down inside its container, so
        // the dash sits below the top edge of the boxes rather than level with it.
        FMCSpacer fmcSpacer1 = new FMCSpacer(context, R.dimen._30sdp , "vertical");
        layoutFStyleSeond1.addView(fmcSpacer1);
        layoutFStyleSeond1.addView(underlineOTP1OTP);

        // Second séparateur entre les groupes de chiffres
        LinearLayout layoutFStyleSeond2 = new LinearLayout(context);
        layoutFStyleSeond2.setOrientation(LinearLayout.VERTICAL);
        FMCDivider underlineOTP2OTP = null;
        switch (orangeStyle) {
            case FOCUSED:
                underlineOTP2OTP = new FMCDivider(context, R.dimen._8sdp, R.dimen._2sdp,"#902D68",null);
                break;
            case UNDERLINE:
                underlineOTP2OTP = new FMCDivider(context, R.dimen._8sdp, R.dimen._2sdp,"#030108",null);
                break;
        }
        FMCSpacer fmcSpacer2 = new FMCSpacer(context, R.dimen._30sdp , "vertical");
        layoutFStyleSeond2.addView(fmcSpacer2);
        layoutFStyleSeond2.addView(underlineOTP2OTP);
        // Champ TextFied 5
        fmcTextField5  = new FMCNumericField(context,"",style);
        fmcTextField5.setTextFieldParams(textFieldWidth, textFieldHeight);
        if (orangeStyle.equals(StyleOTP.FOCUSED)){
            setTextfieldStyle(fmcTextField5.textField,"#F5F5F5",  "#F5F5F5", 20,5);
        }
        // Champ TextFied 6
        fmcTextField6 = new FMCNumericField(context,"",style);
        fmcTextField6.setTextFieldParams(textFieldWidth, textFieldHeight);
        if (orangeStyle.equals(StyleOTP.FOCUSED)){
            setTextfieldStyle(fmcTextField6.textField,"#F5F5F5",  "#F5F5F5", 20,5);
        }
        // TextField 5 UNDERLINE
        FMCDivider underlineOTP5 = new FMCDivider(context, textFieldWidth, R.dimen._2sdp,"#EAEBF3",null);
        LinearLayout layoutFStyleSeond5 = new LinearLayout(context);
        layoutFStyleSeond5.setOrientation(LinearLayout.VERTICAL);
        layoutFStyleSeond5.addView(fmcTextField5);
        if (orangeStyle.equals(StyleOTP.UNDERLINE)){
            layoutFStyleSeond5.addView(underlineOTP5);
        }
        // TextField 6 UNDERLINE
        FMCDivider underlineOTP6 = new FMCDivider(context, textFieldWidth, R.dimen._2sdp,"#EAEBF3",null);
        LinearLayout layoutFStyleSeond6 = new LinearLayout(context);
        layoutFStyleSeond6.setOrientation(LinearLayout.VERTICAL);
        layoutFStyleSeond6.addView(fmcTextField6);
        if (orangeStyle.equals(StyleOTP.UNDERLINE)){
            layoutFStyleSeond6.addView(underlineOTP6);
        }

        // fct 2 lays out three pairs, 1-2, 3-4 and 5-6, with both dash separators and 5sdp spacers
        // between every element; the second separator container is only placed here.
        if (fct == 2) {
            layoutY.addView(layoutField1);
            layoutY.addView(new FMCSpacer(context, R.dimen._5sdp, "horizontal"));
            layoutY.addView(layoutField2);

            layoutY.addView(new FMCSpacer(context, R.dimen._5sdp, "horizontal"));
            layoutY.addView(layoutFStyleSeond1);
            layoutY.addView(new FMCSpacer(context, R.dimen._5sdp, "horizontal"));
            layoutY.addView(layoutField3);
            layoutY.addView(new FMCSpacer(context, R.dimen._5sdp, "horizontal"));
            layoutY.addView(layoutField4);
            layoutY.addView(new FMCSpacer(context, R.dimen._5sdp, "horizontal"));
            layoutY.addView(layoutFStyleSeond2);
            layoutY.addView(new FMCSpacer(context, R.dimen._5sdp, "horizontal"));
            layoutY.addView(layoutFStyleSeond5);
            layoutY.addView(new FMCSpacer(context, R.dimen._5sdp, "horizontal"));
            layoutY.addView(layoutFStyleSeond6);
        }else if (fct == 3) {
            layoutY.addView(layoutField1);
            layoutY.addView(layoutField2);
            layoutY.addView(layoutField3);

            layoutY.addView(layoutFStyleSeond1);
            layoutY.addView(layoutField4);
            layoutY.addView(layoutFStyleSeond5);
            layoutY.addView(layoutFStyleSeond6);
        }

        // Watcher for box 1, which also drives focus to box 2; the other boxes have their own
        // watchers registered further down.
        fmcTextField.textField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                fmcTextField.GetSelectedValue().equals("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passer le focus au champ suivant dès qu'un chiffre est saisi
                if (s.length() >= 1) {
                    // Any non-empty content hands focus to box 2, so the user can type the code
                    // continuously without tapping each box.
                    fmcTextField2.textField.requestFocus();
                }
                // Ne garder que le dernier chiffre saisi
                if (s.length() == 2){
                    fmcTextField.SetValue(s.toString().substring(1, 2));
                }
                // Of all six watchers, only this one notifies the renderer that the component's
                // data changed, so the notification follows edits to the first box.
                ProcessRenderer.onComponentDataChanged(FMCOTP.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Définir un écouteur de perte de focus pour chaque champ
        fmcTextField.textField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Places the caret at 0 in an empty box and at 1 after an existing digit, so a
                // newly typed digit is appended at index 1 and the two-character trimming in the
                // watcher keeps it.
                if (fmcTextField.GetSelectedValue().equals("")) {
                    fmcTextField.textField.setSelection(0);
                } else {
                    fmcTextField.textField.setSelection(1);
                }
                // FOCUSED: a colored stroke while focused and a stroke equal to the fill
                // otherwise; UNDERLINE: the underline switches between a focus color and its
                // neutral gray.
                switch (orangeStyle) {
                    case FOCUSED:
                        if (hasFocus) {
                            underlineJ1.setColor("#751132");
                            setTextfieldStyle(fmcTextField.textField,"#F5F5F5",  "#902D68", 20,5);
                        } else {
                            underlineJ1.setColor("#EAEBF3");
                            setTextfieldStyle(fmcTextField.textField,"#F5F5F5",  "#F5F5F5", 20,5);
                        }
                        break;
                    case UNDERLINE:
                        if (hasFocus) {
                            underlineJ1.setColor("#628B18");
                        } else {
                            underlineJ1.setColor("#EAEBF3");
                        }
                        break;
                }
            }
        });
        // Same caret and styling rules as box 1, applied to box 2 and its underline.
        fmcTextField2.textField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (fmcTextField2.GetSelectedValue().equals("")) {
                    fmcTextField2.textField.setSelection(0);
                } else {
                    fmcTextField2.textField.setSelection(1);
                }
                switch (orangeStyle) {
                    case FOCUSED:
                        if (hasFocus) {
                            underlineJ2.setColor("#751132");
                            setTextfieldStyle(fmcTextField2.textField,"#F5F5F5",  "#902D68", 20,5);
                        } else {
                            underlineJ2.setColor("#EAEBF3");
                            setTextfieldStyle(fmcTextField2.textField,"#F5F5F5",  "#F5F5F5", 20,5);
                        }
                        break;
                    case UNDERLINE:
                        if (hasFocus) {
                            underlineJ2.setColor("#628B18");
                        } else {
                            underlineJ2.setColor("#EAEBF3");
                        }
                        break;
                }
            }
        });

        // Same caret and styling rules, applied to box 3 and its underline.
        fmcTextField3.textField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (fmcTextField3.GetSelectedValue().equals("")) {
                    fmcTextField3.textField.setSelection(0);
                } else {
                    fmcTextField3.textField.setSelection(1);
                }
                switch (orangeStyle) {
                    case FOCUSED:
                        if (hasFocus) {
                            underlineJ3.setColor("#751132");
                            setTextfieldStyle(fmcTextField3.textField,"#F5F5F5",  "#902D68", 20,5);
                        } else {
                            underlineJ3.setColor("#EAEBF3");
                            setTextfieldStyle(fmcTextField3.textField,"#F5F5F5",  "#F5F5F5", 20,5);
                        }
                        break;
                    case UNDERLINE:
                        if (hasFocus) {
                            underlineJ3.setColor("#628B18");
                        } else {
                            underlineJ3.setColor("#EAEBF3");
                        }
                        break;
                }
            }
        });
        // Same caret and styling rules, applied to box 4 and its underline.
        fmcTextField4.textField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (fmcTextField4.GetSelectedValue().equals("")) {
                    fmcTextField4.textField.setSelection(0);
                } else {
                    fmcTextField4.textField.setSelection(1);
                }
                switch (orangeStyle) {
                    case FOCUSED:
                        if (hasFocus) {
                            underlineJ4.setColor("#751132");
                            setTextfieldStyle(fmcTextField4.textField,"#F5F5F5",  "#902D68", 20,5);
                        } else {
                            underlineJ4.setColor("#EAEBF3");
                            setTextfieldStyle(fmcTextField4.textField,"#F5F5F5",  "#F5F5F5", 20,5);
                        }
                        break;
                    case UNDERLINE:
                        if (hasFocus) {
                            underlineJ4.setColor("#628B18");
                        } else {
                            underlineJ4.setColor("#EAEBF3");
                        }
                        break;
                }
            }
        });
        // Same caret and styling rules, applied to box 5 and its underline.
        fmcTextField5.textField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (fmcTextField5.GetSelectedValue().equals("")) {
                    fmcTextField5.textField.setSelection(0);
                } else {
                    fmcTextField5.textField.setSelection(1);
                }
                switch (orangeStyle) {
                    case FOCUSED:
                        if (hasFocus) {
                            underlineOTP5.setColor("#751132");
                            setTextfieldStyle(fmcTextField5.textField,"#F5F5F5",  "#902D68", 20,5);
                        } else {
                            underlineOTP5.setColor("#EAEBF3");
                            setTextfieldStyle(fmcTextField5.textField,"#F5F5F5",  "#F5F5F5", 20,5);
                        }
                        break;
                    case UNDERLINE:
                        if (hasFocus) {
                            underlineOTP5.setColor("#628B18");
                        } else {
                            underlineOTP5.setColor("#EAEBF3");
                        }
                        break;
                }
            }
        });
        // Same caret and styling rules, applied to box 6 and its underline.
        fmcTextField6.textField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (fmcTextField6.GetSelectedValue().equals("")) {
                    fmcTextField6.textField.setSelection(0);
                } else {
                    fmcTextField6.textField.setSelection(1);
                }
                switch (orangeStyle) {
                    case FOCUSED:
                        if (hasFocus) {
                            underlineOTP6.setColor("#751132");
                            setTextfieldStyle(fmcTextField6.textField,"#F5F5F5",  "#902D68", 20,5);
                        } else {
                            underlineOTP6.setColor("#EAEBF3");
                            setTextfieldStyle(fmcTextField6.textField,"#F5F5F5",  "#F5F5F5", 20,5);
                        }
                        break;
                    case UNDERLINE:
                        if (hasFocus) {
                            underlineOTP6.setColor("#628B18");
                        } else {
                            underlineOTP6.setColor("#EAEBF3");
                        }
                        break;
                }
            }
        });

        // Watchers of boxes 2 to 5 share one pattern: emptying the box sends focus back one box,
        // any content sends it forward one box, and a second character is trimmed to the newest
        // digit.
        fmcTextField2.textField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Rien à faire ici
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length 0 means the digit was deleted, so focus goes back to box 1 so that the
                // user can continue deleting leftward; setFocusableInTouchMode(true) is set first
                // so the requestFocus can take effect in touch mode.
                if (s.length() == 0) {
                    fmcTextField.textField.setFocusableInTouchMode(true);
                    fmcTextField.textField.requestFocus();
                }else if (s.length() != 0) {
                    fmcTextField3.textField.setFocusableInTouchMode(true);
                    fmcTextField3.textField.requestFocus();
                }
                if (s.length() == 2){
                    fmcTextField2.SetValue(s.toString().substring(1, 2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Box 3: emptying returns focus to box 2, a digit moves it to box 4.
        fmcTextField3.textField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Rien à faire ici
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    fmcTextField2.textField.setFocusableInTouchMode(true);
                    fmcTextField2.textField.requestFocus();
                }else if (s.length() != 0) {
                    fmcTextField4.textField.setFocusableInTouchMode(true);
                    fmcTextField4.textField.requestFocus();
                }
                if (s.length() == 2){
                    fmcTextField3.SetValue(s.toString().substring(1, 2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Box 4: emptying returns focus to box 3, a digit moves it to box 5.
        fmcTextField4.textField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Rien à faire ici
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    fmcTextField3.textField.setFocusableInTouchMode(true);
                    fmcTextField3.textField.requestFocus();
                }else if (s.length() != 0) {
                    fmcTextField5.textField.setFocusableInTouchMode(true);
                    fmcTextField5.textField.requestFocus();
                }
                if (s.length() == 2){
                    fmcTextField4.SetValue(s.toString().substring(1, 2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Box 5: emptying returns focus to box 4, a digit moves it to box 6.
        fmcTextField5.textField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Rien à faire ici
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    fmcTextField4.textField.setFocusableInTouchMode(true);
                    fmcTextField4.textField.requestFocus();
                } else  if (s.length() != 0) {
                    fmcTextField6.textField.setFocusableInTouchMode(true);
                    fmcTextField6.textField.requestFocus();
                }
                if (s.length() == 2){
                    fmcTextField5.SetValue(s.toString().substring(1, 2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The last box only moves focus backward; completion is detected after the edit by
        // recomputing the full code.
        fmcTextField6.textField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // selectedValue is the value cached by the last GetSelectedValue or
                // GetSelectedText call, so this check sees the code as it was then, not including
                // the edit in progress.
                if (selectedValue.length() == 6) {
                    erreurLabel.setVisibility(GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Vérifier si le champ actuel est vide pour passer le focus au précédent
                if (s.length() == 0) {
                    fmcTextField5.textField.setFocusableInTouchMode(true);
                    fmcTextField5.textField.requestFocus();
                }
                if (selectedValue.length() == 6) {
                    erreurLabel.setVisibility(GONE);
                }
                if (s.length() == 2){
                    fmcTextField6.SetValue(s.toString().substring(1, 2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // GetSelectedValue recomputes and caches the six-box string after the edit, so
                // once every box holds one character the error is hidden and the soft keyboard is
                // closed.
                if (GetSelectedValue().length() == 6) {
                    erreurLabel.setVisibility(GONE);
                    Utils.hideKeyboard(FMCOTP.this);
                }
            }
        });
        // The digit row goes first and the error label under it, since this view is a vertical
        // LinearLayout.
        this.addView(layoutY);
        this.addView(erreurLabel);

        // Forcing left-to-right keeps box 1 on the left in right-to-left languages, so the digit
        // order matches the field order used by GetSelectedValue; END gravity aligns the message
        // to the trailing side.
        if (ProcessRenderer.isRTLLanguage()) {
            ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR);
            erreurLabel.setGravity(Gravity.END);
        }

    }

    @Override
    public String GetSelectedText() {
        // Recomputes and caches the joined digits, which the text watchers read as
        // selectedValue.
        selectedValue = fmcTextField.GetSelectedValue() + fmcTextField2.GetSelectedValue() + fmcTextField3.GetSelectedValue() + fmcTextField4.GetSelectedValue() +
                fmcTextField5.GetSelectedValue() + fmcTextField6.GetSelectedValue();
        return selectedValue;
    }

    @Override
    public String GetSelectedValue() {
        // Joins the six box values in field order; each box is expected to hold one character, so
        // a complete code has length 6 and any empty box makes the string shorter.
        selectedValue = fmcTextField.GetSelectedValue() + fmcTextField2.GetSelectedValue() + fmcTextField3.GetSelectedValue() + fmcTextField4.GetSelectedValue() +
                fmcTextField5.GetSelectedValue() + fmcTextField6.GetSelectedValue();
        return selectedValue;
    }

    @Override
    public void SetValue(String value) {
        // Clears each box and writes one character of value in order; clearing and setText fire
        // the watchers, so focus moves along the row as boxes fill.
        try {
            fmcTextField.textField.getText().clear();
            // For a value shorter than six characters, substring throws, the exception is
            // swallowed, and the remaining boxes are left as they were: with "123", boxes 1 to 3
            // get digits, box 4 is cleared before its substring throws, and boxes 5 and 6 keep
            // their old content; characters past the sixth are ignored.
            fmcTextField.textField.setText(value.substring(0, 1));
            fmcTextField2.textField.getText().clear();
            fmcTextField2.textField.setText(value.substring(1, 2));
            fmcTextField3.textField.getText().clear();
            fmcTextField3.textField.setText(value.substring(2, 3));
            fmcTextField4.textField.getText().clear();
            fmcTextField4.textField.setText(value.substring(3, 4));
            fmcTextField5.textField.getText().clear();
            fmcTextField5.textField.setText(value.substring(4, 5));
            fmcTextField6.textField.getText().clear();
            fmcTextField6.textField.setText(value.substring(5, 6));
        } catch (Exception e) {

        }
    }

    @Override
    public View GetBaseComponent() {
        return null;
    }

    @Override
    public void setDisabled() {

    }

    @Override
    public Boolean Validate() {
        // isRequired is set to true in the constructor, so unless a caller changes it, Validate
        // needs all six boxes filled.
        if (isRequired) {
            // Validate recomputes the joined digits, so it reflects the boxes as they are now.
            if (GetSelectedValue().length() == 6) {
                return true;
            } else {
                // A short code shows the error label; it is hidden again by the last box's watcher
                // once six characters are present.
                setErreur();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Clears the boxes in left-to-right order; each clear fires that box's watcher, whose
     * empty-text branch moves focus back toward the previous box.
     */
    public void clearOtp() {
        try {
            fmcTextField.textField.getText().clear();
            fmcTextField2.textField.getText().clear();
            fmcTextField3.textField.getText().clear();
            fmcTextField4.textField.getText().clear();
            fmcTextField5.textField.getText().clear();
            fmcTextField6.textField.getText().clear();
        } catch (Exception e) {
            // Failures are only logged, so boxes cleared before the failure stay cleared.
            e.printStackTrace();
        }
    }

    /**
     * Only shows the label; the message was fixed in the constructor.
     */
    public void setErreur() {
        erreurLabel.setVisibility(VISIBLE);
    }

    @Override
    public void setFlowComponent(FlowComponent flowComponent) {
        // Passes the same flow component to all six boxes so they share its configuration with
        // this composite.
        this.flowComponent = flowComponent;
        if (null != fmcTextField)
            fmcTextField.setFlowComponent(flowComponent);
        if (null != fmcTextField2)
            fmcTextField2.setFlowComponent(flowComponent);
        if (null != fmcTextField3)
            fmcTextField3.setFlowComponent(flowComponent);
        if (null != fmcTextField4)
            fmcTextField4.setFlowComponent(flowComponent);
        if (null != fmcTextField5)
            fmcTextField5.setFlowComponent(flowComponent);
        if (null != fmcTextField6)
            fmcTextField6.setFlowComponent(flowComponent);
        // Registers this composite, not the individual boxes, in the renderer's view map under
        // this component's key, so flow lookups by key reach the combined six-digit value.
        ProcessRenderer.views.put(key, new ViewData(this.flowComponent, this, this.key));
    }
}
