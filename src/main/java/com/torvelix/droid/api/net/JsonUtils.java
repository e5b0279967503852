/*
 * Wraps one shared Gson instance; the Type argument lets callers read generic replies such as a
 * BaseResponse of an entity, which a Class alone cannot express.
 */
package com.torvelix.droid.api.net;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * JSON to objects through Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
