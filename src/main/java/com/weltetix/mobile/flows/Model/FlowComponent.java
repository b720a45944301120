/*
 * Models one form element as a mutable bean whose public fields Gson can fill from JSON. Under
 * Gson's default naming each field name is also its JSON key, so renaming a field changes which
 * key is read and written. Elements nest in two ways: components holds child elements and rows
 * holds a list of lists of elements, so a whole form can be walked as a tree of these objects.
 * Getters return the stored reference and setters replace it, with no copying, validation or
 * defaults, so lists and maps passed in or out stay shared with the caller. FlowTableComponent
 * hides three of these fields with copies of its own.
 */
package com.weltetix.mobile.flows.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

/**
 * No constructor is declared, so the implicit no-argument one runs the field initialisers:
 * components is the only field given a starting value, every other object field starts null, ints
 * start at 0, the float at 0.0f and booleans at false.
 */
public class FlowComponent {
    /**
     * Starts empty so an element without children can be iterated with no null check, but only
     * until setComponents or a direct assignment puts something else here, null included.
     */
    public ArrayList<FlowComponent> components=new ArrayList<>();
    /**
     * Typed as Object, so nothing fixes what it holds; under Gson's default handling a JSON object
     * arrives as a Map, an array as a List and a number as a Double, and callers must check the
     * runtime type before casting.
     */
    public Object widget;
    public String customClass;
    public String type;
    public String key;
    public String label;
    public String dataSrc;
    public ArrayList<Value> values;
    public String action;
    /**
     * A primitive float, so an absent value reads as 0.0f and cannot be told apart from an
     * explicit zero; the primitive int and boolean fields in this class behave the same way.
     */
    public float selectThreshold;
    public Attributes attributes;
    public boolean input;
    public boolean tableView;
    public boolean hidden;
    public String classCss;
    public String placeholder;
    public String filter;
    public String theme;
    public boolean delimiter;
    public boolean requireDecimal;
    public String inputFormat;
    /**
     * Boxed, unlike columnsNum, so null can mean not set; unboxing it into an int while it is null
     * throws NullPointerException.
     */
    public Integer numCols;
    public boolean spellcheck;
    /**
     * These counts are plain numbers with no link to the size of rows, so code indexing into rows
     * should bound its loops by the lists' real sizes.
     */
    public int columnsNum;
    public int rowsNum;
    /**
     * Starts null, unlike components, so it must be checked before iterating; each inner list may
     * have its own length.
     */
    public ArrayList<ArrayList<FlowComponent>> rows;
    public ArrayList<Column> columns;
    public String html;
    public String calculateValue;
    public Validate validate;
    public boolean mask;
    public String inputMask;
    public String labelValue;
    public String size;
    public String stepId;
    public Conditional conditional;
    public String borderColor;
    /**
     * Keeps its capital letter, so under Gson's default naming the JSON key is FlowConfig with a
     * capital F; its values are untyped in the same way as widget's.
     */
    public Map<String, Object> FlowConfig;
    public String ratioWidth;
    public String ratioHeight;
    public String spaceWidth;
    public String spaceHeight;
    public String resource;
    /**
     * Boxed Boolean like inline and searchEnabled, so null stands for absent; writing if
     * (disabled) throws NullPointerException when it is null, whereas
     * Boolean.TRUE.equals(disabled) treats null as false.
     */
    public Boolean disabled;
    public String defaultValue;
    public Boolean inline;
    public Data data;
    public String docuementType;
    public String downloadFileLogic;
    /**
     * case is a reserved word in Java and cannot name a field, so this annotation binds the JSON
     * key case to caseCaract for both reading and writing.
     */
    @SerializedName("case")
    public String caseCaract;
    public String description;
    public boolean calculateServer;
    public String refreshOn;
    public String errorLabel;
    public Boolean searchEnabled;
    public int displayMode;
    public ArrayList<Picture> picture;
    public String customDefaultValue;
    public String customHeight;
    public String customWidth;
    public String event;
    public String customEventName;
    /**
     * The declared element type is a String-to-String map, but the raw-typed getter and setter for
     * this field do not enforce it.
     */
    public ArrayList<Map<String, String>> customEventData;
    public int numRows;
    public String numberSteps;
    public String customConditional;
    public String currentStep;
    public String weltetixFlowClass;

