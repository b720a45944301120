/*
 * Holds a single maxDate kept as an unparsed string, with plain accessors.
 */
package com.weltetix.mobile.flows.Model;

public class Widget  {


    public String maxDate;

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }
}
