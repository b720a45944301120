/*
 * Describes one form field: its identifiers (id, key, name), label, position, default value,
 * required flag, and settings for file buttons, dates, steps, styling and parent links. Eight
 * members are typed Object (placeholder, max, min, error, dateValue, fileButtonData, parentsId,
 * fieldType), so whoever fills them decides their real type, and readers must check it with
 * instanceof before casting. required, fileButtonType and weltetixFieldType use wrapper types and
 * can be null; unboxing them into boolean or int without a check throws NullPointerException.
 * Every field is public and also has a getter and setter that read and write it directly.
 */
package com.weltetix.mobile.flows.Model;

public class Field {
    public String position;
    public String id;
    public String key;
    public String label;
    /**
     * Typed Object here, while Attributes keeps placeholder as a String, so the two are not
     * interchangeable without a conversion.
     */
    public Object placeholder;
    public String discriminator;
    public String defaultValue;
    public Boolean required;
    /**
     * max and min may hold a number, a string or null, depending on what filled them. Compare them
     * only after checking the type, for example Number before calling doubleValue.
     */
    public Object max;
    public Object min;
    public Object error;
    public Object dateValue;
    public String step;
    /**
     * An Integer, so "not given" (null) stays distinct from 0.
     */
    public Integer fileButtonType;
    public String name;
    public String acceptedTypes;
    public String fieldCss;
    /**
     * Also an Integer that may be null; a switch on it unboxes the value and throws if it is null.
     */
    public Integer weltetixFieldType;
    public Object fileButtonData;
    public String userTaskId;
    public Object parentsId;
    /**
     * Kept as a raw string; nothing here parses it into a date or checks its form.
     */
    public String timestamp;
    public Object fieldType;
    /**
     * The default value is always a plain string, whatever the field's type, so numeric or date
     * fields must parse it.
     */
    public String getDefaultValue() {return defaultValue;}
    public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
    public Object getMin() {
        return min;
    }
    public void setMin(Object min) {
        this.min = min;
    }

    public Object getMax() {
        return max;
    }
    public void setMax(Object max) {
        this.max = max;
    }

    public String getDiscriminator() {
        return discriminator;
    }
    public void setDiscriminator(String discriminator) {
        this.discriminator = discriminator;
    }

    public Object getDateValue() {
        return dateValue;
    }
    public void setDateValue(Object dateValue) {
        this.dateValue = dateValue;
    }

    public String getStep() {
        return step;
    }
    public void setStep(String step) {
        this.step = step;
    }

    public Integer getFileButtonType() {
        return fileButtonType;
    }
    public void setFileButtonType(Integer fileButtonType) {
        this.fileButtonType = fileButtonType;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getAcceptedTypes() {
        return acceptedTypes;
    }
    public void setAcceptedTypes(String acceptedTypes) {
        this.acceptedTypes = acceptedTypes;
    }

    public Object getFieldType() {
        return fieldType;
    }
    public void setFieldType(Object fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldCss() {
        return fieldCss;
    }
    public void setFieldCss(String fieldCss) {
        this.fieldCss = fieldCss;
    }

    public Integer getWeltetixFieldType() {
        return weltetixFieldType;
    }
    public void setWeltetixFieldType(Integer weltetixFieldType) {
        this.weltetixFieldType = weltetixFieldType;
    }


    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getPosition() {
        return position;
    }
    public void setPosition(String position) {
        this.position = position;
    }
    public Object getPlaceholder() {
        return placeholder;
    }
    public void setPlaceholder(Object placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Returns the Boolean object; a test such as Boolean.TRUE.equals(getRequired()) treats null as
     * not required instead of throwing.
     */
    public Boolean getRequired() {
        return required;
    }
    public void setRequired(Boolean required) {
        this.required = required;
    }
    public Object getError() { return error; }
    public void setError(Object error) { this.error = error; }
    public Object getFileButtonData() {
        return fileButtonData;
    }
    public void setFileButtonData(Object fileButtonData) {
        this.fileButtonData = fileButtonData;
    }
    public Object getParentsId() {
        return parentsId;
    }
    public void setParentsId(Object parentsId) {
        this.parentsId = parentsId;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public String getUserTaskId() {
        return userTaskId;
    }
    public void setUserTaskId(String userTaskId) {
        this.userTaskId = userTaskId;
    }
}
