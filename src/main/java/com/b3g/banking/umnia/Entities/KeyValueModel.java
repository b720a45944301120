/*
 * Immutable pair of a key and its label.
 */
package com.b3g.banking.umnia.Entities;

/**
 * A key and the text shown for it, as the spinners and info lists hold them.
 */
public class KeyValueModel {

    private String key;
    private String value;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns only the label, so an ArrayAdapter that displays items through toString shows the
     * value and never the key.
     */
    @Override
    public String toString() {
        return value;
    }
}
