/*
 * Stand-in for the monitoring agent's JSONArray wrapper (com.networkbench agent, not served by any registry).
 * Hands each call on to org.json.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {
    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray array) {
        return array.toString();
    }
}
