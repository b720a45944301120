/*
 * Orders DocumentReaderTextField objects by their integer fieldType, ascending by default or
 * descending when reverse is true. It is a raw Comparator: compare casts both arguments, so any
 * other element type throws ClassCastException.
 */
package com.ralnevio.documentreader.api.results;

import java.util.Comparator;

public final class FieldTypeComparator implements Comparator {
    public final boolean reverse;

    public FieldTypeComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public final int compare(Object o, Object o2) {
        DocumentReaderTextField textField1 = (DocumentReaderTextField) o;
        DocumentReaderTextField textField2 = (DocumentReaderTextField) o2;
        if (reverse) {
            // Swapping the operands reverses the order: types 2 and 5 give a positive result, so 5
            // sorts first.
            return Integer.valueOf(textField2.fieldType).compareTo(Integer.valueOf(textField1.fieldType));
        } else {
            return Integer.valueOf(textField1.fieldType).compareTo(Integer.valueOf(textField2.fieldType));
        }
    }
}
