/*
 * Plain data holder for one scenario's name, caption and description, with no behaviour.
 */
package com.ralnevio.documentreader.api.results;

/**
 * A processing scenario that the licence allows, as listed to the app.
 */
public class DocumentReaderScenario {
    public String name;
    public String caption;
    public String description;
}