    public String getAction() {
        return action;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getCalculateValue() {
        return calculateValue;
    }

    public String getCaseCaract() {
        return caseCaract;
    }

    public String getClassCss() {
        return classCss;
    }

    public ArrayList<Column> getColumns() {
        return columns;
    }

    /**
     * FlowTableComponent overrides this to read its own columnsNum, so for such an object the
     * result can differ from the value held in this class's field.
     */
    public int getColumnsNum() {
        return columnsNum;
    }

    /**
     * Returns the live list, so adding or removing through it changes this element's children
     * directly.
     */
    public ArrayList<FlowComponent> getComponents() {
        return components;
    }

    public Conditional getConditional() {
        return conditional;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    public String getCustomClass() {
        return customClass;
    }

    public String getCustomConditional() {
        return customConditional;
    }

    public String getCustomDefaultValue() {
        return customDefaultValue;
    }

    /**
     * Returned through the raw ArrayList type, so get() yields Object and the caller must cast
     * each entry to Map<String, String>.
     */
    public ArrayList getCustomEventData() {
        return customEventData;
    }

    public String getCustomEventName() {
        return customEventName;
    }

    public String getCustomHeight() {
        return customHeight;
    }

    public String getCustomWidth() {
        return customWidth;
    }

    public Data getData() {
        return data;
    }

    public String getDataSrc() {
        return dataSrc;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    /**
     * May return null; see the note on the disabled field before unboxing.
     */
    public Boolean getDisabled() {
        return disabled;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public String getDocuementType() {
        return docuementType;
    }

    public String getDownloadFileLogic() {
        return downloadFileLogic;
    }

    public String getErrorLabel() {
        return errorLabel;
    }

    public String getEvent() {
        return event;
    }

    public String getWeltetixFlowClass() {
        return weltetixFlowClass;
    }

    public String getFilter() {
        return filter;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by every holder of this
     * element.
     */
    public Map<String, Object> getFlowConfig() {
        return FlowConfig;
    }

    public String getHtml() {
        return html;
    }

    public Boolean getInline() {
        return inline;
    }

    public String getInputFormat() {
        return inputFormat;
    }

    public String getInputMask() {
        return inputMask;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelValue() {
        return labelValue;
    }

    /**
     * Returns null when no value was set.
     */
    public Integer getNumCols() {
        return numCols;
    }

    public int getNumRows() {
        return numRows;
    }

    public String getNumberSteps() {
        return numberSteps;
    }

    public ArrayList<Picture> getPicture() {
        return picture;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getRatioHeight() {
        return ratioHeight;
    }

    public String getRatioWidth() {
        return ratioWidth;
    }

    public String getRefreshOn() {
        return refreshOn;
    }

    public String getResource() {
        return resource;
    }

    public ArrayList<ArrayList<FlowComponent>> getRows() {
        return rows;
    }

    /**
     * Overridden in FlowTableComponent in the same way as getColumnsNum, reading that class's
     * rowsNum instead.
     */
    public int getRowsNum() {
        return rowsNum;
    }

    public Boolean getSearchEnabled() {
        return searchEnabled;
    }

    public float getSelectThreshold() {
        return selectThreshold;
    }

    public String getSize() {
        return size;
    }

    public String getSpaceHeight() {
        return spaceHeight;
    }

    public String getSpaceWidth() {
        return spaceWidth;
    }

    public String getStepId() {
        return stepId;
    }

    public String getTheme() {
        return theme;
    }

    public String getType() {
        return type;
    }

    public Validate getValidate() {
        return validate;
    }

    public ArrayList<Value> getValues() {
        return values;
    }

    public Object getWidget() {
        return widget;
    }

    public boolean isCalculateServer() {
        return calculateServer;
    }

    public boolean isDelimiter() {
        return delimiter;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isInput() {
        return input;
    }

    public boolean isMask() {
        return mask;
    }

    public boolean isRequireDecimal() {
        return requireDecimal;
    }

    public boolean isSpellcheck() {
        return spellcheck;
    }

    public boolean isTableView() {
        return tableView;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setCalculateServer(boolean calculateServer) {
        this.calculateServer = calculateServer;
    }

    public void setCalculateValue(String calculateValue) {
        this.calculateValue = calculateValue;
    }

    public void setCaseCaract(String caseCaract) {
        this.caseCaract = caseCaract;
    }

    public void setClassCss(String classCss) {
        this.classCss = classCss;
    }

    public void setColumns(ArrayList<Column> columns) {
        this.columns = columns;
    }

    /**
     * Overridden in FlowTableComponent, where it writes that class's own columnsNum and leaves
     * this class's field untouched.
     */
    public void setColumnsNum(int columnsNum) {
        this.columnsNum = columnsNum;
    }

    /**
     * Stores the caller's list by reference, so later edits to it show up here; passing null means
     * getComponents returns null afterwards.
     */
    public void setComponents(ArrayList<FlowComponent> components) {
        this.components = components;
    }

    public void setConditional(Conditional conditional) {
        this.conditional = conditional;
    }

    public void setCurrentStep(String currentStep) {
        this.currentStep = currentStep;
    }

    public void setCustomClass(String customClass) {
        this.customClass = customClass;
    }

    public void setCustomConditional(String customConditional) {
        this.customConditional = customConditional;
    }

    public void setCustomDefaultValue(String customDefaultValue) {
        this.customDefaultValue = customDefaultValue;
    }

    /**
     * Callers must pass a list of Map<String, String>: the raw parameter lets any ArrayList
     * through unchecked, and a wrong element type surfaces only as a ClassCastException where an
     * entry is later used as a map.
     */
    public void setCustomEventData(ArrayList customEventData) {
        this.customEventData = customEventData;
    }

    public void setCustomEventName(String customEventName) {
        this.customEventName = customEventName;
    }

    public void setCustomHeight(String customHeight) {
        this.customHeight = customHeight;
    }

    public void setCustomWidth(String customWidth) {
        this.customWidth = customWidth;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDataSrc(String dataSrc) {
        this.dataSrc = dataSrc;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDelimiter(boolean delimiter) {
        this.delimiter = delimiter;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setDocuementType(String docuementType) {
        this.docuementType = docuementType;
    }

    public void setDownloadFileLogic(String downloadFileLogic) {
        this.downloadFileLogic = downloadFileLogic;
    }

    public void setErrorLabel(String errorLabel) {
        this.errorLabel = errorLabel;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setWeltetixFlowClass(String weltetixFlowClass) {
        this.weltetixFlowClass = weltetixFlowClass;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * The parameter differs from the capitalised field only in case, so the unqualified FlowConfig
     * on the left already names the field and needs no this.
     */
    public void setFlowConfig(Map<String, Object> flowConfig) {
        FlowConfig = flowConfig;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setInline(Boolean inline) {
        this.inline = inline;
    }

    public void setInput(boolean input) {
        this.input = input;
    }

    public void setInputFormat(String inputFormat) {
        this.inputFormat = inputFormat;
    }

    public void setInputMask(String inputMask) {
        this.inputMask = inputMask;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setMask(boolean mask) {
        this.mask = mask;
    }

    public void setNumCols(Integer numCols) {
        this.numCols = numCols;
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    public void setNumberSteps(String numberSteps) {
        this.numberSteps = numberSteps;
    }

    public void setPicture(ArrayList<Picture> picture) {
        this.picture = picture;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setRatioHeight(String ratioHeight) {
        this.ratioHeight = ratioHeight;
    }

    public void setRatioWidth(String ratioWidth) {
        this.ratioWidth = ratioWidth;
    }

    public void setRefreshOn(String refreshOn) {
        this.refreshOn = refreshOn;
    }

    public void setRequireDecimal(boolean requireDecimal) {
        this.requireDecimal = requireDecimal;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setRows(ArrayList<ArrayList<FlowComponent>> rows) {
        this.rows = rows;
    }

    public void setRowsNum(int rowsNum) {
        this.rowsNum = rowsNum;
    }

    public void setSearchEnabled(Boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public void setSelectThreshold(float selectThreshold) {
        this.selectThreshold = selectThreshold;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpaceHeight(String spaceHeight) {
        this.spaceHeight = spaceHeight;
    }

    public void setSpaceWidth(String spaceWidth) {
        this.spaceWidth = spaceWidth;
    }

    public void setSpellcheck(boolean spellcheck) {
        this.spellcheck = spellcheck;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public void setTableView(boolean tableView) {
        this.tableView = tableView;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidate(Validate validate) {
        this.validate = validate;
    }

    public void setValues(ArrayList<Value> values) {
        this.values = values;
    }

    public void setWidget(Object widget) {
        this.widget = widget;
    }
}
