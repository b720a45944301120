/*
 * Two mutable string fields with capitalized names, filled through setters after the empty
 * constructor. Nothing checks their format.
 */
package com.b3g.banking.umnia.Models;

/**
 * Body of the first forgot-password step: the customer's identifier and phone number.
 */
public class Customer {
    private String CustomerId;
    private String NumberPhone;

    /**
     * Lets callers create an empty body and then fill it with the setters.
     */
    public Customer() { }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        this.CustomerId = customerId;
    }

    public String getNumberPhone() {
        return NumberPhone;
    }

    public void setNumberPhone(String numberPhone) {
        this.NumberPhone = numberPhone;
    }
}
