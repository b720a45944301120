/*
 * A plain mutable holder of display settings for a selector: title, body and footer type strings,
 * layout radius, border width and colors, colors for selected and unselected states, and three
 * flags plus a default page. The primitive int fields read 0 until set, while the boxed Boolean
 * and Integer fields read null until their setters run.
 */
package com.weltetix.mobile.core.Selector;

public class FMCSelectorConfig {
    private String footerType;
    private String bodyType;
    private String titleType;
    private int layoutRaduis;
    private String layoutBackgroundColor;
    private int layoutBorderWidth;
    private String layoutBorderColor;
    private String selectedIndicColor;
    private String UnselectedIndicColor;
    /**
     * These boxed fields stay null until set, so a caller that unboxes an unset one, for example
     * in an if condition, gets a NullPointerException.
     */
    private Boolean mineSize;
    private Boolean isFullScreen;
    private Boolean setIndicators;
    private Integer defaultPage;

    public String getBodyType() {
        return bodyType;
    }

    /**
     * Returns null rather than 0 when no default page was set.
     */
    public Integer getDefaultPage() {
        return defaultPage;
    }

    public String getFooterType() {
        return footerType;
    }

    /**
     * Reads the isFullScreen field, which is null until setFullScreen runs.
     */
    public Boolean getFullScreen() {
        return isFullScreen;
    }

    public String getLayoutBackgroundColor() {
        return layoutBackgroundColor;
    }

    public String getLayoutBorderColor() {
        return layoutBorderColor;
    }

    /**
     * Returns 0 when no width was set, since the field is a primitive int.
     */
    public int getLayoutBorderWidth() {
        return layoutBorderWidth;
    }

    public int getLayoutRaduis() {
        return layoutRaduis;
    }

    public Boolean getMineSize() {
        return mineSize;
    }

    public String getSelectedIndicColor() {
        return selectedIndicColor;
    }

    public Boolean getSetIndicators() {
        return setIndicators;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getUnselectedIndicColor() {
        return UnselectedIndicColor;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setDefaultPage(Integer defaultPage) {
        this.defaultPage = defaultPage;
    }

    public void setFooterType(String footerType) {
        this.footerType = footerType;
    }

    public void setFullScreen(Boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public void setLayoutBackgroundColor(String layoutBackgroundColor) {
        this.layoutBackgroundColor = layoutBackgroundColor;
    }

    public void setLayoutBorderColor(String layoutBorderColor) {
        this.layoutBorderColor = layoutBorderColor;
    }

    public void setLayoutBorderWidth(int layoutBorderWidth) {
        this.layoutBorderWidth = layoutBorderWidth;
    }

    public void setLayoutRaduis(int layoutRaduis) {
        this.layoutRaduis = layoutRaduis;
    }

    public void setMineSize(Boolean mineSize) {
        this.mineSize = mineSize;
    }

    public void setSelectedIndicColor(String selectedIndicColor) {
        this.selectedIndicColor = selectedIndicColor;
    }

    public void setSetIndicators(Boolean setIndicators) {
        this.setIndicators = setIndicators;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setUnselectedIndicColor(String unselectedIndicColor) {
        UnselectedIndicColor = unselectedIndicColor;
    }
}
