/*
 * Defines the abstract base for form widgets built from flow definitions. Each widget is a
 * LinearLayout that keeps its configuration in public fields, such as labels, validation rules,
 * conditional display, JS hooks and links to other fields. Subclasses supply value access,
 * disabling and validation. Subclasses shown here register themselves during setFlowComponent. All
 * fields are plain public state that any holder of the component can change. Most fields start
 * null, so only the ones given initial values can be read without a null check.
 */
package com.weltetix.mobile.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.weltetix.mobile.core.Select.FMCSelect;
import com.weltetix.mobile.core.textfield.FMCTextField;
import com.weltetix.mobile.flows.Model.Attributes;
import com.weltetix.mobile.flows.Model.FlowComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class FMCComponent  extends LinearLayout {
    public String inputMask;
    public String type;
    public String guid;
    public String labelText;
    public String hintText;
    public String placeHolder;
    /**
     * Boolean wrappers with an initializer start as false. Those without one, such as isEditable,
     * isInput or disabled, start null, and unboxing them in a condition throws
     * NullPointerException.
     */
    public Boolean isRequired = false;
    public Boolean isViewSpacer = false;
    public String gravity;  // @todo : convert to enum left, right, center, justify
    public FMCComponent componentRefresh;
    public Integer minsize;
    public Integer maxsize;
    public Boolean isEditable;
    public Boolean isInput;
    public String refreshOn;
    public String regex;
    public String weltetixApiKeyName;
    public Boolean isFocused;
    public Boolean showConditional = false;
    public String whenConditionel;
    public String eqConditionel;
    public Boolean showConditionel;
    public Boolean linkByCode;
    public String formatTemplate;
    public String ressource;
    public Attributes attributes;
    public FlowComponent flowComponent;
    public String validationErrorText;
    public String customEventName;
    public ArrayList<KeyValueData> regexValidators;
    public ArrayList<FMCComponent> fmcComponents;
    public ArrayList<Map<String, String>> customEventData;
    public GridLayout defaultContainer;
    public Map<String, Object> ValidationConfig;
    public Map<String, Object> FlowConfig;
    public String StyleClass;
    public Boolean disabled;
    public FMCComponent linkedField;
    public Boolean isOCR = false;
    public FieldType fieldType;
    /**
     * Starts true, so a component counts as valid until something sets it otherwise.
     */
    public Boolean isValide = true;
    /**
     * dataField and selectedValue start empty rather than null, so string methods can be called on
     * them before any value is set.
     */
    public String dataField = "";
    public boolean isIdentifier = false;
    public String key;
    public String flowFieldId;
    public String flowFieldName;
    /**
     * Created eagerly so callers can add to it without a null check, unlike fmcComponents and
     * regexValidators, which start null.
     */
    public ArrayList<FMCComponent> listOfcomponentConditionel = new ArrayList<>();
    public Boolean isApiAttribute;
    public String selectedValue = "";
    public String filter;
    public String downloadFileLogic;
    /**
     * Default message shown when a required field is empty; any component can overwrite it per
     * field.
     */
    public String requiredErrorMessage = "Merci de remplir ce champ";
    public Boolean isHidden = false;
    public FMCTextField jsCalculatedValueTextField;
    public FMCSelect jsRefreshSelect;
    public HashMap<String, String> jsCalculatedValueInputsDataMap;
    public Boolean isJsInput = false;
    public ArrayList<String> jsInputsIDs;
    public String jsCalculateValue;
    public String jsCustomConditional;
    public String jsSelectValues;
    public String jsCustomValidation;
    public String jsCustomDefaultValue;
    public boolean mask = false;

    public FMCComponent(Context context){
        super(context);
    }

    public FMCComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The default is a no-op, so components that do not override it ignore refresh requests.
     */
    public void Refresh(String other_value) {
    }

    /**
     * These abstract methods match FMCComponentInterface, but this class does not implement that
     * interface, so an FMCComponent cannot be assigned to it.
     */
    public abstract void SetValue(String value);

    public abstract String GetSelectedText();

    public abstract String GetSelectedValue();

    public abstract void setFlowComponent(FlowComponent flowComponent);

    public abstract void setDisabled();

    public abstract View GetBaseComponent();

    public abstract Boolean Validate();
}
