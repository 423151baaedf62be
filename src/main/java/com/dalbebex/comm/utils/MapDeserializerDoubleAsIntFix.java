package com.dalbebex.comm.utils;

import c6.i_2;
import c6.j_2;
import c6.k_2;
import c6.n_2;

import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered by CommonUtils.parseStringMap for the Map<String, Object> type.
 */
public class MapDeserializerDoubleAsIntFix implements j_2<Map<String, Object>> {
    @Override
    public Map<String, Object> a(final k_2 json, final Type type,
                                   final i_2 context) throws JsonParseException {
        // The cast holds only when the root converts to a map. A list root throws
        // ClassCastException, and an unmatched root yields null.
        return (Map<String, Object>) convertElement(json);
    }

    /**
     * Recursively rebuilds elements as ArrayList, LinkedTreeMap or scalar values. Anything
     * matching no branch becomes null.
     */
    public Object convertElement(k_2 json) {
        if (json.h()) {
            List<Object> arrayList = new ArrayList<>();
            for (k_2 element : json.a()) {
                arrayList.add(convertElement(element));
            }
            return arrayList;
        } else if (json.l()) {
            // LinkedTreeMap iterates in insertion order, so keys keep their source order.
            Map<String, Object> map = new LinkedTreeMap<>();
            for (Map.Entry<String, k_2> entry : json.c().entrySet()) {
                map.put(entry.getKey(), convertElement(entry.getValue()));
            }
            return map;
        } else if (json.m()) {
            n_2 primitive = json.d();
            if (primitive.t()) {
                return primitive.n();
            } else if (primitive.w()) {
                return primitive.s();
            } else if (primitive.v()) {
                Number number = primitive.r();
                // whole numbers become long, everything else stays double
                if (number.doubleValue() == number.longValue()) {
                    // For example, 3.0 gives 3L, while 3.5 stays a Double.
                    return number.longValue();
                } else {
                    return number.doubleValue();
                }
            }
        }
        return null;
    }
}
