/*
 * Stand-in for the monitoring agent's Gson wrapper (com.networkbench agent, not served by any registry).
 * Hands each call on to Gson.
 */
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class NBSGsonInstrumentation {
    public static Object fromJson(Gson gson, String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
