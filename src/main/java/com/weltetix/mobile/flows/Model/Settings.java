/*
 * Wraps the PDF settings in a single public field that may be null.
 */
package com.weltetix.mobile.flows.Model;

public class Settings {
    public Pdf pdf;

}
