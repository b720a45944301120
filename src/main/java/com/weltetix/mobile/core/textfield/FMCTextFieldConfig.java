package com.weltetix.mobile.core.textfield;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Style and layout settings for a text field. Fields never set stay at null or 0, so readers must
 * handle both.
 */
public class FMCTextFieldConfig implements Serializable {
    private String backgroundColor;
    private String borderColor;
    private int borderWidth;
    private Boolean centreHorizontal;
    private Boolean centreText;
    private String componentBackgroundColor;
    private Boolean componentBorder;
    private String componentBorderColor;
    private String componentBorderColorFocused;
    private int componentBorderRadius;
    private int componentBorderWidth;
    private Integer componentMarginBottom;
    private Integer componentMarginLeft;
    private Integer componentMarginRight;
    private Integer componentMarginTop;
    private Integer componentPaddingBottom;
    private Integer componentPaddingLeft;
    private Integer componentPaddingRight;
    private Integer componentPaddingTop;
    private Boolean cursorVisible;
    private transient Drawable background;
    private Boolean fixedLabelOutside;
    private String hintColor;
    private int height;
    private Boolean isFixedLabelInside;
    private Boolean labelAnimation;
    private String labelType;
    private String labelTypeFocused;
    private int marginButtom;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private Integer maxLength;
    private String textColor;
    private String textDirection;
    private int textSize;
    private String underLineColor;
    private int width;
    private String fieldType;
    private String icon;
    private Integer iconPadding;
    private String title_font_name;
    private Boolean singleLine;
    private ArrayList<Integer> textFieldPadding;

    /**
     * Only size, cursor, type, background and icon are set here; everything else stays at its
     * default.
     */
    public FMCTextFieldConfig(int i, int i2, Boolean bool, String str, Drawable drawable, String str2, int i3) {
        this.width = i;
        this.height = i2;
        this.cursorVisible = bool;
        this.fieldType = str;
        this.background = drawable;
        this.icon = str2;
        // The icon padding is boxed, so getIconPadding is never null right after construction.
        this.iconPadding = Integer.valueOf(i3);
        // This assigns the field to itself, so title_font_name stays null until its setter is
        // called.
        this.title_font_name = this.title_font_name;
    }

    /**
     * Overloaded with an int version; passing null here clears the limit.
     */
    public void setMaxLength(Integer num) {
        this.maxLength = num;
    }

    public void setMaxLength(int i) {
        this.maxLength = Integer.valueOf(i);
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

    /**
     * Reads isFixedLabelInside, which is the field behind setFixedLabel.
     */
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

    public void setBackground(Drawable drawable) {
        this.background = drawable;
    }

    public void setBackgroundColor(String str) {
        this.backgroundColor = str;
    }

    public void setBorderColor(String str) {
        this.borderColor = str;
    }

    public void setBorderWidth(int i) {
        this.borderWidth = i;
    }

    public void setCentreHorizontal(Boolean bool) {
        this.centreHorizontal = bool;
    }

    public void setCentreText(Boolean bool) {
        this.centreText = bool;
    }

    public void setComponentBackgroundColor(String str) {
        this.componentBackgroundColor = str;
    }

    public void setComponentBorder(Boolean bool) {
        this.componentBorder = bool;
    }

    public void setComponentBorderColor(String str) {
        this.componentBorderColor = str;
    }

    public void setComponentBorderColorFocused(String str) {
        this.componentBorderColorFocused = str;
    }

    public void setComponentBorderRadius(int i) {
        this.componentBorderRadius = i;
    }

    public void setComponentBorderWidth(int i) {
        this.componentBorderWidth = i;
    }

    public void setComponentMarginBottom(Integer num) {
        this.componentMarginBottom = num;
    }

    public void setComponentMarginLeft(Integer num) {
        this.componentMarginLeft = num;
    }

    public void setComponentMarginRight(Integer num) {
        this.componentMarginRight = num;
    }

    public void setComponentMarginTop(Integer num) {
        this.componentMarginTop = num;
    }

    /**
     * Padding setters take int, so once set these values can no longer be cleared back to null.
     */
    public void setComponentPaddingBottom(int i) {
        this.componentPaddingBottom = Integer.valueOf(i);
    }

    public void setComponentPaddingLeft(int i) {
        this.componentPaddingLeft = Integer.valueOf(i);
    }

    public void setComponentPaddingRight(int i) {
        this.componentPaddingRight = Integer.valueOf(i);
    }

    public void setComponentPaddingTop(int i) {
        this.componentPaddingTop = Integer.valueOf(i);
    }

    public void setCursorVisible(Boolean bool) {
        this.cursorVisible = bool;
    }

    public void setFieldType(String str) {
        this.fieldType = str;
    }

    public void setFixedLabel(Boolean bool) {
        this.isFixedLabelInside = bool;
    }

    public void setFixedLabelOutside(Boolean bool) {
        this.fixedLabelOutside = bool;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setHintColor(String str) {
        this.hintColor = str;
    }

    public void setIcon(String str) {
        this.icon = str;
    }

    public void setIconPadding(int i) {
        this.iconPadding = Integer.valueOf(i);
    }

    public void setLabelAnimation(Boolean bool) {
        this.labelAnimation = bool;
    }

    public void setLabelType(String str) {
        this.labelType = str;
    }

    public void setLabelTypeFocused(String str) {
        this.labelTypeFocused = str;
    }

    public void setMarginButtom(int i) {
        this.marginButtom = i;
    }

    public void setMarginLeft(int i) {
        this.marginLeft = i;
    }

    public void setMarginRight(int i) {
        this.marginRight = i;
    }

    public void setMarginTop(int i) {
        this.marginTop = i;
    }

    public void setSingleLine(Boolean bool) {
        this.singleLine = bool;
    }

    public void setTextColor(String str) {
        this.textColor = str;
    }

    public void setTextDirection(String str) {
        this.textDirection = str;
    }

    public void setTextFieldPadding(ArrayList<Integer> arrayList) {
        this.textFieldPadding = arrayList;
    }

    public void setTextSize(int i) {
        this.textSize = i;
    }

    public void setTitle_font_name(String str) {
        this.title_font_name = str;
    }

    public void setUnderLineColor(String str) {
        this.underLineColor = str;
    }

    public void setWidth(int i) {
        this.width = i;
    }
}
