/*
 * Gson deserializer for Map<String, Object> that walks the JSON tree itself instead of using
 * Gson's default mapping. convertElement recurses through arrays and objects, building ArrayList
 * and LinkedTreeMap values. It turns primitives into Boolean, String, Long or Double, and JSON
 * null becomes null.
 */
package com.dalbebex.comm.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {
    @Override
    public Map<String, Object> deserialize(final JsonElement json, final Type type,
                                   final JsonDeserializationContext context) throws JsonParseException {
        // The top-level element must be a JSON object for the result to be a map.
        return (Map<String, Object>) convertElement(json);
    }

    public Object convertElement(JsonElement json) {
        if (json.isJsonArray()) {
            List<Object> arrayList = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                arrayList.add(convertElement(element));
            }
            return arrayList;
        } else if (json.isJsonObject()) {
            // LinkedTreeMap keeps keys in the order they appear in the JSON.
            Map<String, Object> map = new LinkedTreeMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), convertElement(entry.getValue()));
            }
            return map;
        } else if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            } else if (primitive.isString()) {
                return primitive.getAsString();
            } else if (primitive.isNumber()) {
                Number number = primitive.getAsNumber();
                // whole numbers become long, everything else stays double
                if (number.doubleValue() == number.longValue()) {
                    return number.longValue();
                } else {
                    return number.doubleValue();
                }
            }
        }
        // Reached for JSON null, so such keys and array entries hold null.
        return null;
    }
}
