/*
 * An immutable pair of strings, set once by the constructor and read through the public final
 * fields.
 */
package com.ralnevio.documentreader.api.params.rfid.authorization;

/**
 * One attribute of a PA resource issuer's name: its type and value.
 */
public class PAAttribute {
    public final String type;
    public final String value;

    public PAAttribute(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
