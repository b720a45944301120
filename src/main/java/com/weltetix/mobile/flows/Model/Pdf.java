/*
 * Pairs an id with a src string, both public and null until set.
 */
package com.weltetix.mobile.flows.Model;

public class Pdf {
    public String id;
    public String src;
}
