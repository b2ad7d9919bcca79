/*
 * Writes a Date as its getTime() number and reads that number back, so a value round-trips to the
 * same millisecond.
 */
package com.soldador.finance.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Dates travel as epoch milliseconds.
 */
public class DateSerializerUtil implements JsonSerializer<Date>, JsonDeserializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getTime());
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A number held in a string also parses, while an object or array throws. For example,
        // 86400000 reads as one day after the epoch.
        return new Date(json.getAsJsonPrimitive().getAsLong());
    }
}
