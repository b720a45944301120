/*
 * Wraps the country list in one object, exposed through its countries property with a getter and a
 * setter.
 */
package com.weltetix.mobile.core.PhoneField;

import java.util.ArrayList;

public class PhoneFieldAllModels {

    private ArrayList<PhoneFieldModel> countries;

    public PhoneFieldAllModels(ArrayList<PhoneFieldModel> countries) {
        this.countries = countries;
    }

    public ArrayList<PhoneFieldModel> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<PhoneFieldModel> countries) {
        this.countries = countries;
    }
}
