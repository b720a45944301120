/*
 * Holds one agency's four text fields behind getters only. There are no setters and no constructor
 * arguments, so nothing in this class changes the fields once the object exists.
 */
package com.b3g.banking.umnia.Entities;

/**
 * An agency as the agency list shows it: name, address, phone, and its location as
 * "latitude,longitude" for the map.
 */
public class Agence {

    private String name;
    private String address;
    private String phone;
    private String location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLocation() {
        return location;
    }
}
