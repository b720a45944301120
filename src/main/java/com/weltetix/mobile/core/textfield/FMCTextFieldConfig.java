/*
 * Serializable holder of display and input options for a text field: sizes, margins, paddings,
 * colors kept as strings, border and label settings, icon, font name and length limit. The
 * constructor fills width, height, cursor visibility, field type, background, icon and icon
 * padding. Every other option is set through a setter and read back through the matching getter,
 * with no validation or conversion. The background drawable is transient, so Java serialization
 * drops it and it reads back as null after deserialization.
 */
package com.weltetix.mobile.core.textfield;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;

public class FMCTextFieldConfig implements Serializable {
    /**
     * Colors are stored as raw strings; this class never parses them.
     */
    private String backgroundColor;
    private String borderColor;
    /**
     * Primitive int options such as border width, sizes and margins read 0 until set, so an unset
     * value and a zero cannot be told apart.
     */
    private int borderWidth;
    /**
     * Boolean options stay null until set, so readers can tell an unset value from false.
     */
    private Boolean centreHorizontal;
    private Boolean centreText;
    private String componentBackgroundColor;
    private Boolean componentBorder;
    /**
     * Border colors for the plain and focused states are stored separately, and each getter
     * returns null until its own setter runs.
     */
    private String componentBorderColor;
    private String componentBorderColorFocused;
    private int componentBorderRadius;
    private int componentBorderWidth;
    /**
     * Component margins are boxed and null until set; their setters accept null to clear them
     * again.
     */
    private Integer componentMarginBottom;
    private Integer componentMarginLeft;
    private Integer componentMarginRight;
    private Integer componentMarginTop;
    /**
     * Component paddings are also null until set, but their setters take int, so once set they
     * cannot be cleared back to null.
     */
    private Integer componentPaddingBottom;
    private Integer componentPaddingLeft;
    private Integer componentPaddingRight;
    private Integer componentPaddingTop;
    /**
     * Taken from the constructor, so it is null if the caller passed null there.
     */
    private Boolean cursorVisible;
    /**
     * Transient: Java serialization does not write it, so a deserialized config must have its
     * background set again.
     */
    private transient Drawable background;
    private Boolean fixedLabelOutside;
    private String hintColor;
    private int height;
    /**
     * Read and written through getFixedLabel and setFixedLabel, independently of
     * fixedLabelOutside; nothing here stops both being true.
     */
    private Boolean isFixedLabelInside;
    private Boolean labelAnimation;
    /**
     * The two label type strings are kept as given, with no check against known values.
     */
    private String labelType;
    private String labelTypeFocused;
    private int marginButtom;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    /**
     * Null until one of the setMaxLength overloads fills it.
     */
    private Integer maxLength;
    private String textColor;
    /**
     * Kept as a string; this class does not map it to any View text direction constant.
     */
    private String textDirection;
    private int textSize;
    private String underLineColor;
    private int width;
    /**
     * Set by the constructor and replaceable through setFieldType; it is free text with no check.
     */
    private String fieldType;
    private String icon;
    /**
     * Boxed but never null once constructed, because both the constructor and setIconPadding box
     * an int.
     */
    private Integer iconPadding;
    private String title_font_name;
    private Boolean singleLine;
    /**
     * Held by reference: setTextFieldPadding stores the given list and getTextFieldPadding returns
     * that same list, so a change made through either one is seen through both.
     */
    private ArrayList<Integer> textFieldPadding;

    /**
     * Sets only these seven options; every other Boolean, Integer, String and list field starts
     * null, and every other int starts at 0.
     */
    public FMCTextFieldConfig(int width, int height, Boolean cursorVisible, String fieldType, Drawable background, String icon, int iconPadding) {
        this.width = width;
        this.height = height;
        this.cursorVisible = cursorVisible;
        this.fieldType = fieldType;
        this.background = background;
        this.icon = icon;
        this.iconPadding = Integer.valueOf(iconPadding);
        this.title_font_name = this.title_font_name;
    }

