/*
 * Stand-in for the monitoring agent's JSONObject wrapper (com.networkbench agent, not served by any registry).
 * Hands each call on to org.json.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
