/*
 * Turns a process definition of FlowComponent objects into Android views and wires up their
 * behaviour. StartProcess and GetProcess store the process settings in Session. getComponents then
 * builds one FMCComponent per keyed definition and registers each one in the static views map.
 * initStepByFields lays a step out and runs a fixed sequence: default values, conditional
 * visibility, the back-button state, restored data, button, OCR, follow-up and file-upload
 * listeners. Button clicks, OCR scans and selfie results collect field values from
 * Session.listOfDatas and the views map and pass them to ButtonEvents. All state is static and
 * shared, in this class and in Session: stepContainer, listOfDatas, caseId and wizardPagesCounter.
 */
package com.weltetix.mobile.flows.Rendrer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.weltetix.mobile.R;
import com.weltetix.mobile.core.FMCComponent;
import com.weltetix.mobile.core.FMCOCR;
import com.weltetix.mobile.core.Image.FMCImage;
import com.weltetix.mobile.core.PhoneField.FMCPhoneField;
import com.weltetix.mobile.core.Select.FMCSelect;
import com.weltetix.mobile.core.Selector.FMCSelector;
import com.weltetix.mobile.core.Selector.SelectorModel;
import com.weltetix.mobile.core.Spacer.FMCSpacer;
import com.weltetix.mobile.core.Steps.FMCSteps;
import com.weltetix.mobile.core.TableLayout.FMCTableLayout;
import com.weltetix.mobile.core.Utils;
import com.weltetix.mobile.core.button.FMCButton;
import com.weltetix.mobile.core.checkBox.FMCCheckBox;
import com.weltetix.mobile.core.checkBox.FMCRadio;
import com.weltetix.mobile.core.columns.ColumnsComponents;
import com.weltetix.mobile.core.columns.FMCColumns;
import com.weltetix.mobile.core.datepicker.FMCDatePicker;
import com.weltetix.mobile.core.divider.FMCDivider;
import com.weltetix.mobile.core.fileupload.FMCFileUpload;
import com.weltetix.mobile.core.fileupload.FMCFileUploadLauncher;
import com.weltetix.mobile.core.fileupload.FMCFileUploadListener;
import com.weltetix.mobile.core.fileupload.FMCFileUploadResult;
import com.weltetix.mobile.core.followUp.FMCFollowUp;
import com.weltetix.mobile.core.followUp.FollowUpModel;
import com.weltetix.mobile.core.label.FMCLabel;
import com.weltetix.mobile.core.linearLayout.FMCVerticalLayout;
import com.weltetix.mobile.core.pdfviewer.FMCPDFViewer;
import com.weltetix.mobile.core.textfield.FMCNumericField;
import com.weltetix.mobile.core.textfield.FMCOTP;
import com.weltetix.mobile.core.textfield.FMCPasswordField;
import com.weltetix.mobile.core.textfield.FMCTextField;
import com.weltetix.mobile.flows.Model.Attributes;
import com.weltetix.mobile.flows.Model.Column;
import com.weltetix.mobile.flows.Model.Conditional;
import com.weltetix.mobile.flows.Model.FawriflowimgParams;
import com.weltetix.mobile.flows.Model.FichierJson;
import com.weltetix.mobile.flows.Model.FieldDataList;
import com.weltetix.mobile.flows.Model.FlowComponent;
import com.weltetix.mobile.flows.Model.MilestonesModel;
import com.weltetix.mobile.flows.Model.OCR.Billing.IOCRBillingHandler;
import com.weltetix.mobile.flows.Model.OCR.Billing.IOCRBillingListener;
import com.weltetix.mobile.flows.Model.OCR.Billing.OCRBilling;
import com.weltetix.mobile.flows.Model.OCR.IOCRHandler;
import com.weltetix.mobile.flows.Model.OCR.IOCRListener;
import com.weltetix.mobile.flows.Model.OCR.OCR;
import com.weltetix.mobile.flows.Model.Picture;
import com.weltetix.mobile.flows.Model.Selfie.IFaceMatchingHandler;
import com.weltetix.mobile.flows.Model.Selfie.ISelfieHandler;
import com.weltetix.mobile.flows.Model.Selfie.ISelfieListener;
import com.weltetix.mobile.flows.Model.Selfie.Selfie;
import com.weltetix.mobile.flows.Model.Value;
import com.weltetix.mobile.flows.Model.ViewData;
import com.weltetix.mobile.flows.Model.buttonActions.IButtonActionsCallback;
import com.weltetix.mobile.flows.Rendrer.components.FMCButtonComponent;
import com.weltetix.mobile.flows.Rendrer.components.FMCEmailComponent;
import com.weltetix.mobile.flows.Rendrer.components.FMCPasswordComponent;
import com.weltetix.mobile.flows.Rendrer.components.FMCPhoneComponent;
import com.weltetix.mobile.flows.Rendrer.components.FMCSelectComponent;
import com.weltetix.mobile.flows.Rendrer.components.FMCTextFieldComponent;
import com.weltetix.mobile.flows.Rendrer.jsUtils.IBoolCallback;
import com.weltetix.mobile.flows.Rendrer.jsUtils.ISelectValuesCallback;
import com.weltetix.mobile.flows.Rendrer.jsUtils.JSUtilities;
import com.weltetix.mobile.flows.Utils.FlowPicasso;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProcessRenderer {

    private static final String TAG = "ProcessRenderer";
    /**
     * The OTP component most recently built for a "fawriflowkeyboard" definition; each new one
     * replaces the previous reference.
     */
    public static FMCOTP fmcotp;
    /**
     * Set by the host before any national-id or passport scan button is tapped; configureOCR's
     * click listener calls it without a null check.
     */
    public static IOCRHandler ocrHandler;
    /**
     * Used only for bill scans; it must be assigned before a bill OCR button is tapped.
     */
    public static IOCRBillingHandler ocrBillingHandler;
    /**
     * Not read anywhere in this class; selfie buttons go through faceMatchingHandler instead.
     */
    public static ISelfieHandler selfieHandler;
    /**
     * Stored by the seven-argument StartProcess and invoked only for "customevent" buttons; it
     * stays null when the six-argument overload is used.
     */
    public static IButtonActionsCallback buttonActionsCallback;
    /**
     * Drives the "selfie" button event; it must be set before such a button is tapped, because the
     * listener calls start on it directly.
     */
    public static IFaceMatchingHandler faceMatchingHandler;
    /**
     * Selects the dictionary in translateProcess and whether isRTLLanguage reports right-to-left.
     * Only ARABIC changes either; FRENCH and DEFAULT both fall through to frenchTranslation and a
     * left-to-right layout.
     */
    public static DefaultLanguage defaultLanguage = DefaultLanguage.FRENCH;

    /**
     * Source string to Arabic text, consulted only when defaultLanguage is ARABIC; a missing key
     * makes translateProcess return its input unchanged.
     */
    public static HashMap<String, String> arabeTranslation = new HashMap<>();
    /**
     * Source string to French text, used for every language other than ARABIC, with the same
     * fall-back to the input string.
     */
    public static HashMap<String, String> frenchTranslation = new HashMap<>();

    /**
     * Language choice for the renderer, each constant carrying a short code string.
     */
    public enum DefaultLanguage {
        FRENCH("Fr"), ARABIC("Ar"), DEFAULT("Def");

        public final String lang;

        DefaultLanguage(String lang) {
            this.lang = lang;
        }

        /**
         * Returns the code rather than the constant name, so ARABIC prints as "Ar" and DEFAULT as
         * "Def".
         */
        @Override
        public String toString() {
            return String.valueOf(this.lang);
        }
    }

    public static void StartProcess(Context context, String processId, String baseURL, String resourcesBaseURL,
                                    HashMap<String, String> specificInputMap, HashMap<String, String> headersMap) {
        // Passes a null callback, so "customevent" buttons in a process started this way finish
        // the activity without notifying anyone.
        StartProcess(context, processId, baseURL, resourcesBaseURL, specificInputMap, headersMap, null);

    }

    /**
     * Registry from component key to its definition and view. getComponents fills it, and a
     * repeated key overwrites the older entry. The JavaScript-driven lookups, the conditional
     * visibility checks and fillDatas all iterate this map, so they see every registered
     * component, not just those of the step on screen.
     */
    public static HashMap<String, ViewData> views = new HashMap<>();

    /**
     * Embedded entry point: it applies the same Session setup as StartProcess but returns a view
     * hierarchy for the caller to host, instead of launching ProcessActivity. It leaves
     * buttonActionsCallback as it was and requests the initial process info before the loader view
     * is built and returned.
     */
    public static View GetProcess(Context context, String baseURL, String resourcesBaseURL, String processId,
                                      HashMap<String, String> specificInputMap, HashMap<String, String> headers) {
        //Init
        {
            Session.processId = processId;
            Session.baseURL = baseURL;
            Session.resourcesBaseURL = resourcesBaseURL;
            // An empty or null map is replaced by a fresh map holding only "No_inputs" →
            // "No_inputs", so Session.specificInputMap is never null or empty afterwards.
            if (specificInputMap != null && !specificInputMap.isEmpty())
                Session.specificInputMap = specificInputMap;
            else {
                Session.specificInputMap = new HashMap<>();
                Session.specificInputMap.put("No_inputs", "No_inputs");
            }
            // Headers are normalised the same way: a null or empty map becomes {"No_inputs":
            // "No_inputs"}.
            if (headers != null && !headers.isEmpty())
                Session.headersMap = headers;
            else {
                Session.headersMap = new HashMap<>();
                Session.headersMap.put("No_inputs", "No_inputs");
            }

            // Issued only after the Session fields above are assigned, so the request is made with
            // this process's settings in place.
            ButtonEvents.getOnInitInfo(context, processId);

        }
        return addLoaderToContainer(context);
    }

    /**
     * Builds the root layout: Session.stepContainer, a full-size vertical LinearLayout for the
     * step, under Session.loadingContainer, a full-size overlay with a centred 50 dp spinner. Both
     * Session fields are replaced on every call, so a later call leaves the earlier hierarchy
     * detached from Session.
     */
    public static View addLoaderToContainer(Context context) {
        Session.stepContainer = new LinearLayout(context);
        Session.stepContainer.setOrientation(LinearLayout.VERTICAL);
        Session.stepContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Session.loadingContainer = new RelativeLayout(context);
        // Being clickable, the overlay swallows touches while it is visible, so the step below
        // can't be tapped while loading.
        Session.loadingContainer.setClickable(true);
        Session.loadingContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // It starts transparent; showLoaderAndHideKeyboard later gives it a background colour when
        // a request is sent.
        Session.loadingContainer.setBackgroundColor(Color.TRANSPARENT);
        Session.loadingContainer.setVisibility(View.VISIBLE);
        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(Utils.dpToPx(50, context), Utils.dpToPx(50, context));
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(progressParams);
        Session.loadingContainer.addView(progressBar);
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Children are drawn in insertion order, so adding the loader second keeps it on top of
        // the step content.
        rootLayout.addView(Session.stepContainer);
        rootLayout.addView(Session.loadingContainer);
        // the step stays invisible until its views are laid out
        Utils.updateContainerVisibility(Session.stepContainer, View.INVISIBLE);
        // The step container is made visible again by the delayed task in checkViewsVisibility,
        // once a step has been rendered.
        return rootLayout;
    }

    /**
     * Stores the callback and the Session settings statically, then starts ProcessActivity with no
     * extras; that activity can only reach the configuration through these static fields, so they
     * must be set before startActivity.
     */
    public static void StartProcess(Context context, String processId, String baseURL, String resourcesBaseURL,
                                    HashMap<String, String> specificInputMap, HashMap<String, String> headersMap,  IButtonActionsCallback buttonActionsCallback) {
        ProcessRenderer.buttonActionsCallback = buttonActionsCallback;
        Session.processId = processId;
        Session.baseURL = baseURL;
        Session.resourcesBaseURL = resourcesBaseURL;
        if (specificInputMap != null && !specificInputMap.isEmpty())
            Session.specificInputMap = specificInputMap;
        else {
            Session.specificInputMap = new HashMap<>();
            Session.specificInputMap.put("No_inputs", "No_inputs");
        }
        if (headersMap != null && !headersMap.isEmpty())
            Session.headersMap = headersMap;
        else {
            Session.headersMap = new HashMap<>();
            Session.headersMap.put("No_inputs", "No_inputs");
        }
        context.startActivity(new Intent(context, ProcessActivity.class));
    }

    /**
     * Copies the settings shared by all types from the definition onto the built view: conditional
     * triple, hidden flag, input flag, type, ids, disabled state, default value, validation
     * limits, JavaScript hooks, attributes and error labels. getComponents calls it after the
     * type-specific constructor, so these values are applied on top of what the constructor set.
     */
    public static void addCommunCharacts(FlowComponent c, FMCComponent v) {
        // Each part of the conditional is copied only when non-null, so a partial definition
        // leaves the view's other conditional fields as they were.
        if (c.getConditional() != null) {
            if (c.getConditional().show != null)
                v.showConditionel = c.getConditional().show;
            if (c.getConditional().when != null)
                v.whenConditionel = c.getConditional().when;
            if (c.getConditional().eq != null)
                v.eqConditionel = c.getConditional().eq;
        }
        // A hidden definition starts GONE and flagged isHidden; getValidateListOfComponents treats
        // isHidden components as valid whatever their content.
        if (c.isHidden()) {
            v.setVisibility(View.GONE);
            v.isHidden = true;
        }
        v.isInput = c.isInput();
        v.type = c.getType();
        v.flowFieldId = c.getKey();
        v.key = c.key;
        // getDisabled is a Boolean, so null counts as enabled.
        if (c.getDisabled() != null && c.getDisabled())
            v.setDisabled();
        if (c.getDefaultValue() != null) {
            // A "fawriflowradio" default is applied only when the view has no selection yet, so a
            // value the view already holds is not overwritten.
            if (c.type.equals("fawriflowradio")) {
                if (v.selectedValue == null || v.selectedValue.equals(""))
                    v.SetValue(c.getDefaultValue());
            } else if (c.type.equals("radio")) {
                v.SetValue(translateProcess(c.getDefaultValue()));
            } else
                v.SetValue(c.getDefaultValue());
            // checkedValue keeps the untranslated default, so the radio holds the source-language
            // value next to the translated text passed to SetValue.
            if (c.type.equals("radio") && v instanceof FMCRadio) {
                FMCRadio radio = (FMCRadio) v;
                radio.checkedValue = c.getDefaultValue();
            }
        }
        if (c.getValidate() != null) {
            // Only an explicit true marks the field required; null or false leave isRequired as
            // the constructor set it.
            if (c.getValidate().getRequired() != null && c.getValidate().getRequired()) {
                v.isRequired = true;
            }
            if (c.getValidate().getMaxLength() != null) {
                v.maxsize = c.getValidate().getMaxLength();
            }
            if (c.getValidate().getMinLength() != null) {
                v.minsize = c.getValidate().getMinLength();
            }
            // An empty pattern is ignored, so regex is set only by a real expression.
            if (c.getValidate().getPattern() != null && !c.getValidate().getPattern().equals("")) {
                v.regex = c.getValidate().getPattern();
            }
        }
        if (c.getErrorLabel() != null) {
            v.validationErrorText = c.getErrorLabel();
        }
        // Every component takes the message that Session holds at render time; changing
        // Session.requiredErrorMessage later does not update views already built.
        v.requiredErrorMessage = Session.requiredErrorMessage;

        // attribution des customConditional, calculateValue, customDefaultValue
        if (c.getCustomConditional() != null && !c.getCustomConditional().isEmpty()) {
            // Blank scripts are skipped here and for the hooks below, so the view's JavaScript
            // fields stay null unless the definition supplies code.
            v.jsCustomConditional = c.getCustomConditional();
        }

        if (c.getCalculateValue() != null && !c.getCalculateValue().isEmpty()) {
            v.jsCalculateValue = c.getCalculateValue();
        }

        if (c.getData() != null) {
            if (c.getData().getCustom() != null && !c.getData().getCustom().isEmpty()) {
                // Script that produces select options; setupCustomValues reads it again from
                // component.data.custom when re-evaluating.
                v.jsSelectValues = c.getData().getCustom();
            }
        }

        if (c.getCustomDefaultValue() != null && !c.getCustomDefaultValue().isEmpty()) {
            c.getCustomDefaultValue();
            v.jsCustomDefaultValue = c.getCustomDefaultValue();
        }

        if (c.getDownloadFileLogic() != null && !c.getDownloadFileLogic().isEmpty()) {
            v.downloadFileLogic = c.getDownloadFileLogic();
        }

        if (c.getAttributes() != null) {
            v.attributes = c.getAttributes();
        }

        if (c.getValidate() != null) {
            if (c.getValidate().custom != null) {
                // Unlike the other hooks, a custom validation script is checked after trimming, so
                // whitespace-only code is ignored.
                if (!c.getValidate().custom.trim().isEmpty()) {
                    v.jsCustomValidation = c.getValidate().custom;
                }
            }
        }


    }

    /**
     * Builds views for a list of definitions, recursing for "columns", "table" and "panel"
     * children. The lower-cased type picks the switch branch. A component is returned and
     * registered in views only when its definition has a non-blank key and the branch produced a
     * view; unknown types and keyless definitions are dropped silently.
     */
    public  static ArrayList<FMCComponent> getComponents(Context context, ArrayList<FlowComponent> components) {
        ArrayList<FMCComponent> fmcComponents = new ArrayList<>();
        FMCComponent v = null;
        // Kept across loop iterations so that a "Confirmation de mot de passe" field can be linked
        // to the "Mot de passe" field built earlier in the same list; the order of the definitions
        // therefore matters.
        FMCPasswordField fmcPasswordField = null;
        for (FlowComponent c : components) {
            FlowComponent currentComponent = c;

            // A definition without a type is rendered as a button.
            String type = "button";
            if (c.getType() != null)
                type = c.getType().toLowerCase();
            String label = "";
            if (c.getLabel() != null)
                label = c.getLabel();

            String customClass = c.getCustomClass();

            // Labels take their style from getWeltetixFlowClass, not from the custom class the
            // other types use.
            if (type.equals("fawriflowlabel")) {
                customClass = c.getWeltetixFlowClass();
            }
            // A blank or missing class falls back to "primary" for every branch that uses
            // customClass.
            if (customClass == null || customClass.trim().isEmpty())
                customClass = "primary";

            switch (type) {
                case "button":
                    v = new FMCButtonComponent(context, c).getComponent();

                    break;
                case "radio":
                    // One value makes a single-option radio. Otherwise text1 and text2 come from
                    // the first two labels, while every value enters mapLabelToValue. When the
                    // values list is present it needs at least one entry, since index 0 is read.
                    // When it is null, both texts stay empty and the two-option constructor
                    // receives an empty map.
                    boolean singleValue = false;
                    String text1 = "";
                    String text2 = "";
                    LinkedHashMap<String, String> mapLabelToValue = new LinkedHashMap<>();
                    String direction = "vertical";
                    // inline=true lays the options out horizontally; null or false keeps the
                    // vertical layout.
                    if (c.getInline() != null) {
                        if (c.getInline().equals(true)) {
                            direction = "horizontal";
                        }
                    }
                    if (c.getValues() != null) {
                        if (c.getValues().size() == 1) {
                            text1 = translateProcess(c.getValues().get(0).getLabel());
                            singleValue = true;
                        } else {
                            text1 = translateProcess(c.getValues().get(0).getLabel());
                            text2 = translateProcess(c.getValues().get(1).getLabel());
                            for (Value value : c.getValues()) {
                                // Html.fromHtml plus String.valueOf turns label markup into its
                                // visible text, so keys are what the user sees; a label
                                // "<b>Oui</b>" is stored under "Oui" and maps to its raw value.
                                mapLabelToValue.put(String.valueOf(Html.fromHtml(translateProcess(value.getLabel()))), value.getValue());
                            }
                        }
                    }
                    String viewclass = "primary";
                    // The radio reads getCustomClass directly, so the label-specific class and the
                    // shared customClass fallback are not used here.
                    if (c.getCustomClass() != null && !c.getCustomClass().equals("")) {
                        viewclass = c.getCustomClass();
                    }
                    if (singleValue) {
                        FMCRadio fmcRadio = new FMCRadio(context, text1, viewclass);
                        v = fmcRadio;
                    } else {
                        FMCRadio fmcRadio = new FMCRadio(context, text1, text2, direction, viewclass);
                        fmcRadio.setMapLabelToValue(mapLabelToValue);
                        v = fmcRadio;
                    }

                    // The required flag and error label are set here for radios and set again by
                    // addCommunCharacts after registration.
                    if (c.getValidate() != null) {
                        if (c.getValidate().getRequired() != null && c.getValidate().getRequired()) {
                            v.isRequired = true;
                            if (c.getErrorLabel() != null)
                                v.validationErrorText = c.getErrorLabel();
                        }
                    }
                    // The option texts are stored on the view as well, exactly as passed to its
                    // constructor.
                    FMCRadio ref = (FMCRadio) v;
                    ref.text1 = text1;
                    ref.text2 = text2;
                    break;
                case "fawriflowdocumentocr":
                    // The document type is matched case-insensitively; "PASSPORT" selects
                    // passport, "bill" selects bill, and "national_id" or any other value keeps
                    // the national_id default.
                    FMCOCR.TypeDocument typeDocument = FMCOCR.TypeDocument.national_id;
                    String customTitle = translateProcess("Suivant");

                    if (c.getDocuementType() != null) {
                        if (c.getDocuementType().toLowerCase().equals("passport")) {
                            typeDocument = FMCOCR.TypeDocument.passport;

                        } else if (c.getDocuementType().toLowerCase().equals("bill")) {
                            typeDocument = FMCOCR.TypeDocument.bill;
                        } else if (c.getDocuementType().toLowerCase().equals("national_id")) {

                        }
                    }
                    // The button title defaults to the translated "Suivant" and is replaced by the
                    // translated label when one is given.
                    if (!label.isEmpty()) {
                        customTitle = translateProcess(label);
                    }

                    FMCOCR fmcOCR = new FMCOCR(context, typeDocument, customTitle);
                    // Flagging the button as a scan button lets its scan state (VISIBLE, HIDDEN,
                    // COMPLETED) be driven by conditional visibility and by isOcrValidated.
                    fmcOCR.fmcButton.setIsScanButton(true);
                    v = fmcOCR;


                    break;
                case "password":
                    v = new FMCPasswordComponent(context, c).getComponent();
                    // Matching uses the raw, untranslated label. A confirmation field that appears
                    // before any "Mot de passe" field gets a null reference in fmcPasswordField.
                    if (c.getLabel().equals("Mot de passe")) {
                        fmcPasswordField = (FMCPasswordField) v;
                    } else if (c.getLabel().equals("Confirmation de mot de passe")) {
                        ((FMCPasswordField) v).fmcPasswordField = fmcPasswordField;
                        ((FMCPasswordField) v).isConfirmationPassword = true;
                    }
                    break;
                case "datetime":
                case "day":
                    // Both "datetime" and "day" render the same date picker with a dd.MM.yyyy
                    // format.
                    v = new FMCDatePicker(context, 0, "dd.MM.yyyy", translateProcess(label));
                    //case where cin age
                    if (c.getLabel().toLowerCase().trim().equals("date de naissance")) {
                        // For a "date de naissance" field the latest selectable date is eighteen
                        // years before today; on any given day, the same calendar day eighteen
                        // years back is the limit.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.YEAR, -18);
                        long time = calendar.getTimeInMillis();  // Calculate the maxDate
                        ((FMCDatePicker) v).maxDate = time;
                    } else if (c.getLabel().toLowerCase().trim().equals("date d'expiration de la cin")) {
                        // For a "date d'expiration de la cin" field the earliest selectable date
                        // is the current moment, so past dates are refused.
                        long currentTimeMillis = System.currentTimeMillis();
                        ((FMCDatePicker) v).minDate = currentTimeMillis;
                    }
                    break;
                case "textfield":
                    v = new FMCTextFieldComponent(context, c).getComponent();
                    if (((c.getAttributes() != null) && (c.getAttributes().getKeyboard() != null))) {
                        // The keyboard attribute is trimmed and lower-cased before matching:
                        // "number" and "phone" give the phone keypad, "decimal" a number pad with
                        // a decimal point, "email" the e-mail variation; any other value keeps the
                        // component's default input type.
                        String keyboard = c.getAttributes().getKeyboard().trim().toLowerCase();
                        if ((c.getAttributes().getKeyboard() != null) && !keyboard.equals("")) {
                            switch (keyboard) {
                                case "number":
                                case "phone":
                                    ((FMCTextField) v).SetInputType(InputType.TYPE_CLASS_PHONE);
                                    break;
                                case "decimal":
                                    ((FMCTextField) v).SetInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    break;
                                case "email":
                                    ((FMCTextField) v).SetInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                                    break;
                            }
                        }
                    }
                    break;
                case "select":
                    v = new FMCSelectComponent(context, c).getComponent();
                    break;
                case "number":
                    v = new FMCNumericField(context, translateProcess(label), customClass);
                    break;
                case "phonenumber":
                    v = new FMCPhoneComponent(context, c).getComponent();
                    break;
                case "email":
                    v = new FMCEmailComponent(context, c).getComponent();
                    break;
                case "columns":
                    // Columns without a column list yield no view and the definition is dropped.
                    // Otherwise each column's children are built recursively, and so registered in
                    // views themselves, and paired with the column width.
                    ArrayList<Column> columns = c.getColumns();
                    if (columns == null) {
                        v = null;
                        break;
                    }
                    ArrayList<ColumnsComponents> columnsComponents = new ArrayList<>();
                    for (Column column : columns) {
                        ArrayList<FlowComponent> list = column.getComponents();
                        ArrayList<FlowComponent> listFlowComponent = new ArrayList<>();
                        for (FlowComponent flowComponent : list)
                            listFlowComponent.add(flowComponent);
                        ArrayList<FMCComponent> comps = getComponents(context, listFlowComponent);

                        columnsComponents.add(new ColumnsComponents(comps, column.getWidth()));
                    }
                    v = new FMCColumns(context, columnsComponents);
                    c.getCustomConditional();
                    break;
                case "table":
                    int columnsSize = 3;
                    // The table's shape is chosen from the row count and numCols. One row and one
                    // column give TABLE_UNIDIMEN; three rows and one column give BORDER_LAYOUT
                    // (header, body, footer). Any other explicit numCols gives a rows × numCols
                    // grid, and no numCols gives three columns; for example, a single-row table
                    // without numCols becomes 1 × 3.
                    if (c.rows.size() == 1 && c.getNumCols() != null && c.getNumCols().equals(1)) {
                        v = new FMCTableLayout(context, FMCTableLayout.TableLayoutType.TABLE_UNIDIMEN);
                        ((FMCTableLayout) v).columns = 1;
                    } else if (c.rows.size() == 3 && c.getNumCols() != null && c.getNumCols().equals(1)) {
                        v = new FMCTableLayout(context, FMCTableLayout.TableLayoutType.BORDER_LAYOUT);
                        ((FMCTableLayout) v).columns = 1;
                    } else {
                        if (c.getNumCols() != null) {
                            {
                                v = new FMCTableLayout(context, c.rows.size(), c.getNumCols());
                                ((FMCTableLayout) v).columns = c.getNumCols();
                            }
                        } else if (c.getNumCols() == null && c.rows.size() == 1) {
                            v = new FMCTableLayout(context, 1, columnsSize);
                            ((FMCTableLayout) v).columns = columnsSize;
                        } else {
                            v = new FMCTableLayout(context, c.rows.size(), columnsSize);
                            ((FMCTableLayout) v).columns = columnsSize;
                        }
                    }
                    ((FMCTableLayout) v).rows = c.rows.size();
                    // Flat list of every cell's child views; it becomes the table's fmcComponents,
                    // which the recursive helpers (validation, listeners, auto-fill) walk.
                    ArrayList<FMCComponent> allComps = new ArrayList<>();
                    for (ArrayList<FlowComponent> flowComponentList : c.rows) {
                        for (FlowComponent flowComponent : flowComponentList) {
                            // Each cell is a definition whose own components list is rendered, so
                            // registration in views happens at cell-child level.
                            ArrayList<FMCComponent> buffer = getComponents(context, flowComponent.getComponents());
                            for (FMCComponent fmcComponent :
                                    buffer) {
                                allComps.add(fmcComponent);
                            }
                        }
                    }
                    // For a one-row, three-column table each cell is built again into an
                    // FMCVerticalLayout that receives the table's common settings. Because
                    // getComponents registers by key, the views map then points at these later
                    // instances, which are the ones placed in the vertical layouts. initFields
                    // reads indices 0 to 2 of fmcVerticalLayouts, so this shape expects three
                    // cells.
                    if (((FMCTableLayout) v).columns == columnsSize && ((FMCTableLayout) v).rows == 1) {
                        for (ArrayList<FlowComponent> flowComponentList : c.rows) {
                            for (FlowComponent flowComponent : flowComponentList) {
                                ArrayList<FMCComponent> comps = new ArrayList<>();
                                FMCVerticalLayout fmcVerticalLayout = new FMCVerticalLayout(context, comps);
                                addCommunCharacts(c, fmcVerticalLayout);
                                ArrayList<FMCComponent> components1 = getComponents(context, flowComponent.getComponents());
                                for (FMCComponent fmcComponent : components1) {
                                    fmcVerticalLayout.addView(fmcComponent);
                                    allComps.add(fmcComponent);
                                }
                                allComps.add(fmcVerticalLayout);
                                ((FMCTableLayout) v).fmcVerticalLayouts.add(fmcVerticalLayout);

                            }
                        }
                    } else if (((FMCTableLayout) v).columns == 1 && ((FMCTableLayout) v).rows == 3) {
                        // In the border layout only the first cell of rows 0, 1 and 2 is read,
                        // filling the header, body and footer lists in that order.
                        ArrayList<FMCComponent> components1 = getComponents(context, c.rows.get(0).get(0).components);
                        for (FMCComponent fmcComponent :
                                components1) {
                            ((FMCTableLayout) v).headerComponents.add(fmcComponent);
                            allComps.add(fmcComponent);
                        }
                        components1 = getComponents(context, c.rows.get(1).get(0).components);
                        for (FMCComponent fmcComponent :
                                components1) {
                            ((FMCTableLayout) v).bodyComponents.add(fmcComponent);
                            allComps.add(fmcComponent);
                        }
                        components1 = getComponents(context, c.rows.get(2).get(0).components);
                        for (FMCComponent fmcComponent :
                                components1) {
                            ((FMCTableLayout) v).footerComponents.add(fmcComponent);
                            allComps.add(fmcComponent);
                        }
                    }
                    String tableclass = "primary";
                    if (c.getCustomClass() != null && !c.getCustomClass().equals("")) {
                        String classTable = null;
                        // Only the first space-separated token of the class is used, and "NULL"
                        // keeps "primary"; "style2 extra" applies "style2". All three branches
                        // apply the style the same way, and only when a custom class is set.
                        classTable = c.getCustomClass().split(" ")[0];
                        if (!classTable.equals("NULL"))
                            tableclass = classTable;
                        if (((FMCTableLayout) v).rows == 3) {
                            ((FMCTableLayout) v).applyConfigtoTableContainer(tableclass);
                        } else if (((FMCTableLayout) v).columns == columnsSize) {
                            ((FMCTableLayout) v).applyConfigtoTableContainer(tableclass);
                        } else {
                            ((FMCTableLayout) v).applyConfigtoTableContainer(tableclass);
                        }
                    }
                    // Tables always span the full width and wrap their height.
                    v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    v.fmcComponents = allComps;

                    break;
                case "fawriflowfollowup":
                    // The follow-up view is created empty; setFMCFollowUpValues fills it later
                    // from the milestones request.
                    v = new FMCFollowUp(context);
                    v.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case "fawriflowlabel":
                    v = new FMCLabel(context, translateProcess(c.getLabelValue()), customClass);
                    // In Arabic mode, label text containing "+(" keeps left-to-right order and is
                    // aligned to the end, while the rest of the step is right-to-left.
                    if (c.getLabelValue().trim().contains("+(") && isRTLLanguage()){
                        ViewCompat.setLayoutDirection(v, ViewCompat.LAYOUT_DIRECTION_LTR);
                        v.setGravity(Gravity.END);
                    }

                    break;
                case "fawriflowkeyboard":
                    // The "style2" class selects the underline OTP style; any other class uses the
                    // focused style. Each such definition replaces the static fmcotp and starts
                    // the SMS Retriever.
                    if (customClass.equals("style2"))
                        fmcotp = new FMCOTP(context, 6, 2, "otpTextField", R.dimen._30sdp, R.dimen._35sdp, FMCOTP.StyleOTP.UNDERLINE, null);
                    else
                        fmcotp = new FMCOTP(context, 6, 3, "otpTextField", R.dimen._30sdp, R.dimen._35sdp, FMCOTP.StyleOTP.FOCUSED, null);
                    v = fmcotp;
                    v.setGravity(Gravity.CENTER_HORIZONTAL);
                    startSmsRetriever(context);
                    break;
                case "checkbox":
                    v = new FMCCheckBox(context, translateProcess(label), customClass);
                    break;
                case "fawriflowfileupload":
                    // The indicator is parsed as an integer from the attributes, so a non-numeric
                    // value throws NumberFormatException; without the attribute it is 0.
                    int indicateur = 0;
                    if (c.getAttributes() != null && c.getAttributes().getIndicateur() != null) {
                        indicateur = Integer.parseInt(c.getAttributes().getIndicateur());
                    }
                    String description = "";
                    if (c.getDescription() != null)
                        description = c.getDescription();
                    v = new FMCFileUpload(context, translateProcess(label), translateProcess(description), indicateur);
                    break;
                case "fawriflowprogressbar":
                    String typeprogressbar = "horizontal4";

                    // Step count and current step arrive as strings and are parsed as integers; a
                    // null or non-numeric value throws.
                    v = new FMCSteps(context, Integer.valueOf(Integer.parseInt(c.getNumberSteps())), Integer.valueOf(Integer.parseInt(c.getCurrentStep())), typeprogressbar);
                    if (customClass.equals("style2") || customClass.equals("primary") || customClass.equals("style1"))
                        v = new FMCSteps(context, Integer.valueOf(Integer.parseInt(c.getNumberSteps())), Integer.valueOf(Integer.parseInt(c.getCurrentStep())), "horizontal4");
                    v.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case "fawriflowspace":
                    // A non-blank custom class turns the space into a divider styled by that
                    // class; if building it throws, the definition is dropped.
                    if (c.getCustomClass() != null && (c.getCustomClass() != null && !c.getCustomClass().trim().isEmpty())) {
                        try {
                            FMCDivider fmcDivider = new FMCDivider(context, customClass, R.dimen._1sdp);
                            v = fmcDivider;
                        } catch (Exception e) {
                            v = null;
                        }
                    } else {
                        if (c.getSpaceHeight() != null) {
                            // spaceHeight is read as thousandths of the screen height: a 2000 px
                            // screen with "25" gives 2000 × 25 / 1000 = 50 px.
                            int phoneDisplayHeight = context.getResources().getDisplayMetrics().heightPixels;
                            float spaceHeight = Float.parseFloat(c.getSpaceHeight());
                            float height = phoneDisplayHeight * spaceHeight / 1000;
                            FMCSpacer fmcSpacer = new FMCSpacer(context, height, FMCSpacer.Orientation.VERTICAL);
                            v = fmcSpacer;
                        } else {
                            // Without a height, the spacer is flagged isViewSpacer; initFields
                            // then adds a weighted filler view in its place that takes up the
                            // remaining vertical space.
                            FMCSpacer fmcSpacer = new FMCSpacer(context, 10, FMCSpacer.Orientation.VERTICAL);
                            fmcSpacer.isViewSpacer = true;
                            v = fmcSpacer;
                        }
                    }

                    break;
                case "content":
                    String str;
                    if (c.getHtml() != null) {
                        // The non-greedy regex strips every tag, so "<p>Bonjour</p>" becomes
                        // "Bonjour".
                        str = c.getHtml().replaceAll("\\<.*?\\>", "");
                        str = translateProcess(str);
                        // If translation leaves the stripped text unchanged, the original HTML is
                        // shown; if a dictionary entry changed it, the translated plain text is
                        // shown instead and the markup is lost.
                        if (str.equals(c.getHtml().replaceAll("\\<.*?\\>", ""))) {
                            v = new FMCLabel(context, c.getHtml(), customClass);
                        } else {
                            v = new FMCLabel(context, str, customClass);
                        }
                    } else {
                        v = new FMCLabel(context, "No HTML", customClass);
                    }
                    break;
                case "fawriflowpdfviewer":
                    Value value1;
                    // Only the first value is used; with no values, or no url on that value,
                    // nothing is rendered.
                    if (c.getValues() != null && !c.getValues().isEmpty())
                        value1 = c.getValues().get(0);
                    else {
                        v = null;
                        break;
                    }
                    if (value1.getUrl() != null) {
                        String type_storage = value1.getStorage();
                        // Storage "url" (any case) loads the document from the address; any other
                        // storage treats the url field as base64 content.
                        if (type_storage != null && type_storage.equalsIgnoreCase("url"))
                            v = new FMCPDFViewer(context, FMCPDFViewer.PDF_TYPE.URL, value1.getUrl());
                        else {
                            v = new FMCPDFViewer(context, FMCPDFViewer.PDF_TYPE.BASE64, value1.getUrl());
                        }
                    } else {
                        v = null;
                    }
                    break;
                case "fawriflowimg":
                    // Only the first picture is shown; a missing or empty picture list drops the
                    // component.
                    if (c.getPicture() == null || c.getPicture().isEmpty()) {
                        v = null;
                        break;
                    }
                    Picture picture = c.getPicture().get(0);
                    FMCImage fmcImage = new FMCImage(context);
                    v = fmcImage;
                    if (picture.storage != null && picture.storage.equalsIgnoreCase("url")) {
                        String imageUrl = picture.getUrl();
                        String updatedImageUrl = imageUrl;
                        // A relative path is resolved against the process base URL: "/img/a.png"
                        // becomes Session.baseURL + "/img/a.png". Absolute http(s) addresses pass
                        // through unchanged.
                        if (!imageUrl.startsWith("http") && imageUrl.startsWith("/")) {
                            updatedImageUrl = Session.baseURL + imageUrl;
                        }
                        FlowPicasso.getInstance(context).load(updatedImageUrl).into(fmcImage.imageView);
                    } else {
                        // Non-url storage holds inline base64; a fixed-length prefix is skipped
                        // before decoding, and the bytes are decoded straight into the image view.
                        byte[] data1 = Base64.decode(picture.getUrl().substring(22), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data1, 0, data1.length);
                        fmcImage.imageView.setImageBitmap(bitmap);
                    }
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    // When the CSS class contains "{", its first space-separated token is parsed
                    // as JSON holding the original size and a width percentage. The width becomes
                    // that percentage of the screen and the height keeps the original aspect
                    // ratio: old 300 × 150 at 50% on a 1080 px screen gives 540 × 270.
                    if (c.getClassCss() != null && c.getClassCss().contains("{")) {
                        String json = "";
                        String firstClass = c.getClassCss().split(" ")[0];
                        if (!firstClass.equals("NULL"))
                            json = firstClass;
                        Gson gson = new Gson();
                        FawriflowimgParams flowimgParams = gson.fromJson(json, FawriflowimgParams.class);
                        float aspectRatio = Float.parseFloat(flowimgParams.getOldWidth()) / Float.parseFloat(flowimgParams.getOldHeight());
                        float newImageWidth = Float.parseFloat(flowimgParams.getNewWidthPercente()) / 100 * screenWidth;
                        float newImageHeight = newImageWidth / aspectRatio;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fmcImage.imageView.getLayoutParams();
                        layoutParams.width = (int) newImageWidth;
                        layoutParams.height = (int) newImageHeight;
                        fmcImage.imageView.setLayoutParams(layoutParams);
                    } else if (c.getClassCss() == null || !c.getClassCss().contains("{")) {
                        // Without sizing JSON the image is a square at 90% of the screen width:
                        // 1080 px gives 972 × 972.
                        float aspectRatio = Float.parseFloat("120") / Float.parseFloat("120");

                        float newImageWidth = Float.parseFloat("90") / 100 * screenWidth;
                        float newImageHeight = newImageWidth / aspectRatio;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fmcImage.imageView.getLayoutParams();
                        layoutParams.width = (int) newImageWidth;
                        layoutParams.height = (int) newImageHeight;
                        fmcImage.imageView.setLayoutParams(layoutParams);
                    }

                    break;
                case "fawriflowcarousel":
                    String layout = "horizontal";
                    // displayMode 1 is horizontal; every other value gives a vertical carousel.
                    if (c.getDisplayMode() != 1)
                        layout = "vertical";
                    ArrayList<SelectorModel> selectorModels = new ArrayList<>();
                    SelectorModel selectorModel;
                    // Each value must carry at least one picture; its first picture's data is
                    // passed after the same fixed prefix is skipped, and the title, body, footer
                    // and body items are translated.
                    for (Value val : c.getValues()) {
                        ArrayList<String> bodyItems = new ArrayList<>();
                        ArrayList<Picture> pictures = val.getPicture();
                        Picture picture1 = pictures.get(0);
                        String picSplitted = picture1.getUrl().substring(22);


                        int i = 0;
                        if (val.getBodyItems() != null && !val.getBodyItems().isEmpty()) {
                            while (i < val.getBodyItems().size()) {
                                bodyItems.add(translateProcess(val.getBodyItems().get(i)));
                                i++;
                            }
                        }

                        selectorModel = new SelectorModel(translateProcess(val.getTitle()), translateProcess(val.getBody()), picSplitted, translateProcess(val.getFooter()), bodyItems, val.getValue());
                        selectorModels.add(selectorModel);
                    }

                    int phoneDisplayWidth = context.getResources().getDisplayMetrics().widthPixels;
                    Attributes attributes = c.getAttributes();
                    float aspectRatio = 0, newImageWidth = 0, newImageHeight = 0;

                    // Card image size follows the image rule: width is the given percentage of the
                    // screen, height follows oldWidth / oldHeight. Only the horizontal selector
                    // receives these sizes, and without attributes they stay 0.
                    if (attributes != null) {
                        float oldWidth = c.getAttributes().getOldWidth() != null ? Float.parseFloat(c.getAttributes().getOldWidth()) : 0;
                        float oldHeight = c.getAttributes().getOldHeight() != null ? Float.parseFloat(c.getAttributes().getOldHeight()) : 0;
                        aspectRatio = oldWidth / oldHeight;

                        float newImageSize = c.getAttributes().getNewWidthPercente() != null ? Float.parseFloat(c.getAttributes().getNewWidthPercente()) : 0;
                        newImageWidth = newImageSize / 100 * phoneDisplayWidth;
                        newImageHeight = newImageWidth / aspectRatio;
                    }
                    if (layout.equals("vertical")) {
                        FMCSelector selector = new FMCSelector(context, selectorModels, layout, customClass, "#ffffff");
                        v = selector;
                    } else {
                        FMCSelector selector = new FMCSelector(context, selectorModels, newImageWidth, newImageHeight, layout, customClass, "#ffffff");
                        v = selector;
                    }
                    v.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case "fawriflowliveselfie":
                    // The selfie definition becomes a plain button whose "selfie" event makes
                    // buttonsListeners start faceMatchingHandler.
                    FMCButton button = new FMCButton(context, translateProcess("Reconnaissance faciale"), customClass);
                    v = button;
                    button.event = "selfie";
                    break;
                case "panel":
                    // A panel is a one-by-one unidimensional table whose fmcComponents are the
                    // panel's built children; initFields lays them into tableLayoutContainerUnid.
                    FMCTableLayout fmcTableLayout = new FMCTableLayout(context, FMCTableLayout.TableLayoutType.TABLE_UNIDIMEN);
                    v = fmcTableLayout;
                    fmcTableLayout.columns = 1;
                    fmcTableLayout.rows = 1;
                    ArrayList<FMCComponent> comps = new ArrayList<>();
                    for (FMCComponent c1 : getComponents(context, c.components))
                        comps.add(c1);

                    String containerClass = "primary";
                    if (c.getCustomClass() != null && !c.getCustomClass().equals("")) {
                        // Same first-token rule as tables; the style is applied only when a custom
                        // class is given.
                        String classFromArray = c.getCustomClass().split(" ")[0];
                        if (!classFromArray.equals("NULL"))
                            containerClass = classFromArray;
                        ((FMCTableLayout) v).applyConfigtoTableContainer(containerClass);
                    }
                    v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    v.fmcComponents = comps;
                    break;

                default:
                    v = null;
                    break;
            }
            // Registration: the key becomes the view tag, so checkViewsVisibility can find the
            // view with findViewWithTag. The definition is attached before addCommunCharacts runs,
            // and views.put replaces any earlier entry with the same key.
            if (c.key != null && !c.key.trim().isEmpty() && v != null) {
                v.setTag(c.key);
                v.key = c.key;
                v.setFlowComponent(c);
                addCommunCharacts(c, v);
                fmcComponents.add(v);
                ViewData viewComponent = new ViewData(currentComponent, v, c.key);
                views.put(c.key, viewComponent);
            }
        }
        return fmcComponents;
    }

    /**
     * Places a list of built components into a container. It clears the container, installs a
     * touch listener that hides the keyboard, and in Arabic mode switches the container to
     * right-to-left. Each component is then added with type-specific layout parameters, and tables
     * are laid out recursively into their own inner containers.
     */
    public static void initFields(Context context, ViewGroup stepContainer, ArrayList<FMCComponent> fmcComponents) {
        // Returning false lets the touch carry on to normal handling after the keyboard is hidden.
        stepContainer.setOnTouchListener((v, event) -> {
            Utils.hideKeyboard(v);
            return false;
        });
        if (isRTLLanguage()) {
            ViewCompat.setLayoutDirection(stepContainer, ViewCompat.LAYOUT_DIRECTION_RTL);
            stepContainer.setForegroundGravity(Gravity.START);
        }
        // Removing the old children first lets the same container be reused for every step or
        // wizard page.
        stepContainer.removeAllViews();
        for (FMCComponent component :
                fmcComponents) {
            {
                // The flagged spacer itself is never added; a weight-1 view stands in for it and
                // pushes the following components to the bottom.
                if (component.isViewSpacer) {
                    View spacer = new View(context);
                    spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                    stepContainer.addView(spacer);
                } else if (component instanceof FMCSpacer) {
                    stepContainer.addView(component);
                } else if (component instanceof FMCOTP) {
                    component.setGravity(Gravity.CENTER_HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    stepContainer.addView(component, layoutParams);
                } else if (component instanceof FMCImage) {
                    stepContainer.addView(component);
                } else if (component instanceof FMCTableLayout) {
                    FMCTableLayout fmcTableLayout;
                    fmcTableLayout = (FMCTableLayout) component;
                    // For a one-by-one table, the inner container's parent is made to fill the
                    // step. If that parent is a NestedScrollView, the scroll view's own parent
                    // gets weight 1 instead. The children are then laid into
                    // tableLayoutContainerUnid.
                    if (fmcTableLayout.columns == 1 && fmcTableLayout.rows == 1) {
                        ViewGroup parent = (ViewGroup) fmcTableLayout.tableLayoutContainerUnid.getParent();
                        if (parent != null) {
                            if (parent instanceof NestedScrollView) {
                                parent = (ViewGroup) parent.getParent();
                                if (parent != null) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                                    parent.setLayoutParams(params);
                                }
                            } else {
                                parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                        }
                        initFields(context, fmcTableLayout.tableLayoutContainerUnid, fmcTableLayout.fmcComponents);
                    } else if (fmcTableLayout.columns == 1 && fmcTableLayout.rows == 3) {
                        // Border tables fill their header, body and footer containers separately
                        // from the three lists built in getComponents.
                        initFields(context, fmcTableLayout.headerContainer, fmcTableLayout.headerComponents);
                        initFields(context, fmcTableLayout.bodyContainer, fmcTableLayout.bodyComponents);
                        initFields(context, fmcTableLayout.footerContainer, fmcTableLayout.footerComponents);
                    } else if (fmcTableLayout.columns == 3) {
                        LinearLayout linearLayout1 = new LinearLayout(context);
                        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                        if (isRTLLanguage()) {
                            Utils.addElementsToContainer(context, linearLayout1, fmcTableLayout.fmcVerticalLayouts.get(2), fmcTableLayout.fmcVerticalLayouts.get(1), fmcTableLayout.fmcVerticalLayouts.get(0));
                        } else {
                            Utils.addElementsToContainer(context, linearLayout1, fmcTableLayout.fmcVerticalLayouts.get(0), fmcTableLayout.fmcVerticalLayouts.get(1), fmcTableLayout.fmcVerticalLayouts.get(2));
                        }
                        stepContainer.addView(linearLayout1);
                        continue;
                    } else {
                        // Other grid shapes lay their flat child list into tableLayoutContainer
                        // before the table is added.
                        initFields(context, fmcTableLayout.tableLayoutContainer, fmcTableLayout.fmcComponents);
                    }
                    stepContainer.addView(component);
                } else {
                    // Ordinary components span the width and get a bottom margin of the _3sdp
                    // dimension.
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(
                            0,
                            0,
                            0,
                            context.getResources().getDimensionPixelOffset(
                                    R.dimen._3sdp
                            )
                    );

                    if (component instanceof FMCImage) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        component.setGravity(Gravity.CENTER_HORIZONTAL);
                        stepContainer.addView(component, layoutParams);
                    } else {
                        stepContainer.addView(component, params);
                    }

                }

            }
        }
        // Both lookups search the whole Session.stepContainer, not the container being filled.
        // Since initFields recurses for tables, they run again on every nested call and stretch
        // the tagged layouts to fill their parent.
        ViewGroup frameLayout = Session.stepContainer.findViewWithTag("frameLayout");
        ViewGroup unidDimenLayout = Session.stepContainer.findViewWithTag("unidDimenLayout");
        if (frameLayout != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);
        }
        if (unidDimenLayout != null) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            unidDimenLayout.setLayoutParams(params1);
        }
        stepContainer.invalidate();
    }

    /**
     * Renders one step, and the order of the calls matters. backEnabled is cleared before
     * setBackButtonEnabled can set it. Views are attached before the visibility pass looks them up
     * by tag. Conditions run before restored data, and the listeners are wired last.
     */
    public static void initStepByFields(Context context, ViewGroup stepContainer, ArrayList<FMCComponent> fmcComponents) {
        // init back button state
        Session.backEnabled = false;
        initFields(context, stepContainer, fmcComponents);
        customDefaultValues();
        getConditionelComponants(fmcComponents);
        checkViewsVisibility();
        setBackButtonEnabled(fmcComponents);
        getRefreshComponants(fmcComponents);
        // Previously entered values come from Session.listOfDatas, so returning to a step shows
        // what the user had entered.
        setPreviousData(new ArrayList<FieldDataList>(Arrays.asList(Session.listOfDatas.values().toArray(new FieldDataList[0]))), fmcComponents);
        buttonsListeners(context, fmcComponents);
        configureOCR(context, fmcComponents);
        setFMCFollowUpValues(context, fmcComponents);
        openFMCFileUpload(context, fmcComponents);
    }

    /**
     * Wizard pages are the top-level components of fichierJson. When Session.isbackButton is set,
     * the counter jumps to the last page (four pages give index 3); otherwise the current counter
     * picks the page, whose children are rendered as a normal step.
     */
    public static void initWizardbyFields(Context context, ViewGroup stepContainer, FichierJson fichierJson) {

        int size = fichierJson.getComponents().size();
        if (Session.isbackButton) {
            Session.wizardPagesCounter = --size;
        }
        FlowComponent component = fichierJson.getComponents().get(Session.wizardPagesCounter);
        ArrayList<FlowComponent> components = component.getComponents();
        ArrayList<FMCComponent> fmcComponents = getComponents(context, components);
        initStepByFields(context, stepContainer, fmcComponents);
    }

    /**
     * Works only when the current step shows a visible back button. Inside a wizard it goes to the
     * previous page locally. On the first page it asks the server for the previous step, but only
     * if asynchroneDone is set; the flag is cleared first so repeated taps send one request until
     * it is set again.
     */
    public static void backStep(Context context) {
        if (Session.backEnabled) {
            if (Session.wizardPagesCounter != 0) {
                Session.isbackButton = false;
                Session.wizardPagesCounter--;
                initWizardbyFields(context, Session.stepContainer, Session.fichierJsonComponets);
            } else if (Session.asynchroneDone) {
                Session.asynchroneDone = false;
                showLoaderAndHideKeyboard(context);
                ButtonEvents.previousStep(context, Session.caseId, Session.stepContainer);
            }
        }
    }

    /**
     * Same behaviour as backStep, step for step.
     */
    public static void goBack(Context context) {
        if (Session.backEnabled) {
            if (Session.wizardPagesCounter != 0) {
                Session.isbackButton = false;
                Session.wizardPagesCounter--;
                initWizardbyFields(context, Session.stepContainer, Session.fichierJsonComponets);
            } else if (Session.asynchroneDone) {
                Session.asynchroneDone = false;
                showLoaderAndHideKeyboard(context);
                ButtonEvents.previousStep(context, Session.caseId, Session.stepContainer);
            }
        }
    }

    /**
     * Wires the scan buttons of OCR components, recursing into tables. National-id and passport
     * scans fill the matching fields, build the client token and submit at once; bill scans only
     * fill fields and mark the button completed, leaving submission to a later button.
     */
    public static void configureOCR(final Context context, final ArrayList<FMCComponent> fmcComponents) {
        // A one-element array lets the anonymous listeners change the flag. It is shared by every
        // OCR component in this call's list, so only the first national-id completion after
        // rendering submits.
        final boolean[] submitFlag = {true};
        for (FMCComponent fmcComponent :
                fmcComponents) {
            if (fmcComponent instanceof FMCTableLayout) {
                configureOCR(context, fmcComponent.fmcComponents);
                continue;
            }
            if (fmcComponent instanceof FMCOCR) {
                ((FMCOCR) fmcComponent).fmcButton.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((FMCOCR) fmcComponent).typeDocument.equals(FMCOCR.TypeDocument.national_id)) {
                            ocrHandler.startCin(context, new IOCRListener() {
                                @Override
                                public void completed(OCR ocrResultat) {

                                    if (submitFlag[0]) {
                                        // Stored in Session so that later steps can use the recto
                                        // image.
                                        Session.cinImage = ocrResultat.imageRecto;
                                        ((FMCOCR) fmcComponent).fmcButton.setScanState(FMCButton.ScanState.COMPLETED);
                                        // Fields are filled first, then the token is built, so
                                        // listOfDatas already holds the scanned values when the
                                        // snapshot below is taken.
                                        autoFillCINOCRComponents(ocrResultat, fmcComponents);
                                        setUpJWTInput(ocrResultat, null, FMCOCR.TypeDocument.national_id, "ClientToken");
                                        showLoaderAndHideKeyboard(context);
                                        // The submission is a snapshot of Session.listOfDatas
                                        // only; fillDatas is not called on this path.
                                        ArrayList<FieldDataList> datas = new ArrayList<>(Arrays.asList(Session.listOfDatas.values().toArray(new FieldDataList[0])));
                                        ButtonEvents.submit(context, Session.processId, datas, Session.stepContainer);
                                    }
                                    submitFlag[0] = false;
                                }

                                @Override
                                public void failed() {

                                }
                            });
                        } else if (((FMCOCR) fmcComponent).typeDocument.equals(FMCOCR.TypeDocument.passport)) {
                            // Created once per tap, so each passport scan started from this button
                            // submits once, even if the handler reports completion more than once.
                            final boolean[] once = {true};
                            ocrHandler.startPassport(context, new IOCRListener() {
                                @Override
                                public void completed(OCR ocrResultat) {
                                    if (once[0]) {
                                        once[0] = false;
                                        ((FMCOCR) fmcComponent).fmcButton.setScanState(FMCButton.ScanState.COMPLETED);
                                        Session.passportImage = ocrResultat.imageRecto;
                                        autoFillPassportOCRComponents(ocrResultat, fmcComponents);
                                        setUpJWTInput(ocrResultat, null, FMCOCR.TypeDocument.passport, "ClientToken");

                                        showLoaderAndHideKeyboard(context);
                                        ArrayList<FieldDataList> datas = new ArrayList<>(Arrays.asList(Session.listOfDatas.values().toArray(new FieldDataList[0])));
                                        ButtonEvents.submit(context, Session.processId, datas, Session.stepContainer);
                                    }
                                }

                                @Override
                                public void failed() {

                                }
                            });
                        } else if (((FMCOCR) fmcComponent).typeDocument.equals(FMCOCR.TypeDocument.bill)) {

                            // Bill completions are not guarded by a flag; every completion refills
                            // the fields and rebuilds the token.
                            ocrBillingHandler.startOCRBill(context, new IOCRBillingListener() {
                                @Override
                                public void completed(OCRBilling ocrBilling) {
                                    Session.billAdresse = ocrBilling.adresse;
                                    autoFillBillOCRComponents(ocrBilling, fmcComponents);
                                    setUpJWTInput(null, ocrBilling, FMCOCR.TypeDocument.bill, "ClientToken");
                                    ((FMCOCR) fmcComponent).fmcButton.setScanState(FMCButton.ScanState.COMPLETED);

                                }

                                @Override
                                public void failed() {
                                }
                            });

                        }
                    }
                });
            }
        }
    }

    /**
     * Copies national-id results into the step, recursing into tables. Text fields are matched by
     * hint against the translated key ("nom", "prenom" and so on). Every text field, matched or
     * not, then has its current text written to listOfDatas under its flowFieldId.
     */
    public static void autoFillCINOCRComponents(OCR ocrResultat, ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComponent : fmcComponents) {
            if (fmcComponent instanceof FMCTableLayout) {
                autoFillCINOCRComponents(ocrResultat, fmcComponent.fmcComponents);
                continue;
            }
            if (fmcComponent instanceof FMCTextField) {
                if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("nom"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.nom);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("prenom"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.prenom);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("adresse"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.adresse);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("dateexpir"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.dateExpir);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("datenaiss"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.dateNaiss);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("numcin"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.numCIN);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("lieunaiss"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.lieuNaiss);
                }
                Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, String.valueOf(((FMCTextField) fmcComponent).textField.getText())));
            } else if (fmcComponent instanceof FMCRadio) {
                // Every radio in the list receives the sex value, not only one particular field:
                // exactly "Femme" stores the translation of "F", anything else stores the
                // translation of "M".
                if (ocrResultat.sexe != null) {
                    if (ocrResultat.sexe.equals("Femme")) {
                        Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, ProcessRenderer.translateProcess("F")));
                    } else {
                        Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, ProcessRenderer.translateProcess("M")));
                    }
                }
            } else if (fmcComponent instanceof FMCFileUpload) {
                // File uploads are matched by label. The recto image goes through
                // Utils.resizeAndCompressBase64 with 650, 400 and 90 before being stored; the
                // verso and portrait images are stored as received.
                if (((FMCFileUpload) fmcComponent).fileUploadLabel.equals(ProcessRenderer.translateProcess("imagecinrecto"))) {
                    fmcComponent.SetValue(Utils.resizeAndCompressBase64(ocrResultat.imageRecto, 650, 400, 90));
                    Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, Utils.resizeAndCompressBase64(ocrResultat.imageRecto, 650, 400, 90)));
                } else if (((FMCFileUpload) fmcComponent).fileUploadLabel.equals(ProcessRenderer.translateProcess("imagecinverso"))) {
                    fmcComponent.SetValue(ocrResultat.versoImage);
                    Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, ocrResultat.versoImage));
                } else if (((FMCFileUpload) fmcComponent).fileUploadLabel.equals(ProcessRenderer.translateProcess("imageportrait"))) {
                    fmcComponent.SetValue(ocrResultat.portraitImage);
                    Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, ocrResultat.portraitImage));
                }
            }
            // Ajoutez d'autres conditions si nécessaire pour d'autres types de composants
        }
    }

    /**
     * Passport counterpart of the national-id fill, matching hints against translated
     * "…passporthidden" keys; every text field's current text is saved to listOfDatas, matched or
     * not.
     */
    public static void autoFillPassportOCRComponents(OCR ocrResultat, ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComponent : fmcComponents) {
            if (fmcComponent instanceof FMCTableLayout) {
                autoFillPassportOCRComponents(ocrResultat, fmcComponent.fmcComponents);
                continue;
            }
            if (fmcComponent instanceof FMCTextField) {
                if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("nompassporthidden"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.nomPassport);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("prenompassporthidden"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.prenomPassport);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("dateexpirpassporthidden"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.dateExpirPassport);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("datenaisspassporthidden"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.datenaissPassport);
                } else if (((FMCTextField) fmcComponent).textField.getHint().equals(ProcessRenderer.translateProcess("numpassporthidden"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrResultat.numPassport);
                }
                Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, String.valueOf(((FMCTextField) fmcComponent).textField.getText())));
            } else if (fmcComponent instanceof FMCFileUpload) {
                // Only the upload labelled with the translated "imagepassporthidden" receives the
                // resized passport image.
                if (((FMCFileUpload) fmcComponent).fileUploadLabel.equals(ProcessRenderer.translateProcess("imagepassporthidden"))) {
                    fmcComponent.SetValue(Utils.resizeAndCompressBase64(ocrResultat.imagePassport, 650, 400, 90));
                    Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, Utils.resizeAndCompressBase64(ocrResultat.imagePassport, 650, 400, 90)));
                }
            }
            // Ajoutez d'autres conditions si nécessaire pour d'autres types de composants
        }
    }

    public static void autoFillBillOCRComponents(OCRBilling ocrBilling, ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComponent :
                fmcComponents) {

            if (fmcComponent instanceof FMCTableLayout) {
                autoFillBillOCRComponents(ocrBilling, fmcComponent.fmcComponents);
                continue;
            }
            // The hint is matched against the translated "Adresse"; as in the other fills, every
            // text field's text is saved whether it matched or not.
            if (fmcComponent instanceof FMCTextField) {
                if (((FMCTextField) fmcComponent).textField.getHint().toString().equals(ProcessRenderer.translateProcess("Adresse"))) {
                    ((FMCTextField) fmcComponent).textField.setText(ocrBilling.adresse);
                }
                Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, String.valueOf(((FMCTextField) fmcComponent).textField.getText())));
            } else if (fmcComponent instanceof FMCFileUpload) {
                // The upload label is lower-cased before comparison, so it matches only when the
                // translated "billimage" is lower-case. Every upload's current value is saved,
                // matched or not.
                if (((FMCFileUpload) fmcComponent).fileUploadLabel.toLowerCase().equals(ProcessRenderer.translateProcess("billimage"))) {
                    fmcComponent.SetValue(ocrBilling.image);
                }
                Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, String.valueOf(fmcComponent.GetSelectedValue())));
            }
        }
    }

    /**
     * Puts the selfie bitmap, encoded to base64, into the upload labelled with the translated
     * "imageselfie" and into listOfDatas, recursing into tables.
     */
    public static void autoFillSelfie(Selfie selfie, ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComponent :
                fmcComponents) {
            if (fmcComponent instanceof FMCTableLayout) {
                autoFillSelfie(selfie, fmcComponent.fmcComponents);
                continue;
            }
            if (fmcComponent instanceof FMCFileUpload) {
                if (((FMCFileUpload) fmcComponent).fileUploadLabel.equals(ProcessRenderer.translateProcess("imageselfie"))) {
                    fmcComponent.SetValue(Utils.bitmapToBase64(selfie.selfieImage));
                    Session.listOfDatas.put(fmcComponent.flowFieldId, new FieldDataList(fmcComponent.flowFieldId, Utils.bitmapToBase64(selfie.selfieImage)));
                }

            }
        }
    }

    /**
     * Binds click handling to buttons, recursing into tables and columns. A button without an
     * event validates and submits; a button with an event runs the action named by that event,
     * compared in lower case.
     */
    public static void buttonsListeners(final Context context, final ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComp :
                fmcComponents) {
            if (fmcComp instanceof FMCTableLayout) {
                buttonsListeners(context, fmcComp.fmcComponents);
                continue;
            } else if (fmcComp instanceof FMCColumns) {
                FMCColumns fmcColumns = (FMCColumns) fmcComp;
                ArrayList<ColumnsComponents> columnsComponentsList = fmcColumns.getColumns();
                for (ColumnsComponents columnsComponents : columnsComponentsList) {
                    ArrayList<FMCComponent> fmcColumnsComponents = columnsComponents.getComponents();
                    buttonsListeners(context, fmcColumnsComponents);
                }
                continue;
            }
            // For each non-container entry, this loop assigns the listener to every button of the
            // same list, so buttons are reassigned equivalent listeners and the last assignment
            // takes effect.
            for (FMCComponent fmcComponent1 : fmcComponents) {
                if (!(fmcComponent1 instanceof FMCButton))
                    continue;
                final FMCComponent btn = fmcComponent1;
                final View.OnClickListener onClickListener;
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Event handling for onClick
                        if (isRTLLanguage()) {
                            // In Arabic mode the device language is set to "ar" before the click
                            // is handled.
                            Utils.setDeviceLanguage(context, "ar");
                        }
                        if (((FMCButton) btn).event == null || ((FMCButton) btn).event.equals("")) {
                            // Validation covers every registered view in the views map, not only
                            // this list, and collects the registered OCR components at the same
                            // time.
                            ArrayList<FMCComponent> allComponents = new ArrayList<>();
                            ArrayList<FMCComponent> ocrList = new ArrayList<>();
                            for (ViewData viewComponent : views.values()) {
                                allComponents.add(viewComponent.view);
                                if (viewComponent.view instanceof FMCOCR)
                                    ocrList.add(viewComponent.view);
                            }
                            ArrayList<FMCComponent> validatedComponents = new ArrayList<>();
                            ProcessRenderer.getValidateListOfComponents(allComponents, validatedComponents);
                            Boolean isOCRValidate = ProcessRenderer.isOcrValidated(ocrList);


                            // Submission needs no invalid component and no visible, unfinished
                            // scan. Invalid fields only get isValide set to false here; a pending
                            // scan shows the scan_required alert instead.
                            if (validatedComponents.size() == 0)
                                if (isOCRValidate) { // Submit
                                    ocrList.clear();
                                    showLoaderAndHideKeyboard(context);
                                    // The data sent is the Session.listOfDatas snapshot followed
                                    // by fillDatas' current values of every registered input view.
                                    ArrayList<FieldDataList> datas = new ArrayList<>(Arrays.asList(Session.listOfDatas.values().toArray(new FieldDataList[0])));
                                    ProcessRenderer.fillDatas(fmcComponents, datas);
                                    ButtonEvents.submit(((FMCButton) btn).mContext, Session.processId, datas, Session.stepContainer);
                                } else if (!isOCRValidate) {
                                    new AlertDialog.Builder(context)
                                            .setTitle("")
                                            .setMessage(context.getResources().getString(R.string.scan_required))
                                            .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();

                                }
                        } else {
                            switch (((FMCButton) btn).event.toLowerCase()) {
                                // The context must be an Activity, since it is cast for finish.
                                case "finish":
                                    ((Activity) context).finish();
                                    break;
                                case "previousstep":
                                    showLoaderAndHideKeyboard(context);
                                    ButtonEvents.previousStep(((FMCButton) btn).mContext, Session.caseId, Session.stepContainer);
                                    break;
                                case "currentstep":
                                    ProcessRenderer.showLoaderAndHideKeyboard(context);
                                    ButtonEvents.getCurrentStep(Session.caseId, ((FMCButton) btn).mContext, Session.stepContainer);
                                    break;
                                case "newprocess":
                                    // The case id is cleared before a new process is requested.
                                    Session.caseId = null;
                                    showLoaderAndHideKeyboard(context);
                                    ButtonEvents.newProcess(((FMCButton) btn).mContext, Session.processId, Session.stepContainer);
                                    break;
                                case "directaccess":
                                    ProcessRenderer.showLoaderAndHideKeyboard(context);
                                    ButtonEvents.directAccess(((FMCButton) btn).nextStepId, ((FMCButton) btn).mContext, Session.stepContainer);
                                    break;
                                case "wizardpreviousstep":
                                    // The counter is decremented, and isbackButton is cleared so
                                    // initWizardbyFields renders that page instead of jumping to
                                    // the last one.
                                    Session.wizardPagesCounter--;
                                    Session.isbackButton = false;
                                    initWizardbyFields(((FMCButton) btn).mContext, Session.stepContainer, Session.fichierJsonComponets);
                                    break;
                                case "wizardnextstep":
                                    // Only this page's components are validated; the page advances
                                    // only when none is invalid.
                                    ArrayList<FMCComponent> validatedComponents = new ArrayList<>();
                                    ProcessRenderer.getValidateListOfComponents(fmcComponents, validatedComponents);
                                    if (validatedComponents.size() == 0) {
                                        Session.wizardPagesCounter++;
                                        ArrayList<FieldDataList> datas = new ArrayList<>(Arrays.asList(Session.listOfDatas.values().toArray(new FieldDataList[0])));
                                        ProcessRenderer.fillDatas(fmcComponents, datas);
                                        initWizardbyFields(((FMCButton) btn).mContext, Session.stepContainer, Session.fichierJsonComponets);
                                    }
                                    break;
                                case "logout":
                                    showLoaderAndHideKeyboard(context);
                                    ButtonEvents.getLoginTask(((FMCButton) btn).mContext, Session.processId, Session.stepContainer);
                                    break;
                                case "downloadfile":
                                    Toast.makeText(context, context.getResources().getString(R.string.download_treat), Toast.LENGTH_SHORT).show();
                                    // The script is taken from the button's downloadFileLogic,
                                    // which addCommunCharacts copied from its definition.
                                    ButtonEvents.downloadFile(context, btn.downloadFileLogic);

                                    break;
                                case "loginintotheprocess":
                                    ProcessRenderer.showLoaderAndHideKeyboard(context);
                                    // The phone field's value becomes Session.username and the
                                    // password field's value Session.password before the case is
                                    // looked up.
                                    ProcessRenderer.getUserIdentitiy(fmcComponents);
                                    ButtonEvents.getCaseByIdentity(Session.username, Session.password, ((FMCButton) btn).mContext, Session.stepContainer);
                                    break;
                                case "selfie":
                                    ProcessRenderer.faceMatchingHandler.start(context, new ISelfieListener() {
                                        @Override
                                        public void completed(Selfie selfieResultat) {
                                            // The selfie fills the matching upload, then
                                            // showSelfieDialog displays the result; submission
                                            // happens only when its button is pressed.
                                            ProcessRenderer.autoFillSelfie(selfieResultat, fmcComponents);
                                            ArrayList<FieldDataList> datas = new ArrayList<>(Arrays.asList(Session.listOfDatas.values().toArray(new FieldDataList[0])));
                                            ProcessRenderer.fillDatas(fmcComponents, datas);
                                            ProcessRenderer.showSelfieDialog(context, selfieResultat);

                                        }

                                        @Override
                                        public void failed() {

                                        }
                                    });

                                    break;
                                case "customevent":
                                    // custom event handling
                                    if (btn.customEventName != null && !btn.customEventName.trim().isEmpty()) {
                                        if (btn.customEventData != null && !btn.customEventData.isEmpty()) {
                                            if (ProcessRenderer.buttonActionsCallback != null)
                                                ProcessRenderer.buttonActionsCallback.callback(((FMCButton) btn).mContext, btn.customEventName, btn.customEventData);
                                            ((Activity) context).finish();
                                        }
                                    }

                                    break;
                            }
                        }
                    }

                };
                ((FMCButton) btn).button.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Makes each file-upload component open the picker on tap, recursing into tables. A completed
     * pick shows the bitmap, adds the delete mark, stores the selected value, marks the upload
     * done and hides the error label. A failed pick changes nothing.
     */
    public static void openFMCFileUpload(final Context context, final ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComponent :
                fmcComponents) {
            if (fmcComponent instanceof FMCTableLayout) {
                openFMCFileUpload(context, fmcComponent.fmcComponents);
                continue;
            } else if (fmcComponent instanceof FMCFileUpload) {
                final FMCComponent fmcComp = fmcComponent;
                fmcComponent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FMCFileUploadLauncher.startFMCFileUpload(context, new FMCFileUploadListener() {
                            @Override
                            public void completed(FMCFileUploadResult fmcFileUploadResult) {
                                ((FMCFileUpload) fmcComp).imageUploaded.imageView.setImageBitmap(fmcFileUploadResult.bitmap);
                                ((FMCFileUpload) fmcComp).setDeleteMark();
                                fmcComp.SetValue(fmcFileUploadResult.selectedValue);
                                ((FMCFileUpload) fmcComp).uploaded = true;
                                ((FMCFileUpload) fmcComp).erreurLabel.setVisibility(View.GONE);
                            }

                            @Override
                            public void failed() {

                            }
                        });
                    }
                });
            }
        }
    }

    private static ViewData findViewByKey(final String key) {
        // Returns null for an unknown key.
        return views.get(key);
    }

    private static void setViewDataValue(final ViewData viewData, final String value) {
        viewData.view.SetValue(value);
    }

    /**
     * Returns the first non-blank of selectedValue, dataField, GetSelectedText() and
     * GetSelectedValue(). A select with an empty selectedValue and dataField "TN" gives "TN"; if
     * all four are blank the last one is returned as is, which may be null.
     */
    public static String getViewDataValue(final ViewData viewData) {
        String value = viewData.view.selectedValue;
        if (value == null || value.trim().isEmpty())
            value = viewData.view.dataField;
        if (value == null || value.trim().isEmpty())
            value = viewData.view.GetSelectedText();
        if (value == null || value.trim().isEmpty())
            value = viewData.view.GetSelectedValue();
        return value;
    }

    /**
     * Evaluates the definition's customDefaultValue script asynchronously and applies the result
     * only if the view is still empty when the callback runs, so a value entered or restored in
     * the meantime is kept.
     */
    private static void customDefaultValue(final ViewData viewData) {
        if (viewData == null || viewData.component == null)
            return;

        final String jsCode = viewData.component.customDefaultValue;
        if (jsCode != null && !jsCode.trim().isEmpty()) {
            JSUtilities utils = new JSUtilities(viewData.view.getContext());
            utils.getJsStringValue(jsCode, newValue -> {
                String value = getViewDataValue(viewData);

                if (value.isEmpty()) {
                    setViewDataValue(viewData, newValue);
                }
            });
        }
    }

    /**
     * Runs over every registered view, including those of earlier steps still in the map.
     */
    private static void customDefaultValues() {
        for (ViewData viewComponent : views.values()) {
            customDefaultValue(viewComponent);
        }
    }

    /**
     * Unlike the default value, a calculated value always overwrites the view's current value when
     * the script returns.
     */
    private static void calculateValues(final ViewData viewData) {
        if (viewData == null)
            return;

        final String jsCode = viewData.component.calculateValue;
        if (jsCode != null && !jsCode.trim().isEmpty()) {
            JSUtilities utils = new JSUtilities(viewData.view.getContext());
            utils.getJsStringValue(jsCode, value -> setViewDataValue(viewData, value));
        }
    }

    /**
     * Shows the view when the script returns true and hides it on false or null. The callback then
     * always receives true, as it does when there is no script, so callers can only learn that the
     * check has finished.
     */
    private static void checkCustomConditional(final ViewData viewData, final IBoolCallback callback) {
        if (viewData == null) {
            callback.callback(true);
            return;
        }

        final String jsCode = viewData.component.customConditional;
        if (jsCode != null && !jsCode.trim().isEmpty()) {
            JSUtilities utils = new JSUtilities(viewData.view.getContext());
            utils.getJsBoolValue(jsCode, new IBoolCallback() {
                @Override
                public void callback(final Boolean value) {
                    if (value != null && value) {
                        viewData.view.setVisibility(View.VISIBLE);
                        viewData.view.isHidden = false;
                    } else {
                        viewData.view.setVisibility(View.GONE);
                        viewData.view.isHidden = true;
                    }
                    callback.callback(true);
                }
            });
        } else {
            callback.callback(true);
        }
    }

    /**
     * Re-evaluates the option scripts of custom-sourced selects whose code mentions the given
     * view's key. The test is a plain substring test, so a key "age" also matches code that
     * mentions "page".
     */
    public static void setupCustomValues(final ViewData viewData) {
        if (viewData == null || viewData.key == null || viewData.key.trim().isEmpty())
            return;
        String fieldKey = viewData.key;

        Set keys = views.keySet();
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            final ViewData item = views.get(key);
            if (item.component == null || item.component.dataSrc == null || !item.component.dataSrc.equals("custom"))
                continue;

            if (!(item.view instanceof FMCSelect))
                continue;

            if (item.key == null || item.key.trim().isEmpty())
                continue;

            final String jsCode = item.component.data.custom;
            if (jsCode != null && !jsCode.trim().isEmpty() && jsCode.contains(fieldKey)) {
                JSUtilities utils = new JSUtilities(item.view.getContext());
                utils.getJsSelectValues(jsCode, new ISelectValuesCallback() {
                    @Override
                    public void callback(ArrayList<LinkedHashMap<String, String>> values) {
                        LinkedHashMap<String, String> mapLabelToValue = new LinkedHashMap<>();
                        LinkedHashMap<String, String> mapValueToLabel = new LinkedHashMap<>();
                        if (values != null) {
                            for (int i = 0; i < values.size(); i++) {
                                // Each returned row is read by position: its first entry is the
                                // label and its second the value. {label: "Tunis", value: "TN"}
                                // gives Tunis → TN, and the reverse map gives TN → Tunis.
                                // Duplicate labels keep the first position and the last value.
                                mapLabelToValue.put(values.get(i).get(values.get(i).keySet().toArray()[0]), values.get(i).get(values.get(i).keySet().toArray()[1]));
                            }
                            for (Map.Entry<String, String> entry : mapLabelToValue.entrySet()) {
                                mapValueToLabel.put(entry.getValue(), entry.getKey());
                            }
                            ((FMCSelect) item.view).setSpinnerValues(mapLabelToValue, mapValueToLabel);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reacts to a change in one component. It refreshes custom selects that depend on it,
     * recalculates values whose script mentions its key, and re-evaluates custom and declarative
     * conditionals driven by it. The declarative check runs after the asynchronous custom check
     * returns, or at once when there is no custom script.
     */
    public static void onComponentDataChanged(final FMCComponent viewData) {
        if (viewData.key == null)
            return;
        String fieldKey = viewData.key;

        ViewData viewData1 = findViewByKey(fieldKey);
        if (viewData1 != null)
            setupCustomValues(viewData1);

        Set keys = views.keySet();
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            final ViewData item = views.get(key);
            if (item.component == null)
                continue;

            final String jsCodeCalc = item.component.calculateValue;
            if (jsCodeCalc != null && !jsCodeCalc.trim().isEmpty() && jsCodeCalc.contains(fieldKey)) {
                calculateValues(item);
            }

            final String customConditional = item.component.customConditional;
            if (customConditional != null && !customConditional.trim().isEmpty() && customConditional.contains(fieldKey)) {
                checkCustomConditional(item, new IBoolCallback() {
                    @Override
                    public void callback(Boolean param) {
                        if (param) {
                            final Conditional conditional = item.component.conditional;
                            // Only conditionals whose "when" is exactly the changed key are
                            // re-applied, while the script checks above use substring matches.
                            if (conditional != null && conditional.when != null && conditional.when.equals(fieldKey)) {
                                changeViewDataVisibility(item, conditional);
                            }
                        }
                    }
                });
            } else {
                final Conditional conditional = item.component.conditional;
                if (conditional != null && conditional.when != null && conditional.when.equals(fieldKey)) {
                    changeViewDataVisibility(item, conditional);
                }
            }
        }
    }

    /**
     * First visibility pass for a step, over every registered view. It disables flagged views,
     * loads custom select options, runs calculations, then applies custom conditionals, the hidden
     * flag and declarative conditionals. The step container is revealed 1000 ms later, whether or
     * not the asynchronous scripts have returned.
     */
    private static void checkViewsVisibility() {
        Set keys = views.keySet();
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            final ViewData item = views.get(key);

            if (item.component == null)
                continue;

            if (item.component.disabled != null && item.component.disabled) {
                // Disabled views are found by tag in the current step, so views not attached to
                // Session.stepContainer are left unchanged.
                View view = Session.stepContainer.findViewWithTag(item.key);
                if (view != null && view instanceof FMCComponent) {
                    view.setEnabled(false);
                }
            }

            setupCustomValues(item);

            calculateValues(item);

            checkCustomConditional(item, new IBoolCallback() {
                @Override
                public void callback(Boolean param) {
                    // The hidden flag is applied after the custom conditional, so a hidden
                    // definition stays GONE even when its script returned true.
                    if (item.component.hidden) {
                        View view = Session.stepContainer.findViewWithTag(item.key);
                        if (view != null && view instanceof FMCComponent) {
                            view.setVisibility(View.GONE);
                            FMCComponent fmcComponent = (FMCComponent) view;
                            fmcComponent.isHidden = true;
                        }
                    }

                    Conditional conditional = item.component.conditional;

                    if (conditional == null)
                        return;

                    changeViewDataVisibility(item, conditional);
                }
            });
        }
        // The no-argument Handler binds to the calling thread's looper, so this method must run on
        // a thread with one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.updateContainerVisibility(Session.stepContainer, View.VISIBLE);
            }
        }, 1000);
    }

    /**
     * Applies a declarative conditional. The controller's value and the expected value are both
     * translated before comparing. show=true makes the view visible only on a match, show=false
     * hides it only on a match, and show=null leaves it visible. An OCR view's scan state follows,
     * so isOcrValidated skips hidden scans.
     */
    private static void changeViewDataVisibility(final ViewData viewData, final Conditional conditional) {
        ViewData controllingFilter = findViewByKey(conditional.when);
        if (controllingFilter != null) {
            // The controlling view's enabled state is set from the dependent view's disabled flag:
            // a disabled dependent disables the controller.
            controllingFilter.view.setEnabled(viewData.component.disabled == null || viewData.component.disabled == false);

            // get current user's input
            if (controllingFilter.view instanceof FMCRadio && (controllingFilter.view.getVisibility() != View.VISIBLE))
                return;
            String validValues = "";
            validValues = ProcessRenderer.getViewDataValue(controllingFilter);
            validValues = ProcessRenderer.translateProcess(validValues);
            String controllingFilterControlString = ProcessRenderer.translateProcess(conditional.eq);
            // Example: controller value "Oui", eq "Oui" and show=true make the view visible; a
            // controller value of "Non" would make it GONE.
            boolean matchedControllingFilterControl = validValues.equals(controllingFilterControlString);

            if (conditional.show != null && (boolean) conditional.show) {
                if (matchedControllingFilterControl) {
                    viewData.view.setVisibility(View.VISIBLE);
                    FMCComponent fmcComponent = viewData.view;
                    fmcComponent.isHidden = false;
                    if (fmcComponent instanceof FMCOCR)
                        ((FMCOCR) fmcComponent).fmcButton.setScanState(FMCButton.ScanState.VISIBLE);
                } else {
                    viewData.view.setVisibility(View.GONE);
                    FMCComponent fmcComponent = viewData.view;
                    fmcComponent.isHidden = true;
                    if (fmcComponent instanceof FMCOCR)
                        ((FMCOCR) fmcComponent).fmcButton.setScanState(FMCButton.ScanState.HIDDEN);
                }
            } else if (conditional.show != null && !(boolean) conditional.show) {
                if (matchedControllingFilterControl) {
                    viewData.view.setVisibility(View.GONE);
                    FMCComponent fmcComponent = viewData.view;
                    fmcComponent.isHidden = true;
                    if (fmcComponent instanceof FMCOCR)
                        ((FMCOCR) fmcComponent).fmcButton.setScanState(FMCButton.ScanState.HIDDEN);
                } else {
                    viewData.view.setVisibility(View.VISIBLE);
                    FMCComponent fmcComponent = viewData.view;
                    fmcComponent.isHidden = false;
                    if (fmcComponent instanceof FMCOCR)
                        ((FMCOCR) fmcComponent).fmcButton.setScanState(FMCButton.ScanState.VISIBLE);
                }
            } else {
                viewData.view.setVisibility(View.VISIBLE);
                FMCComponent fmcComponent = viewData.view;
                fmcComponent.isHidden = false;
                if (fmcComponent instanceof FMCOCR)
                    ((FMCOCR) fmcComponent).fmcButton.setScanState(FMCButton.ScanState.VISIBLE);
            }


            ViewData viewComponent = null;

                // A radio's companion view registered under "RG_" + key takes the same visibility
                // as the radio.
                if (viewData.view instanceof FMCRadio)
                    viewComponent = findViewByKey("RG_" + viewData.key);

            if (viewComponent != null)
                viewComponent.view.setVisibility(viewData.view.getVisibility());
        }
    }

    /**
     * Initial wiring of declarative conditionals over the flattened tree. Each dependent with a
     * full show/when/eq triple is added to its controller's listOfcomponentConditionel, and its
     * visibility is set from the controller's current GetSelectedValue. Values are compared
     * untranslated, unlike changeViewDataVisibility; a null controller value leaves the dependent
     * as it was.
     */
    public static void getConditionelComponants(ArrayList<FMCComponent> fmcComponents) {
        ArrayList<FMCComponent> fmcComponentsOrigine = new ArrayList<>();
        ArrayList<FMCComponent> fmcComponentsOrigineTab = new ArrayList<>();
        fmcComponentsOrigine = addElementsToList(fmcComponentsOrigine, fmcComponents);
        fmcComponentsOrigineTab = addElementsToList(fmcComponentsOrigineTab, fmcComponents);
        for (FMCComponent fmcComponent1 : fmcComponentsOrigine) {
            for (FMCComponent fmcComponent2 : fmcComponentsOrigineTab) {
                if (fmcComponent1.showConditionel != null && fmcComponent1.eqConditionel != null && fmcComponent1.whenConditionel != null) {
                    if (fmcComponent2.flowFieldId != null && fmcComponent2.flowFieldId.equals(fmcComponent1.whenConditionel)) {
                        fmcComponent2.listOfcomponentConditionel.add(fmcComponent1);
                        if (fmcComponent1.showConditionel != null && fmcComponent1.whenConditionel != null && fmcComponent1.eqConditionel != null) {
                            if (fmcComponent1.showConditionel) {
                                if (fmcComponent2.GetSelectedValue() != null) {
                                    // The show=true branch trims both sides ("Oui " matches
                                    // "Oui"); the show=false branch below compares them without
                                    // trimming.
                                    if (fmcComponent2.GetSelectedValue().trim().equals(fmcComponent1.eqConditionel.trim())) {
                                        fmcComponent1.setVisibility(View.VISIBLE);
                                        fmcComponent1.isHidden = false;
                                        if (fmcComponent1 instanceof FMCOCR)
                                            ((FMCOCR) fmcComponent1).fmcButton.setScanState(FMCButton.ScanState.VISIBLE);
                                    } else {
                                        fmcComponent1.setVisibility(View.GONE);
                                        fmcComponent1.isHidden = true;
                                        if (fmcComponent1 instanceof FMCOCR)
                                            ((FMCOCR) fmcComponent1).fmcButton.setScanState(FMCButton.ScanState.HIDDEN);
                                    }
                                }
                            } else {
                                if (fmcComponent2.GetSelectedValue() != null) {
                                    if (fmcComponent2.GetSelectedValue().equals(fmcComponent1.eqConditionel)) {
                                        fmcComponent1.setVisibility(View.GONE);
                                        fmcComponent1.isHidden = true;
                                        if (fmcComponent1 instanceof FMCOCR)
                                            ((FMCOCR) fmcComponent1).fmcButton.setScanState(FMCButton.ScanState.HIDDEN);
                                    } else {
                                        fmcComponent1.setVisibility(View.VISIBLE);
                                        fmcComponent1.isHidden = false;
                                        if (fmcComponent1 instanceof FMCOCR)
                                            ((FMCOCR) fmcComponent1).fmcButton.setScanState(FMCButton.ScanState.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Links each component to the sibling that names it in refreshOn, setting componentRefresh on
     * the component referred to. Only components of the same list level are compared, table
     * children among themselves, and the last matching sibling wins.
     */
    public static void getRefreshComponants(ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComponent1 : fmcComponents) {
            if (fmcComponent1 instanceof FMCTableLayout) {
                getRefreshComponants(fmcComponent1.fmcComponents);
                continue;
            }
            for (FMCComponent fmcComponent2 : fmcComponents) {
                if (fmcComponent2.refreshOn != null && fmcComponent1.flowFieldId != null)
                    if (fmcComponent1.flowFieldId.equals(fmcComponent2.refreshOn)) {
                        fmcComponent1.componentRefresh = fmcComponent2;
                    }
            }
        }
    }

    /**
     * Reads login credentials from phone and password fields, recursing into tables; if several
     * exist, the last one visited wins.
     */
    public static void getUserIdentitiy(ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComponent :
                fmcComponents) {
            if (fmcComponent instanceof FMCPhoneField) {
                Session.username = fmcComponent.GetSelectedValue();
            } else if (fmcComponent instanceof FMCPasswordField) {
                Session.password = fmcComponent.GetSelectedValue();
            } else if (fmcComponent instanceof FMCTableLayout) {
                getUserIdentitiy(fmcComponent.fmcComponents);
            }
        }
    }

    /**
     * Fills the second list with the components that fail validation, recursing into tables. A
     * hidden component counts as valid. A component that passes is removed from the list, so
     * running this again on the same list drops fields that have since been corrected; callers
     * treat an empty list as valid.
     */
    public static void getValidateListOfComponents(ArrayList<FMCComponent> fmcComponents, ArrayList<FMCComponent> fmcComponentsValidate) {
        for (FMCComponent fmcComponent : fmcComponents) {
            if (fmcComponent instanceof FMCTableLayout) {
                getValidateListOfComponents(fmcComponent.fmcComponents, fmcComponentsValidate);
                continue;
            } else if (fmcComponent instanceof FMCTextField) {
                if (fmcComponent.Validate() || fmcComponent.isHidden) {
                    fmcComponent.isValide = true;
                    fmcComponentsValidate.remove(fmcComponent);
                } else {
                    fmcComponent.isValide = false;
                    if (!fmcComponentsValidate.contains(fmcComponent))
                        fmcComponentsValidate.add(fmcComponent);
                }
            } else {
                if (fmcComponent.Validate() || fmcComponent.isHidden) {
                    fmcComponent.isValide = true;
                    fmcComponentsValidate.remove(fmcComponent);
                } else {
                    fmcComponent.isValide = false;
                    if (!fmcComponentsValidate.contains(fmcComponent))
                        fmcComponentsValidate.add(fmcComponent);
                }
            }
        }
    }

    /**
     * Restores stored values by matching flowFieldId, recursing into tables. A resource-backed
     * select without refreshOn records its translated value; a dependent select with refreshOn is
     * refreshed from the value recorded last, so the parent must come before it in the list. Other
     * matches, except OTP fields, get the translated value on screen and the raw value in
     * selectedValue.
     */
    public static void setPreviousData(ArrayList<FieldDataList> fieldDataLists, ArrayList<FMCComponent> fmcComponents) {
        String selectedValue = null;
        for (FMCComponent fieldComp : fmcComponents) {
            for (FieldDataList fieldsDataList : fieldDataLists) {
                if (fieldComp.flowFieldId != null && fieldComp.flowFieldId.equals(fieldsDataList.getFieldId())) {
                    if (fieldComp instanceof FMCSelect && ((FMCSelect) fieldComp).dataSource != null && ((FMCSelect) fieldComp).dataSource.equals(FMCSelect.DataSourceEnum.RESOURCE)) {
                        if (fieldComp.refreshOn == null) {
                            selectedValue = translateProcess(fieldsDataList.getData());
                        } else {
                            ((FMCSelect) fieldComp).SetValueRessRefresh(translateProcess(selectedValue), (FMCSelect) fieldComp);
                        }
                    }
                    if (!(fieldComp instanceof FMCOTP)) {
                        fieldComp.SetValue(translateProcess(fieldsDataList.getData()));
                        fieldComp.selectedValue = fieldsDataList.getData();
                        // The search stops at the first matching entry for each component.
                        break;
                    }
                }
            }
            if (fieldComp instanceof FMCTableLayout) {
                setPreviousData(fieldDataLists, fieldComp.fmcComponents);
            }
        }

    }

    /**
     * Returns false as soon as one scan button is VISIBLE; HIDDEN and COMPLETED both pass, and an
     * empty list returns true. Every element must be an FMCOCR because of the cast.
     */
    private static Boolean isOcrValidated(ArrayList<FMCComponent> ocrList) {
        for (FMCComponent component : ocrList) {
            FMCOCR fmcOCR = (FMCOCR) component;
            if (fmcOCR.fmcButton.getScanState() == FMCButton.ScanState.VISIBLE
                    && fmcOCR.fmcButton.getScanState() != FMCButton.ScanState.COMPLETED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when defaultLanguage is ARABIC, the single entry of the list.
     */
    public static boolean isRTLLanguage() {
        boolean isRTL = false;
        ArrayList<DefaultLanguage> list = new ArrayList<>();
        list.add(DefaultLanguage.ARABIC);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == defaultLanguage)
                isRTL = true;
        }
        return isRTL;
    }

    /**
     * Sets Session.backEnabled when a visible button with a "previousstep" or "wizardpreviousstep"
     * event exists, recursing into tables and columns. It only ever sets the flag to true, so
     * initStepByFields clears it first; the break ends only the current level's loop.
     */
    public static void setBackButtonEnabled(ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComponent :
                fmcComponents) {
            if (fmcComponent instanceof FMCTableLayout) {
                setBackButtonEnabled(fmcComponent.fmcComponents);
                continue;
            } else if (fmcComponent instanceof FMCColumns) {
                FMCColumns fmcColumns = (FMCColumns) fmcComponent;
                ArrayList<ColumnsComponents> columnsList = fmcColumns.getColumns();
                for (ColumnsComponents columnsComp : columnsList) {
                    ArrayList<FMCComponent> colsComponents = columnsComp.getComponents();
                    setBackButtonEnabled(colsComponents);
                }
                continue;
            } else if (!(fmcComponent instanceof FMCButton))
                continue;
            FMCButton fmcButton = null;
            fmcButton = (FMCButton) fmcComponent;
            if (fmcButton.event != null && (fmcButton.event.toLowerCase().equals("wizardpreviousstep") || fmcButton.event.toLowerCase().equals("previousstep")) && !fmcComponent.isHidden) {
                Session.backEnabled = true;
                break;
            }
        }
    }

    /**
     * Fills each follow-up view from the milestones of Session.caseId, sending Session.headersMap
     * as headers and recursing into tables. Retrofit delivers the response on the main thread, so
     * the view is updated there. Without a result the view shows 5 steps with step 2 current.
     */
    public static void setFMCFollowUpValues(final Context context, final ArrayList<FMCComponent> fmcComponents) {
        for (FMCComponent fmcComponent :
                fmcComponents) {
            if (fmcComponent instanceof FMCFollowUp) {
                final FMCFollowUp fmcFollowUp = (FMCFollowUp) fmcComponent;
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Session.baseURL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                ApiInterface apiService = retrofit.create(ApiInterface.class);
                Call<MilestonesModel> call = apiService.getMileStone(Session.headersMap, Session.caseId);
                call.enqueue(new Callback<MilestonesModel>() {
                    @Override
                    public void onResponse(Call<MilestonesModel> call, Response<MilestonesModel> response) {

                        try {
                            int nbrSteps = 5;
                            int currentStep = 2;
                            ArrayList<FollowUpModel> followUpModels = new ArrayList<>();
                            Gson gson = new Gson();
                            if (response.body().getResult() == null) {
                                nbrSteps = 5;
                                currentStep = 2;

                            } else {
                                nbrSteps = response.body().getResult().size();
                                currentStep = 2;
                                for (int i = 0; i < nbrSteps; i++) {
                                    // The current step is one more than the index of the last
                                    // milestone with status 2. Statuses [1, 2, 2, 0] give 4 steps
                                    // with step 3 current; with no status 2 it stays 2.
                                    if (response.body().getResult().get(i).getStatus() == 2) {
                                        currentStep = i + 1;
                                    }
                                    String title = "titre";
                                    String description = "description ";
                                    if (response.body().getResult().get(i).getTitle() != null) {
                                        title = translateProcess(response.body().getResult().get(i).getTitle());
                                    }
                                    if (response.body().getResult().get(i).getDescription() != null) {
                                        description = translateProcess(response.body().getResult().get(i).getDescription());
                                    }

                                    FollowUpModel followUpModel = new FollowUpModel(title, description);
                                    followUpModels.add(followUpModel);
                                }
                            }
                            fmcFollowUp.setFMCFollowUpValues(context, nbrSteps, currentStep, followUpModels);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<MilestonesModel> call, Throwable t) {

                    }
                });

            } else if (fmcComponent instanceof FMCTableLayout) {
                setFMCFollowUpValues(context, fmcComponent.fmcComponents);
            }
        }
    }

    /**
     * Appends one entry per registered view that is an input and has an id and a non-null value,
     * after the entries already in the list. Views whose checks throw, for example without a
     * definition, are skipped.
     */
    public static void fillDatas(ArrayList<FMCComponent> fmcComponents, ArrayList<FieldDataList> fieldDataListsList) {
        Set keys = views.keySet();
        for (Iterator i = keys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            ViewData c = views.get(key);
            if (c.view == null)
                continue;
            try {
                if (!c.view.flowComponent.input || c.view.flowFieldId == null || c.view.GetSelectedValue() == null)
                    continue;
                fieldDataListsList.add(new FieldDataList(c.view.flowFieldId, c.view.GetSelectedValue()));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Flattens the component tree into targetList and returns it. Tables are added before their
     * children. A columns component is added once per column, ahead of that column's children, so
     * one with two columns appears twice.
     */
    public static ArrayList<FMCComponent> addElementsToList(
            ArrayList<FMCComponent> targetList,
            ArrayList<FMCComponent> sourceList
    ) {
        for (FMCComponent fmcComponent :
                sourceList) {
            if (fmcComponent instanceof FMCTableLayout) {
                targetList.add(fmcComponent);
                addElementsToList(targetList, fmcComponent.fmcComponents);
            } else if (fmcComponent instanceof FMCColumns) {
                FMCColumns fmcColumns = (FMCColumns) fmcComponent;
                ArrayList<ColumnsComponents> columnsList = fmcColumns.getColumns();
                for (ColumnsComponents columnsComp : columnsList) {
                    ArrayList<FMCComponent> colsComponents = columnsComp.getComponents();
                    targetList.add(fmcComponent);
                    addElementsToList(targetList, colsComponents);
                }
            } else {
                targetList.add(fmcComponent);
            }
        }
        return targetList;
    }

    /**
     * Shows the overlay with a coloured background, which blocks touches to the step, and hides
     * the keyboard using the step container's window token.
     */
    public static void showLoaderAndHideKeyboard(Context context) {
        Session.loadingContainer.setBackgroundColor(Color.parseColor("#80000000"));
        Session.loadingContainer.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

// Cachez le clavier
        imm.hideSoftInputFromWindow(Session.stepContainer.getWindowToken(), 0);
    }

    /**
     * Builds claims from the scan result for the document type, then signs them with HS256, using
     * the UTF-8 bytes of Session.caseId as the key. The token is stored as the only entry of a new
     * Session.jwTokenInput under instanceDefault ("ClientToken" from every caller here). caseId
     * must be set, and Keys.hmacShaKeyFor rejects keys shorter than 256 bits.
     */
    private static void setUpJWTInput(OCR ocrResultat, OCRBilling ocrBilling, FMCOCR.TypeDocument typeDocument, String instanceDefault) {
        HashMap<String, Object> claims = new HashMap<>();
        switch (typeDocument) {
            case national_id:
                claims.put("type", "CARTE NATIONALE D'IDENTITE");
                claims.put("firstName", ocrResultat.prenom);
                claims.put("familyName", ocrResultat.nom);
                claims.put("number", ocrResultat.numCIN);
                claims.put("birthCity", ocrResultat.lieuNaiss);
                claims.put("birthDate", ocrResultat.dateNaiss);
                claims.put("expirationDate", ocrResultat.dateExpir);
                claims.put("address", ocrResultat.adresse);
                // Sex is normalised to "F" when it starts with "f" in any case ("Femme" → "F");
                // anything else becomes "M". The claim is omitted when the value is null.
                if (ocrResultat.sexe != null)
                    claims.put("sexe", ocrResultat.sexe.toLowerCase().startsWith("f") ? "F" : "M");
                break;


            case bill:
                claims.put("adresseBill", ocrBilling.adresse);
                break;
            case passport:
                claims.put("number", ocrResultat.numPassport);
                claims.put("birthDate", ocrResultat.datenaissPassport);
                claims.put("expirationDate", ocrResultat.dateExpirPassport);
                claims.put("firstName", ocrResultat.prenomPassport);
                claims.put("familyName", ocrResultat.nomPassport);
                break;
        }
        String secret = Session.caseId;
        SecretKey key = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));

        String jwt = Jwts.builder()
                .addClaims(claims)
                .signWith(SignatureAlgorithm.HS256, key)
                .compact();

        Session.jwTokenInput = new HashMap<>();
        Session.jwTokenInput.put(instanceDefault, jwt);
    }

    /**
     * Not a dialog: the result layout is appended below the current step's content in
     * Session.stepContainer. The selfie is its background, the success icon sits between two equal
     * weighted spacers, and a "suivant" button at the bottom submits Session.listOfDatas. The
     * loader is hidden first so the layout can be seen.
     */
    public static void showSelfieDialog(Context context, Selfie selfie) {
        LinearLayout successLayout = new LinearLayout(context);
        successLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        successLayout.setOrientation(LinearLayout.VERTICAL);
        successLayout.setBackground(new BitmapDrawable(context.getResources(), selfie.selfieImage));
        successLayout.setGravity(Gravity.CENTER);

        FMCButton suivantButton = new FMCButton(context, context.getResources().getString(R.string.suivant), "primary");
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_success);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen._90sdp),
                context.getResources().getDimensionPixelSize(R.dimen._90sdp)
        ));
        LinearLayout space1 = new LinearLayout(context);
        LinearLayout space2 = new LinearLayout(context);
        space1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        space2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        successLayout.addView(space1);
        successLayout.addView(imageView);
        successLayout.addView(space2);
        successLayout.addView(suivantButton);

        ButtonEvents.hideLoaderAndColorStepContainer(context);
        Session.stepContainer.addView(successLayout);
        suivantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Envoyez les données et affichez le dialogue de chargement
                ProcessRenderer.showLoaderAndHideKeyboard(context);
                ArrayList<FieldDataList> datas = new ArrayList<>(Arrays.asList(Session.listOfDatas.values().toArray(new FieldDataList[0])));
                ButtonEvents.submit(context, Session.processId, datas, Session.stepContainer);
            }
        });
    }

    /**
     * Starts the Play services SMS Retriever so an OTP message can be picked up by a broadcast
     * receiver; success and failure are both ignored here.
     */
    private static void startSmsRetriever(Context context) {
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failed to start retriever, inspect Exception for more details
            }
        });
    }

    /**
     * Looks the string up in the dictionary for defaultLanguage and returns the input when the key
     * is missing, so "Suivant" stays "Suivant" without an entry. null gives an empty string, which
     * keeps callers from handling null.
     */
    public static String translateProcess(String string) {
        if (string == null)
            return "";
        switch (defaultLanguage) {
            case ARABIC:
                return (arabeTranslation.containsKey(string)) ? arabeTranslation.get(string) : string;
            default:
                return (frenchTranslation.containsKey(string)) ? frenchTranslation.get(string) : string;
        }
    }
}
