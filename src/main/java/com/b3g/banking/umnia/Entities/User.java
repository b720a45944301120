/*
 * Plain mutable holder for seven text fields of a customer profile. Each field has a getter and a
 * setter with no checks, so any field can stay null until it is set. Nothing here validates
 * formats such as the email or the phone, and no field depends on another.
 */
package com.b3g.banking.umnia.Entities;

/**
 * The last connected customer as kept on the phone (see DataSettings): the login screen shows
 * its radical partly hidden.
 */
public class User {

    private String address;
    private String email;
    private String firstName;
    private String lastName;
    private String radical;
    private String phone;
    /**
     * Stored as free text; this class does not restrict it to any set of values.
     */
    private String operator;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getRadical() {
        return radical;
    }

    public void setRadical(String radical) {
        this.radical = radical;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
