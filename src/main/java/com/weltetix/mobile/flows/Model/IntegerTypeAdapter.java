/*
 * Gson adapter for Integer fields, so that loosely typed server values read as a number or null
 * instead of failing the parse.
 */
package com.weltetix.mobile.flows.Model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an Integer that the server may send as a number, a numeric string, an empty string or
 * null; anything that is not a number reads as null.
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {
    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Booleans, objects and arrays are skipped whole, which keeps the reader aligned with the
        // next field.
        if (in.peek() != JsonToken.NUMBER && in.peek() != JsonToken.STRING) {
            in.skipValue();
            return null;
        }
        try {
            // Numbers are read as strings too, and decimals truncate toward zero: "12.9" gives 12
            // and "-3.7" gives -3. Out-of-range values saturate, so 1e12 gives 2147483647. An
            // empty or blank string fails to parse and gives null.
            return (int) Double.parseDouble(in.nextString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }
}
