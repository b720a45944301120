/*
 * Holds two String-to-String maps, ar and fr, both private and null until their setters run; the
 * getters return the stored maps themselves, not copies.
 */
package com.weltetix.mobile.flows.Model;

import java.util.HashMap;

public class Internalization {
    private HashMap<String,String> ar;
    private HashMap<String,String> fr;

    public HashMap<String,String> getAr() {
        return ar;
    }

    public void setAr(HashMap<String,String> ar) {
        this.ar = ar;
    }

    public void setFr(HashMap<String,String> fr) {
        this.fr = fr;
    }

    public HashMap<String,String> getFr() {
        return fr;
    }
}
