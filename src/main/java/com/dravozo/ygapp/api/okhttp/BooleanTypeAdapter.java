/*
 * Gson TypeAdapter that reads boolean fields sent in loose forms and always writes them back as
 * real JSON booleans, or as null when the value is null.
 */
package com.dravozo.ygapp.api.okhttp;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 服务端的布尔值可能是 true/false、1/0 或 "1"/"0"、"true"/"false"
 */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        // peek looks at the next token without consuming it, so each case below reads exactly one
        // value and leaves the reader on the following token.
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                // Any nonzero integer is true: 1 gives true, 0 gives false, and 2 also gives true.
                return in.nextInt() != 0;
            case STRING:
                String value = in.nextString();
                // Only "1" or "true" in any case gives true. "TRUE" is true, while "0", "yes" or
                // an empty string all give false.
                return "1".equals(value) || "true".equalsIgnoreCase(value);
            default:
                // Objects, arrays and names cannot be read as a boolean, so the reply fails to
                // parse here.
                throw new JsonSyntaxException("Expected a boolean but was " + token);
        }
    }
}
