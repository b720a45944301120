/*
 * Plain public-field record filled from JSON; id and title may be null.
 */
package com.weltetix.mobile.flows.Model;

/**
 * The process step a result belongs to.
 */
public class Step {
    public String id;
    public String title;
}
