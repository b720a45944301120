/*
 * Immutable pair of strings set once in the constructor. Either may be null, because nothing
 * checks them.
 */
package com.weltetix.mobile.core.followUp;

/**
 * One milestone line of the follow-up card: its title and body.
 */
public class FollowUpModel {
    private final String title;
    private final String body;

    public FollowUpModel(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
