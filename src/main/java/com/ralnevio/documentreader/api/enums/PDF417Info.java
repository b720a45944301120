/*
 * Plain mutable holder of three ints, all zero until set.
 */
package com.ralnevio.documentreader.api.enums;

/**
 * Layout of a PDF417 barcode: its error correction level, columns and rows.
 */
public class PDF417Info {
    public int errorLevel;
    public int columns;
    public int rows;
}
