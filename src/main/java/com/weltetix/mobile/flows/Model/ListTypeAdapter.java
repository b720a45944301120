package com.weltetix.mobile.flows.Model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of Value and tolerates a non-array JSON value in its place.
 */
public class ListTypeAdapter extends TypeAdapter<List<Value>> {
    @Override
    public List<Value> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.BEGIN_ARRAY) {
            // A JSON null peeks as NULL, not BEGIN_ARRAY, so it also ends in the empty-list
            // branch.
            return new Gson().fromJson(in, new TypeToken<List<Value>>(){}.getType());
        } else {
            // Not an array: skip the value and return an empty list.
            in.skipValue();
            return new ArrayList<>();
        }
    }

    @Override
    public void write(JsonWriter out, List<Value> value) throws IOException {
        // Writes the list as a JSON array, so read() can parse its own output back.
        new Gson().toJson(value, new TypeToken<List<Value>>(){}.getType(), out);
    }
}
