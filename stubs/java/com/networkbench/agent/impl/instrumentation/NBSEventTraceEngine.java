/*
 * Stand-in for the monitoring agent's click tracer (com.networkbench agent, not served by any registry).
 * The agent only records the clicks; here they are not recorded.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTraceEngine {
    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object owner) {
    }

    public static void onItemClickExit() {
    }
}
