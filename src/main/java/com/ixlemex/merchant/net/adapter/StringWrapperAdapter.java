/*
 * Maps StringWrapper values to and from bare JSON strings through Gson's streaming reader and
 * writer, handling null on both sides.
 */
package com.ixlemex.merchant.net.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlemex.merchant.model.entity.StringWrapper;

import java.io.IOException;

/**
 * Reads a JSON string into a StringWrapper and writes a StringWrapper back as a plain string, so a
 * list of them travels as ["a", "b"]. A JSON null stays null either way.
 */
public class StringWrapperAdapter extends TypeAdapter<StringWrapper> {

    @Override
    public void write(JsonWriter out, StringWrapper value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getValue());
        }
    }

    @Override
    public StringWrapper read(JsonReader in) throws IOException {
        // Peeking first is needed because nextString throws on a JSON null; nextNull consumes that
        // token so the reader moves on.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also accepts a JSON number and returns its text, so 5 becomes a wrapper of
        // "5".
        return new StringWrapper(in.nextString());
    }
}
