// Stand-in for the Tingyun (networkbench) agent: tracing hooks do nothing, wrappers pass through.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

/**
 * Each method only forwards to Gson, while the Tingyun agent also times the serialization.
 */
public class NBSGsonInstrumentation {
    public static <T> T fromJson(Gson gson, String json, Class<T> type) { return gson.fromJson(json, type); }
    public static <T> T fromJson(Gson gson, String json, Type type) { return gson.fromJson(json, type); }
    public static <T> T fromJson(Gson gson, JsonElement json, Class<T> type) { return gson.fromJson(json, type); }
    public static <T> T fromJson(Gson gson, JsonElement json, Type type) { return gson.fromJson(json, type); }
    public static String toJson(Gson gson, Object src) { return gson.toJson(src); }
    public static String toJson(Gson gson, Object src, Type type) { return gson.toJson(src, type); }
}
