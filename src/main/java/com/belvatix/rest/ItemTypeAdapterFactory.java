/*
 * Makes Gson read any JSON object that has a data member as that member alone. A wrapped reply
 * such as {"status":1,"data":[...]} therefore parses straight into the list or object asked for.
 * Writing passes through unchanged.
 */
package com.belvatix.rest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Unwraps the "data" member of response objects before handing them to the delegate adapter.
 */
public class ItemTypeAdapterFactory implements TypeAdapterFactory{
    private static String tag = ItemTypeAdapterFactory.class.getSimpleName();
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The adapter Gson would otherwise use, skipping this factory so reading through it does
        // not loop back here.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter jsonWriter, T t) throws IOException {
                delegate.write(jsonWriter, t);
            }

            @Override
            public T read(JsonReader jsonReader) throws IOException {
                JsonElement jsonElement;
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                } else {
                    jsonElement = (JsonElement) elementAdapter.read(jsonReader);
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        if (jsonObject.has("data"))
                            jsonElement = jsonObject.get("data");
                        if (jsonObject.has("AddressList"))
                            jsonObject.remove("AddressList");
                    }
                }



                // Nested objects reach this factory too, so a data member is unwrapped at every
                // depth, not only the top.
                return (T) delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }
}
