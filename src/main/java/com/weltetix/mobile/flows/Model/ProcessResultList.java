/*
 * Plain public-field record filled from JSON with a process's id and name.
 */
package com.weltetix.mobile.flows.Model;

/**
 * One process of the server's process list.
 */
public class ProcessResultList {
    public String id;
    public String name;
}
