/*
 * Plain public-field record filled from JSON; either field may be null.
 */
package com.weltetix.mobile.flows.Model;

/**
 * The milestone a result belongs to.
 */
public class MileStone {
    public String id;
    public String title;
}
