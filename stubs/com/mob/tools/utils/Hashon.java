// Stand-in for MobTools' Hashon (not served): JSON text to HashMap / ArrayList (org.json number types: Integer, Long,
// Double). Empty or broken text gives an empty map.
package com.mob.tools.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Hashon {

    public HashMap<String, Object> fromJson(String json) {
        try {
            return json == null || json.isEmpty() ? new HashMap<String, Object>() : toMap(new JSONObject(json));
        } catch (Throwable t) {
            return new HashMap<>();
        }
    }

    private HashMap<String, Object> toMap(JSONObject obj) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, convert(obj.get(key)));
        }
        return map;
    }

    private Object convert(Object value) throws Exception {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
