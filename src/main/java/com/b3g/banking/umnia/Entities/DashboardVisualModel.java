/*
 * Carries the settings for one dashboard tile: a type string, a web view title and URL, an
 * external URL, an activity identifier, and four image URLs (center, top, bottom, background). It
 * is a plain mutable bean with no constructor or defaults, so every field starts null. Nothing
 * here checks that the fields set match the type.
 */
package com.b3g.banking.umnia.Entities;

public class DashboardVisualModel  {
    private String type;
    private String webviewTitle;
    private String webviewUrl;
    private String externalUrl;
    /**
     * Stored as a plain string; nothing here resolves it to a class.
     */
    private String activityID;

    /**
     * The four image fields are independent, and any of them may stay null.
     */
    private String centerImageUrl;
    private String topImageUrl;
    private String bottomImageUrl;
    private String backgroundImageUrl;

    public String getActivityID() {
        return activityID;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getBottomImageUrl() {
        return bottomImageUrl;
    }

    public String getCenterImageUrl() {
        return centerImageUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    public String getType() {
        return type;
    }

    public String getWebviewTitle() {
        return webviewTitle;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setBottomImageUrl(String bottomImageUrl) {
        this.bottomImageUrl = bottomImageUrl;
    }

    public void setCenterImageUrl(String centerImageUrl) {
        this.centerImageUrl = centerImageUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setTopImageUrl(String topImageUrl) {
        this.topImageUrl = topImageUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWebviewTitle(String webviewTitle) {
        this.webviewTitle = webviewTitle;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }
}