    /**
     * Accepts null, which clears a limit set earlier.
     */
    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * A plain int argument such as 50 selects this overload rather than the Integer one, and
     * getMaxLength then returns 50.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = Integer.valueOf(maxLength);
    }

    public Drawable getBackground() {
        return this.background;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getBorderColor() {
        return this.borderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public Boolean getCentreHorizontal() {
        return this.centreHorizontal;
    }

    public Boolean getCentreText() {
        return this.centreText;
    }

    public String getComponentBackgroundColor() {
        return this.componentBackgroundColor;
    }

    public Boolean getComponentBorder() {
        return this.componentBorder;
    }

    public String getComponentBorderColor() {
        return this.componentBorderColor;
    }

    public String getComponentBorderColorFocused() {
        return this.componentBorderColorFocused;
    }

    public int getComponentBorderRadius() {
        return this.componentBorderRadius;
    }

    public int getComponentBorderWidth() {
        return this.componentBorderWidth;
    }

    public Integer getComponentMarginBottom() {
        return this.componentMarginBottom;
    }

    public Integer getComponentMarginLeft() {
        return this.componentMarginLeft;
    }

    public Integer getComponentMarginRight() {
        return this.componentMarginRight;
    }

    public Integer getComponentMarginTop() {
        return this.componentMarginTop;
    }

    public Integer getComponentPaddingBottom() {
        return this.componentPaddingBottom;
    }

    public Integer getComponentPaddingLeft() {
        return this.componentPaddingLeft;
    }

    public Integer getComponentPaddingRight() {
        return this.componentPaddingRight;
    }

    public Integer getComponentPaddingTop() {
        return this.componentPaddingTop;
    }

    public Boolean getCursorVisible() {
        return this.cursorVisible;
    }

    public String getFieldType() {
        return this.fieldType;
    }

    public Boolean getFixedLabel() {
        return this.isFixedLabelInside;
    }

    public Boolean getFixedLabelOutside() {
        return this.fixedLabelOutside;
    }

    public int getHeight() {
        return this.height;
    }

    public String getHintColor() {
        return this.hintColor;
    }

    public String getIcon() {
        return this.icon;
    }

    public Integer getIconPadding() {
        return this.iconPadding;
    }

    public Boolean getLabelAnimation() {
        return this.labelAnimation;
    }

    public String getLabelType() {
        return this.labelType;
    }

    public String getLabelTypeFocused() {
        return this.labelTypeFocused;
    }

    public int getMarginButtom() {
        return this.marginButtom;
    }

    public int getMarginLeft() {
        return this.marginLeft;
    }

    public int getMarginRight() {
        return this.marginRight;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public Integer getMaxLength() {
        return this.maxLength;
    }

    /**
     * Null unless setSingleLine was called.
     */
    public Boolean getSingleLine() {
        return this.singleLine;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public String getTextDirection() {
        return this.textDirection;
    }

    public ArrayList<Integer> getTextFieldPadding() {
        return this.textFieldPadding;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public String getTitle_font_name() {
        return this.title_font_name;
    }

    public String getUnderLineColor() {
        return this.underLineColor;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * The only way to restore the background after deserialization, since the transient field
     * comes back null.
     */
    public void setBackground(Drawable drawable) {
        this.background = drawable;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCentreHorizontal(Boolean centreHorizontal) {
        this.centreHorizontal = centreHorizontal;
    }

    public void setCentreText(Boolean centreText) {
        this.centreText = centreText;
    }

    public void setComponentBackgroundColor(String componentBackgroundColor) {
        this.componentBackgroundColor = componentBackgroundColor;
    }

    public void setComponentBorder(Boolean componentBorder) {
        this.componentBorder = componentBorder;
    }

    public void setComponentBorderColor(String componentBorderColor) {
        this.componentBorderColor = componentBorderColor;
    }

    public void setComponentBorderColorFocused(String componentBorderColorFocused) {
        this.componentBorderColorFocused = componentBorderColorFocused;
    }

    public void setComponentBorderRadius(int componentBorderRadius) {
        this.componentBorderRadius = componentBorderRadius;
    }

    public void setComponentBorderWidth(int componentBorderWidth) {
        this.componentBorderWidth = componentBorderWidth;
    }

    /**
     * Passing null clears this margin, as with the other three component margin setters.
     */
    public void setComponentMarginBottom(Integer componentMarginBottom) {
        this.componentMarginBottom = componentMarginBottom;
    }

    public void setComponentMarginLeft(Integer componentMarginLeft) {
        this.componentMarginLeft = componentMarginLeft;
    }

    public void setComponentMarginRight(Integer componentMarginRight) {
        this.componentMarginRight = componentMarginRight;
    }

    public void setComponentMarginTop(Integer componentMarginTop) {
        this.componentMarginTop = componentMarginTop;
    }

    public void setComponentPaddingBottom(int componentPaddingBottom) {
        this.componentPaddingBottom = Integer.valueOf(componentPaddingBottom);
    }

    public void setComponentPaddingLeft(int componentPaddingLeft) {
        this.componentPaddingLeft = Integer.valueOf(componentPaddingLeft);
    }

    public void setComponentPaddingRight(int componentPaddingRight) {
        this.componentPaddingRight = Integer.valueOf(componentPaddingRight);
    }

    public void setComponentPaddingTop(int componentPaddingTop) {
        this.componentPaddingTop = Integer.valueOf(componentPaddingTop);
    }

    public void setCursorVisible(Boolean cursorVisible) {
        this.cursorVisible = cursorVisible;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * Writes isFixedLabelInside; setFixedLabelOutside writes a separate field.
     */
    public void setFixedLabel(Boolean isFixedLabelInside) {
        this.isFixedLabelInside = isFixedLabelInside;
    }

    public void setFixedLabelOutside(Boolean fixedLabelOutside) {
        this.fixedLabelOutside = fixedLabelOutside;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHintColor(String hintColor) {
        this.hintColor = hintColor;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Replaces the padding given to the constructor.
     */
    public void setIconPadding(int iconPadding) {
        this.iconPadding = Integer.valueOf(iconPadding);
    }

    public void setLabelAnimation(Boolean labelAnimation) {
        this.labelAnimation = labelAnimation;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setLabelTypeFocused(String labelTypeFocused) {
        this.labelTypeFocused = labelTypeFocused;
    }

    public void setMarginButtom(int marginButtom) {
        this.marginButtom = marginButtom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setSingleLine(Boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextDirection(String textDirection) {
        this.textDirection = textDirection;
    }

    public void setTextFieldPadding(ArrayList<Integer> textFieldPadding) {
        this.textFieldPadding = textFieldPadding;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The only way to give title_font_name a value; the constructor leaves it null.
     */
    public void setTitle_font_name(String title_font_name) {
        this.title_font_name = title_font_name;
    }

    public void setUnderLineColor(String underLineColor) {
        this.underLineColor = underLineColor;
    }

    /**
     * Overrides the width given to the constructor; like every setter here it accepts any value,
     * negative ones included.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
